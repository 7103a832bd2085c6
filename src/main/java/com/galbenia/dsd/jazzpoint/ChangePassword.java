/*
 * Changes the signed-in user's password. Enter runs changePassword, which compares the
 * old-password field with the password saved in default shared preferences and checks the new
 * password with the digit, symbol and length rule. It then sends the MSISDN, old password and new
 * password through HttpHandler. processFinish passes the reply to setData, which saves the new
 * password locally on success and then always opens LoginPage.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ChangePassword extends AppCompatActivity implements AsyncResponse {
    Context context;
    EditText oldpwd;
    EditText newpwd;
    EditText renewpwd;
    HttpHandler asyncTask = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldpwd = (EditText) findViewById(R.id.oldpwd);
        newpwd = (EditText) findViewById(R.id.newpwd);
        renewpwd = (EditText) findViewById(R.id.renewpwd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        ImageView imgHome = (ImageView) findViewById(R.id.home);
        imgHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // context is assigned further down in onCreate, but a click cannot run before
                // onCreate returns, so context is set by the time this runs.
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
            }
        });
        ImageView backPress = (ImageView) findViewById(R.id.back);
        backPress.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onMyBackPressed();
            }
        });

        context = this;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layout);
        // Any touch on the background hides the keyboard. Returning false lets the event go on to
        // other handlers.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
     * A password needs at least one digit, at least one of @, # or $, and a length from 6 to 20.
     * For example, "pass#12" passes and "password" fails because it has no digit.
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
        String oldPwd = oldpwd.getText().toString();
        String newPwd = newpwd.getText().toString();
        String renewPwd = renewpwd.getText().toString();
        // The empty check comes first, so a missing saved password, which defaults to "", can
        // never be matched by an empty old-password field.
        if(!oldPwd.equalsIgnoreCase("")){
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(context);
            String MSISDN = prefs.getString("MSISDN", "");
            String PASSWORD = prefs.getString("PASS", "");
            // The old password is checked against the saved copy on the device before any request
            // is made. A mismatch shows "Invalid Password" and sends nothing.
            if(PASSWORD.equals(oldPwd)){
                if(!newPwd.equalsIgnoreCase("")){
                    Boolean isValid = checkPassword(newPwd);
                    if(isValid){
                        if(newPwd.equals(renewPwd)) {
                            asyncTask = new HttpHandler(this);
                            asyncTask.delegate = this;
                            // Arguments are passed in this order: endpoint, request code "10",
                            // MSISDN, old password, new password.
                            asyncTask.execute("https://portal.example:443/js-webservice/changePassword", "10", MSISDN, oldPwd, newPwd);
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
                Toast.makeText(this, "Invalid Password", Toast.LENGTH_SHORT).show();
                oldpwd.requestFocus();
            }
        }else{
            Toast.makeText(this, "Invalid Password", Toast.LENGTH_SHORT).show();
            oldpwd.requestFocus();
        }
    }

    @Override
    public void processFinish(String s) {
        setData(s);

    }

    public void setData(String result) {
        if (result == null) {
            Toast.makeText(this, "Invalid Request", Toast.LENGTH_SHORT).show();
        } else if (result.isEmpty()) {
            Toast.makeText(this, "Invalid Request", Toast.LENGTH_SHORT).show();
        } else {
            // Newlines are removed so that a reply like "true\n" still parses as true. new
            // Boolean(String) gives true only for "true" in any letter case.
            result = result.replace("\n", "");
            Boolean isLogin = new Boolean(result);
            if (isLogin) {
                // Saves the text currently in the new-password field as the stored password, so
                // the next change is checked against it. commit writes synchronously, before the
                // toast is shown.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("PASS", newpwd.getText().toString()).commit();
                Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Invalid Password.", Toast.LENGTH_LONG).show();
            }
        }
        // This runs after success and failure alike, including null or empty replies.
        Intent intent = new Intent(this, LoginPage.class);
        startActivity(intent);
    }

}
