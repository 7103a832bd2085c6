/*
 * Sets a new password for the MSISDN passed in the launching Intent, using the OTP text also
 * passed there. Pressing Enter runs changePassword, which checks the OTP and the new password
 * locally and sends a request through HttpHandler only if every check passes. The reply arrives in
 * processFinish, which shows the outcome and then always opens LoginPage. Touching the background
 * layout hides the soft keyboard.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ChangeForgotPassword extends AppCompatActivity implements AsyncResponse {
    Context context;
    EditText newpwd;
    EditText renewpwd;
    HttpHandler asyncTask = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_forgot_password);
        newpwd = (EditText) findViewById(R.id.newpwd);
        renewpwd = (EditText) findViewById(R.id.renewpwd);

        context = this;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so other handling of the event
                // still runs.
                hideKeyboard(v);
                return false;
            }


        });
        Button enter = (Button) findViewById(R.id.enter);
        enter.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                changePassword();
            }
        });
    }

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Accepts a password only if it has at least one digit, at least one of @, # or $, and a
     * length from 6 to 20. The .* around each character class is needed because String.matches
     * must match the whole string. For example, "abc1@x" passes, "abcdef1" fails because it has no
     * symbol, and "a1@" fails because it is too short.
     */
    public Boolean checkPassword(String passwordhere){
        if(passwordhere.matches(".*[0-9]{1,}.*") && passwordhere.matches(".*[@#$]{1,}.*")
                && passwordhere.length() >= 6  && passwordhere.length()<= 20
                ){
            return true;
        }else{
            return false;
        }
    }
    public void onMyBackPressed() {
        super.onBackPressed();
    }

    public void changePassword() {
        Intent intent = getIntent();
        String MSISDN = intent.getStringExtra("MSISDN");
        String OTPMessage = intent.getStringExtra("OTPMessage");
        String newPwd = newpwd.getText().toString();
        String renewPwd = renewpwd.getText().toString();
        // Throws NullPointerException if the Intent has no "OTPMessage" extra, because
        // getStringExtra then returns null.
        if(!OTPMessage.equalsIgnoreCase("")){
            if(!newPwd.equalsIgnoreCase("")){
                Boolean isValid = checkPassword(newPwd);
                if(isValid){
                    if(newPwd.equals(renewPwd)) {
                        // Each accepted submit creates a new handler, replacing the one made when
                        // the field was initialised.
                        asyncTask = new HttpHandler(this);
                        asyncTask.delegate = this;
                        asyncTask.execute("https://portal.example:443/js-webservice/forgotPasswordConfirm", "17", MSISDN, OTPMessage, newPwd);
                    }else{
                        Toast.makeText(this, "New Password dont match", Toast.LENGTH_SHORT).show();
                        renewpwd.requestFocus();
                    }
                }else{
                    Toast.makeText(this, "Invalid New Password", Toast.LENGTH_SHORT).show();
                    newpwd.requestFocus();
                }
            }else{
                Toast.makeText(this, "Invalid New Password", Toast.LENGTH_SHORT).show();
                newpwd.requestFocus();
            }
        }else{
            Toast.makeText(this, "Invalid OTP Message", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void processFinish(String s) {
        setData(s);

    }

    public void setData(String result) {
        // Null and empty replies both show "Invalid Request" and then still fall through to the
        // LoginPage navigation below.
        if (result == null) {
            Toast.makeText(this, "Invalid Request", Toast.LENGTH_SHORT).show();
        } else if (result.isEmpty()) {
            Toast.makeText(this, "Invalid Request", Toast.LENGTH_SHORT).show();
        } else {
            result = result.replace("\n", "");
            // new Boolean(String) gives true only for "true" in any letter case. A reply of
            // "true\n" therefore succeeds once the newline is removed, and any other text counts
            // as failure.
            Boolean isLogin = new Boolean(result);
            if (isLogin) {
                Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Invalid Password.", Toast.LENGTH_LONG).show();
            }
        }
        Intent intent = new Intent(this, LoginPage.class);
        startActivity(intent);
    }

}
