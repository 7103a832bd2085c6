/*
 * Collects a five-character one-time code for a password change and passes it on to
 * ChangeForgotPassword. onCreate finds the five single-character boxes and starts the SMS
 * Retriever so an incoming message can fill them. It then wires the focus-advancing watchers and
 * the button, and requests a code for the MSISDN from the launching intent. Each box holds one
 * character, and the watchers move focus forward as boxes fill. Filling the last box while all
 * five are non-empty submits at once; the button submits the same way once checkFields passes.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class OTPScreen extends AppCompatActivity implements AsyncResponse,Constants {

    ListView lv;
    Button changepass;
    Context context;
    private SliderLayout mDemoSlider;
    private ListView mDrawerList;
    private DrawerLayout mDrawerLayout;
    private ArrayAdapter<String> mAdapter;
    private String mActivityTitle;
    private ActionBarDrawerToggle mDrawerToggle;
    ArrayList prgmName;
    TextView user;
    /**
     * HTTP helper for the code request. Its result returns through processFinish once delegate is
     * set to this activity in onCreate.
     */
    HttpHandler asyncTaskforOTP = new HttpHandler(this);
    List<Integer> prgmImages = new ArrayList<>();
    List<FranchiseBean> prgmNameList = new ArrayList<FranchiseBean>();
    /**
     * Five boxes of one character each, read in order 1 to 5 to build the code.
     */
    EditText editTextot1,editTextot2,editTextot3,editTextot4,editTextot5;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.otpscreen);
        context = this;
        changepass = (Button) findViewById(R.id.changepass);
        editTextot1 = (EditText) findViewById(R.id.editTextot1);
        editTextot2 =(EditText) findViewById(R.id.editTextot2);
        editTextot3 =(EditText) findViewById(R.id.editTextot3);
        editTextot4 =(EditText) findViewById(R.id.editTextot4);
        editTextot5 =(EditText) findViewById(R.id.editTextot5);




        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(this /* context */);

        // The retriever listens for a matching message for a limited time. Neither outcome
        // listener below changes the screen, so typing the code by hand works whether or not it
        // started.
        Task<Void> task = client.startSmsRetriever();
        // Listen for success/failure of the start Task.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failed to start retriever
            }
        });

        // Each setText below fires that box's text watcher, so filling box five while all boxes
        // are non-empty submits the code without a button press. A message text shorter than five
        // characters makes charAt throw StringIndexOutOfBoundsException.
        MySMSBroadcastReceiver.bindListener(new SmsListener(){
            @Override
            public void messageReceived(String messageText){
                // Spread the first five characters of the OTP over the input boxes
                editTextot1.setText(""+messageText.charAt(0));
                editTextot2.setText(""+messageText.charAt(1));
                editTextot3.setText(""+messageText.charAt(2));
                editTextot4.setText(""+messageText.charAt(3));
                editTextot5.setText(""+messageText.charAt(4));
            }
        });
        // Must run after the boxes are looked up above, because the watchers attach to these field
        // references.
        nextfoucs();
        changepass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When checkFields returns false it has already moved focus to the first empty
                // box, so the press guides the user instead of submitting.
                if(checkFields())
                {
                    callingNewPassword();
                }


            }
        });

        String MSISDN = getIntent().getStringExtra("MSISDN");
        // The delegate is set before execute so the callback has a target when the request
        // finishes.
        asyncTaskforOTP.delegate = this;
        // The array holds the URL, then "16", then the MSISDN from the launching intent. A missing
        // extra leaves the third element null.
        String params[] = new String[]{"https://backend.example:443/js-webservice/generateOTP", "16", MSISDN};
        asyncTaskforOTP.execute(params);
    }


    public  void callingNewPassword(){
        String ot1 = editTextot1.getText().toString();
        String ot2 = editTextot2.getText().toString();
        String ot3 = editTextot3.getText().toString();
        String ot4 = editTextot4.getText().toString();
        String ot5 = editTextot5.getText().toString();
        // Joins the boxes in order; boxes holding "4", "8", "1", "5", "9" give "48159".
        String otp =""+ot1+ot2+ot3+ot4+ot5;

        Intent i = new Intent(OTPScreen.this, ChangeForgotPassword.class);
        // Prefixing with an empty string turns a missing MSISDN extra into the text "null" rather
        // than a null extra.
        i.putExtra("MSISDN",""+getIntent().getStringExtra("MSISDN"));
        i.putExtra("OTPMessage",""+otp);
        startActivity(i);
    }

    /**
     * Receives the generateOTP response. The body takes no action, so the screen does not react to
     * whether a code was sent.
     */
    @Override
    public void processFinish(String result) {

    }

    /**
     * Checks the boxes in order 1 to 5 and stops at the first empty one, giving it focus. With
     * boxes 1 and 2 filled and box 3 empty, box 3 gets focus and the result is false. Returns true
     * only when all five are non-empty.
     */
    public Boolean checkFields() {
        String ot1 = editTextot1.getText().toString();
        String ot2 = editTextot2.getText().toString();
        String ot3 = editTextot3.getText().toString();
        String ot4 = editTextot4.getText().toString();
        String ot5 = editTextot5.getText().toString();

        if(ot1.isEmpty()){
            editTextot1.requestFocus();
            return false;
        }
        else if(ot2.isEmpty()){
            editTextot2.requestFocus();
            return false;
        }
        else if(ot3.isEmpty()){
            editTextot3.requestFocus();
            return false;
        }
        else if(ot4.isEmpty()){
            editTextot4.requestFocus();
            return false;
        }
        else if(ot5.isEmpty()){
            editTextot5.requestFocus();
            return false;
        }
        else{
            return true;
        }
    }
    /**
     * Attaches one watcher per box. When a box holds exactly one character, focus jumps to the
     * next box; for the last box the code is submitted instead.
     */
    public void nextfoucs()
    {

        editTextot1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The test is length exactly 1, so a second character typed into the same box
                // (length 2) does not move focus.
                if(editTextot1.getText().toString().length()==1)     //size as per your requirement
                {

                    editTextot2.requestFocus();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editTextot2.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(editTextot2.getText().toString().length()==1)     //size as per your requirement
                {
                    editTextot3.requestFocus();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editTextot3.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(editTextot3.getText().toString().length()==1)     //size as per your requirement
                {
                    editTextot4.requestFocus();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editTextot4.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(editTextot4.getText().toString().length()==1)     //size as per your requirement
                {
                    editTextot5.requestFocus();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editTextot5.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // With &&, checkFields runs only when box five holds one character, and it may
                // move focus back to an earlier empty box. When it passes, the code is submitted
                // straight from the watcher.
                if(editTextot5.getText().toString().length()==1 && checkFields())     //size as per your requirement
                {
                    callingNewPassword();
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

}
