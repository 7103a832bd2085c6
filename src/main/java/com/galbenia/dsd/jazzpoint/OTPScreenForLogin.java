/*
 * Verifies a login with a five-character one-time code and, on success, stores the user's profile
 * and opens MainMenu. onCreate reads MSISDN and password from the launching intent, starts the SMS
 * Retriever, wires the boxes and button, and requests a code. Whether typed, confirmed by the
 * button or filled from the SMS, the code passes through checkFields to callingLogin, which
 * disables the button and sends credentials plus code through a logincl instance. logincl.setData
 * then routes to MainMenu, back to LoginPage with a message, or to the update dialog. The login
 * button's enabled state is the shared flag that keeps one entry from being sent twice.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

import org.json.JSONObject;

public class OTPScreenForLogin extends AppCompatActivity implements AsyncResponse,Constants {

    ListView lv;
    Button login;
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
     * Helper for the generateOTP request. Its reply comes back through processFinish once delegate
     * is set in onCreate.
     */
    HttpHandler asyncTaskforOTP = new HttpHandler(this);
    List<Integer> prgmImages = new ArrayList<>();
    List<FranchiseBean> prgmNameList = new ArrayList<FranchiseBean>();
    /**
     * Five boxes of one character each, read in order 1 to 5 to build the code.
     */
    EditText editTextot1,editTextot2,editTextot3,editTextot4,editTextot5;
    /**
     * Filled from the launching intent in onCreate. msisdn and password are sent again with the
     * code, and both are stored on a successful login.
     */
    String msisdn,APPVERSION,password;
    /**
     * Matches a run of one to six ASCII digits.
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";


    /**
     * The isEnabled check lets only the first call send a request. A later call, such as a button
     * press after the last-box watcher has already submitted, returns early.
     */
    public  void callingLogin(){
        if (!login.isEnabled()) return;
        login.setEnabled(false);
        String ot1 = editTextot1.getText().toString();
        String ot2 = editTextot2.getText().toString();
        String ot3 = editTextot3.getText().toString();
        String ot4 = editTextot4.getText().toString();
        String ot5 = editTextot5.getText().toString();
        // Joins the boxes in order; boxes holding "7", "0", "3", "3", "1" give "70331".
        String otp =""+ot1+ot2+ot3+ot4+ot5;
        // Constructing logincl sends the request. No reference is kept here, because the reply is
        // routed back through the handler's delegate.
        new logincl(otp);
    }
    /**
     * Handles one login attempt: the constructor fires the request and processFinish forwards the
     * reply to setData, which picks the next screen.
     */
    public class logincl implements AsyncResponse {

        /**
         * Latest raw reply, stored by setData before it is parsed.
         */
        String response;
        public logincl(String otp)
            {

                // A fresh handler for each attempt, with the activity as context and this logincl
                // as delegate.
                HttpHandler asyncTaskforLogin = new HttpHandler(OTPScreenForLogin.this);
                asyncTaskforLogin.delegate = this;
                // app version, MSISDN, password, OTP
                String params[] = new String[]{"https://backend.example:443/js-webservice/isValidUserb", "13b", Constants.APPVERSION, msisdn, password, otp};
                asyncTaskforLogin.execute(params);
            }
        @Override
        public void processFinish(String output) {
            setData(output);
        }

        /**
         * Chooses the next screen from the reply. A null, empty or unparsable reply, or one
         * missing a required key, sends the user to LoginPage with a contact-administrator message
         * under the extra key "".
         */
        public  void setData(String response)
        {
            this.response = response;
            if (response==null)
            {
                Intent i = new Intent(OTPScreenForLogin.this, LoginPage.class);
                i .putExtra("", "Contact Administrator.");
                startActivity(i);
            }

            else if (!response.isEmpty())
            {
                try {
                    JSONObject jobj = new JSONObject(response);
                    boolean isLoggedIn = jobj.getBoolean("isLoggedIn");
                    // Read before isLoggedIn is tested, so even a successful reply must carry
                    // errorMessage. Without it getString throws JSONException and the catch sends
                    // the user to LoginPage.
                    String errorMessage = jobj.getString("errorMessage");
                    if (isLoggedIn) {

                        // Every field read below is required. getString and getInt throw on a
                        // missing key, which jumps to the catch block before anything is stored.
                        JSONObject userobj = jobj.getJSONObject("user");
                        String MSISDN_USER = userobj.getString("msisdn");
                        String mainUserName = userobj.getString("mainUserName");
                        String USERNAME = userobj.getString("userName");
                        String mainUserMSISDN = userobj.getString("mainUserMsisdn");
                        String kpiLastUpdateStamp = userobj.getString("kpiLastUpdateTime");
                        String proLastUpdateStamp = userobj.getString("profileLastUpdateTime");
                        String commLastUpdateStamp = userobj.getString("commissionLastUpdateTime");
                        String campLastUpdateStamp = userobj.getString("campaignLastUpdateTime");
                        String qosLastUpdateStamp = userobj.getString("qosLastUpdateTime");
                        int LEVEL = userobj.getInt("level");

                        // Values go into the app's default shared preferences under these keys.
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(OTPScreenForLogin.this);
                        SharedPreferences.Editor editor = prefs.edit();
                        // MSISDN is the number passed in from the login screen, while USERMSISDN
                        // comes from the server reply.
                        editor.putString("MSISDN", msisdn);
                        editor.putString("USERMSISDN", MSISDN_USER);
                        editor.putString("USERNAME", mainUserName);
                        editor.putString("MAINUSERNAME", USERNAME);
                        editor.putString("MAINUSERMSISDN", mainUserMSISDN);
                        editor.putString("kpiLastUpdateTime", kpiLastUpdateStamp);
                        editor.putString("profileLastUpdateTime", proLastUpdateStamp);
                        editor.putString("commissionLastUpdateTime", commLastUpdateStamp);
                        editor.putString("campLastUpdateTime", campLastUpdateStamp);
                        editor.putString("qosLastUpdateTime", qosLastUpdateStamp);
                        editor.putInt("LEVEL", LEVEL);
                        editor.putString("PASS", password);
                        // commit writes synchronously, so the stored values are in place before
                        // MainMenu is started on the next line.
                        editor.commit();

                        Intent i = new Intent(OTPScreenForLogin.this, MainMenu.class);

                        startActivity(i);

                    }
                    else
                        {
                            // Compared ignoring case, so "download latest version" also opens the
                            // update dialog instead of returning to LoginPage.
                            if (errorMessage.equalsIgnoreCase("Download Latest Version")) {
                                showDialog();
                            } else {
                                Intent i = new Intent(OTPScreenForLogin.this, LoginPage.class);
                                // The server's message travels to LoginPage under the extra key
                                // "".
                                i.putExtra("", errorMessage);
                                startActivity(i);

                            }
                        }



                }
                catch (Exception e)
                {
                    // Also reached on JSONException from a malformed body or any missing key
                    // above. The stack trace is printed and the user returns to LoginPage.
                    e.printStackTrace();
                    Intent i = new Intent(OTPScreenForLogin.this, LoginPage.class);
                    i .putExtra("", "Contact Administrator");
                    startActivity(i);
                }

            }
            else
                {
                    Intent i = new Intent(OTPScreenForLogin.this, LoginPage.class);
                    i .putExtra("", "Contact Administrator");
                    startActivity(i);
                }



        }

    }

    /**
     * Checks the boxes in order 1 to 5 and stops at the first empty one, giving it focus. With
     * boxes 1 to 4 filled and box 5 empty, box 5 gets focus and the result is false. Returns true
     * only when all five are non-empty.
     */
    public Boolean checkFields() {
        String ot1 = editTextot1.getText().toString();
        String ot2 = editTextot2.getText().toString();
        String ot3 = editTextot3.getText().toString();
        String ot4 = editTextot4.getText().toString();
        String ot5 = editTextot5.getText().toString();

        if (ot1.isEmpty()) {
            editTextot1.requestFocus();
            return false;
        } else if (ot2.isEmpty()) {
            editTextot2.requestFocus();
            return false;
        } else if (ot3.isEmpty()) {
            editTextot3.requestFocus();
            return false;
        } else if (ot4.isEmpty()) {
            editTextot4.requestFocus();
            return false;
        } else if (ot5.isEmpty()) {
            editTextot5.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Wires each box twice. A text watcher moves focus forward once the box holds one character,
     * and a key listener handles delete by clearing the box or moving focus back. Must run after
     * the boxes are looked up in onCreate.
     */
    public void nextfoucs() {
        editTextot1.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The test is length exactly 1, so a second character typed into the same box
                // (length 2) does not move focus.
                if (editTextot1.getText().toString().length() == 1)     //size as per your requirement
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

                if (editTextot2.getText().toString().length() == 1)     //size as per your requirement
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

                if (editTextot3.getText().toString().length() == 1)     //size as per your requirement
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

                if (editTextot4.getText().toString().length() == 1)     //size as per your requirement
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
                // move focus back to an earlier empty box. When it passes, callingLogin's enabled
                // guard still limits the entry to one request.
                if (editTextot5.getText().toString().length() == 1 && checkFields())     //size as per your requirement
                {
                    callingLogin();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // On a delete key-down, a box holding one character is cleared. Otherwise focus goes to
        // the previous box; for box one that is itself.
        editTextot1.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the delete button
                // 67 for delete
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if(editTextot1.getText().toString().length()== 1)
                    {
                        editTextot1.setText("");
                    }
                    else
                    {
                        editTextot1.requestFocus();
                    }


                    // Returning false leaves the event unconsumed, so the field's own delete
                    // handling still runs after this listener.
                    return false;
                }
                return false;
            }
        });

        editTextot2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the delete button
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if(editTextot2.getText().toString().length()== 1)
                    {
                        editTextot2.setText("");
                    }
                    else
                    {
                        // An empty box two sends focus back to box one, so repeated deletes walk
                        // backwards through the boxes.
                        editTextot1.requestFocus();

                    }
                    return false;
                }
                return false;
            }
        });

        editTextot3.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the delete button
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if(editTextot3.getText().toString().length()== 1)
                    {
                        editTextot3.setText("");
                    }
                    else
                    {
                        // Same backward step: delete in an empty box three moves focus to box two.
                        editTextot2.requestFocus();
                    }

                    return false;
                }
                return false;
            }
        });

        editTextot4.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the delete button
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if(editTextot4.getText().toString().length()== 1)
                    {
                        editTextot4.setText("");
                    }
                    else
                    {
                        editTextot3.requestFocus();
                    }

                    return false;
                }
                return false;
            }
        });

        editTextot5.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the delete button
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        (keyCode == KeyEvent.KEYCODE_DEL)) {
                    if(editTextot5.getText().toString().length()== 1)
                    {
                        editTextot5.setText("");
                    }
                    else
                    {
                        // Delete in an empty box five moves focus to box four, the start of the
                        // backward walk.
                        editTextot4.requestFocus();
                    }

                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Offers to open the store page. On Lollipop and later the builder uses the Material alert
     * theme, on earlier versions the default one. Yes cancels the dialog and calls Update; No only
     * cancels.
     */
    public void showDialog() {

        AlertDialog.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        // Cancelable, so the back key dismisses the dialog the same way as No.
        builder.setCancelable(true);
        builder.setTitle("Update Application")
                .setMessage("Are you sure you want to update this application?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Update();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Opens this app's store listing by package name. It tries the market scheme first and falls
     * back to the store's web page when no app handles that scheme.
     */
    public void Update() {
        try {
            String currentPackageName = getPackageName();

            try {
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + currentPackageName)));
            } catch (ActivityNotFoundException anfe) {
                // Reached when no installed app handles market links, for example on a device
                // without the store app.
                startActivity(new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id="
                                + currentPackageName)));

            }

        } catch (Exception e) {
            // Any other failure, including no app for the web link, is only printed, and the user
            // stays on this screen.
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.otpscreenforlogin);
        context = this;
        login = (Button) findViewById(R.id.login);
        editTextot1 = (EditText) findViewById(R.id.editTextot1);
        editTextot2 =(EditText) findViewById(R.id.editTextot2);
        editTextot3 =(EditText) findViewById(R.id.editTextot3);
        editTextot4 =(EditText) findViewById(R.id.editTextot4);
        editTextot5 =(EditText) findViewById(R.id.editTextot5);

        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        SmsRetrieverClient client = SmsRetriever.getClient(this /* context */);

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

        // Each setText below fires that box's text watcher, so filling box five with all boxes
        // non-empty calls callingLogin with no button press. A message text shorter than five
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
        nextfoucs();
        login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // When checkFields returns false it has already focused the first empty box. When
                // it returns true, callingLogin's guard ignores the press if the watcher has
                // already submitted.
                if(checkFields())
                {
                    callingLogin();
                }


            }
        });

        // Read here so that msisdn and password are set before any code can be submitted through
        // logincl.
        msisdn = getIntent().getStringExtra("MSISDN");
        APPVERSION = getIntent().getStringExtra(Constants.APPVERSION);
        password = getIntent().getStringExtra("PASS");

        // The delegate is set before execute so the reply has a target.
        asyncTaskforOTP.delegate = this;
        // The array holds the URL, then "16", then the MSISDN from the launching intent; a missing
        // extra leaves the third element null.
        String params[] = new String[]{"https://backend.example:443/js-webservice/generateOTP","16",msisdn};
        asyncTaskforOTP.execute(params);
    }
    /**
     * Receives the generateOTP reply. The body takes no action, so the screen does not react to
     * whether a code was sent.
     */
    @Override
    public void processFinish(String output) {

    }


}
