/*
 * Drives the login screen: a server-supplied picture captcha that must be solved before the phone
 * number and password are handed on to an OTP screen. onCreate wires the views and creates
 * GetAllCaptchaImages, whose constructor fires an HttpHandler request. Its processFinish callback
 * parses the reply into capList, paints up to six image views and calls refreshCaptcha.
 * refreshCaptcha draws a random target index and shows that image's title as the prompt. Tapping
 * an image records its index in selectedImage, and the login button proceeds only when that index
 * equals the drawn one; otherwise it fetches a fresh captcha.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPage extends Activity implements Constants {

    /**
     * Current captcha loader; merely constructing one starts the network request, so replacing
     * this field is how a new captcha is requested.
     */
    GetAllCaptchaImages cpimgs;
    ImageView imgc0, imgc1, imgc2, imgc3, imgc4, imgc5;
    /**
     * Captcha entries parsed from the latest reply, with ids equal to their array positions; stays
     * null until the first reply is parsed.
     */
    List<CaptchaImages> capList;
    TextView textcap;
    Button loginButton = null, textforgotpass = null;
    EditText msisdnTxt = null;
    EditText pass = null;
    ImageView im;
    String response;
    Button btn;
    /**
     * Target index drawn by getRandomNum, always 0 to 5; login succeeds only when selectedImage
     * holds the same value.
     */
    int randomNumberforImage;
    /**
     * 10 marks "nothing picked yet"; it can never match a drawn target of 0 to 5, so a click on
     * login without a pick fails the captcha.
     */
    int selectedImage = 10;
    Random rand = new Random();
    String msisdn = "";
    String password = "";
    /**
     * Alpha for the highlighted image; 255 is fully opaque against the faded 50 used by
     * fadeAllAlpha.
     */
    int selectedalpha = 255;

    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard unconditionally, whatever way it was opened.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_page);
        Log.e("mysignature", "signature: "
                + new AppSignatureHelper(this).getAppSignatures());
        imgc0 = (ImageView) findViewById(R.id.imageButtonc0);
        imgc1 = (ImageView) findViewById(R.id.imageButtonc1);
        imgc2 = (ImageView) findViewById(R.id.imageButtonc2);
        imgc3 = (ImageView) findViewById(R.id.imageButtonc3);
        imgc4 = (ImageView) findViewById(R.id.imageButtonc4);
        imgc5 = (ImageView) findViewById(R.id.imageButtonc5);
        textcap = (TextView) findViewById(R.id.textcap);
        cpimgs = new GetAllCaptchaImages();
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        LinearLayout llParent = (LinearLayout) findViewById(R.id.layout);
        llParent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent evt) {
                hideKeyboard(v);
                // Returning false leaves the touch unconsumed, so the layout still handles it
                // normally after the keyboard is hidden.
                return false;
            }
        });
        im = (ImageView) findViewById(R.id.imageView1);
        btn = (Button) findViewById(R.id.button1);
        pass = (EditText) findViewById(R.id.pass);
        msisdnTxt = (EditText) findViewById(R.id.msisdn);
        loginButton = (Button) findViewById(R.id.check);
        textforgotpass = (Button) findViewById(R.id.textforgotpass);
        TextView tt = (TextView) findViewById(R.id.textver);
        tt.setText("version : 1.0.23");
        // An error message passed in by the launching screen is shown, indented by two spaces;
        // with no extra the error text stays untouched.
        String err = getIntent().getStringExtra("");
        if (err != null) {
            TextView ttr = (TextView) findViewById(R.id.errortxt);
            ttr.setText("  "+err);
        }
        // Pre-fills both fields from the stored MSISDN and PASS values; each field is left empty
        // when its key is absent.
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(LoginPage.this);
        String readmsisdn = preference.getString("MSISDN", "");
        String readpass = preference.getString("PASS", "");

        msisdnTxt.setText(readmsisdn);
        pass.setText(readpass);


        textforgotpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
         callingForgetPassword();
            }
        });


        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // Captcha check: the tapped image index must equal the randomly drawn target.
              if(randomNumberforImage==selectedImage) {
                  sendMsisdn();
              }//if
                else{
                  Toast.makeText(LoginPage.this,"Inavalid Captcha Image",Toast.LENGTH_SHORT).show();
                  // A wrong pick throws away the current captcha; the new reply runs
                  // refreshCaptcha, which draws a new target and clears the selection back to 10.
                  callingCaptchaService();
              }
            }
        });//loginButton

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 callingCaptchaService();
            }
        });//btn

        imgc0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fading every image first, then restoring only the tapped one, leaves exactly
                    // one highlighted image; the same pattern repeats for the other five views.
                    fadeAllAlpha();
                    imgc0.setAlpha(selectedalpha);
                    selectedImage=0;
                    // The toast names the tapped image so the user can compare it with the prompt;
                    // with no entry at this index the lookup returns a blank object instead of
                    // null.
                    String name =getselectedCaptchaById(selectedImage).getTitle();
                    Toast.makeText(LoginPage.this,name,Toast.LENGTH_SHORT).show();

                }
            });//imgc0

            imgc1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAllAlpha();
                    imgc1.setAlpha(selectedalpha);
                    selectedImage=1;
                    String name =getselectedCaptchaById(selectedImage).getTitle();
                    Toast.makeText(LoginPage.this,name,Toast.LENGTH_SHORT).show();

                }
            });//imgc1

            imgc2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAllAlpha();
                    imgc2.setAlpha(selectedalpha);
                    selectedImage=2;
                    String name =getselectedCaptchaById(selectedImage).getTitle();
                    Toast.makeText(LoginPage.this,name,Toast.LENGTH_SHORT).show();

                }
            });//imgc2

            imgc3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAllAlpha();
                    imgc3.setAlpha(selectedalpha);
                    selectedImage=3;
                    String name =getselectedCaptchaById(selectedImage).getTitle();
                    Toast.makeText(LoginPage.this,name,Toast.LENGTH_SHORT).show();

                }
            });//imgc3
            imgc4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAllAlpha();
                    imgc4.setAlpha(selectedalpha);
                    selectedImage=4;
                    String name =getselectedCaptchaById(selectedImage).getTitle();
                    Toast.makeText(LoginPage.this,name,Toast.LENGTH_SHORT).show();

                }
            });//imgc4


            imgc5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fadeAllAlpha();
                    imgc5.setAlpha(selectedalpha);
                    selectedImage=5;
                    String name =getselectedCaptchaById(selectedImage).getTitle();
                    Toast.makeText(LoginPage.this,name,Toast.LENGTH_SHORT).show();

                }
            });//imgc5


}//oncreate

    /**
     * Returns every captcha image to full opacity; used when a new captcha is shown so no earlier
     * pick stays highlighted.
     */
    public void resetAlpha(){
        imgc0.setAlpha(255);
        imgc1.setAlpha(255);
        imgc2.setAlpha(255);
        imgc3.setAlpha(255);
        imgc4.setAlpha(255);
        imgc5.setAlpha(255);
    }

    public void fadeAllAlpha(){
        imgc0.setAlpha(50);
        imgc1.setAlpha(50);
        imgc2.setAlpha(50);
        imgc3.setAlpha(50);
        imgc4.setAlpha(50);
        imgc5.setAlpha(50);
    }

    public int getRandomNum(){
        int min=0;
        int max=5;
        // Math.random() lies in [0,1), so multiplying by 6 and truncating gives 0 to 5; for
        // example 0.9 * 6 = 5.4 gives 5. The result is also stored in randomNumberforImage as the
        // target.
        randomNumberforImage=min+(int) (Math.random() * ((max - min) + 1));
        return  randomNumberforImage;
    }

    /**
     * Linear search by id; a null or empty list, or no match, yields a new blank CaptchaImages, so
     * callers can call getTitle without a null check.
     */
    public CaptchaImages getselectedCaptchaById(int id){
        if(capList!=null){
            if(capList.size()>0) {
                for (CaptchaImages captchaImages : capList) {
                   if(captchaImages.getId() == id) {
                       return captchaImages;
                    }//if
                }//for
            }//if
        }//if
        return new CaptchaImages();
    }


    /**
     * Draws a new target, clears the highlight and selection, and shows the target's title as the
     * prompt. The order matters: the draw must precede the title lookup.
     */
    public void refreshCaptcha(){
        int rand=getRandomNum();
        resetAlpha();
        selectedImage=10;
        textcap.setText(getselectedCaptchaById(rand).getTitle());
    }

    /**
     * Left empty, so the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starts a new captcha request; the screen only changes when its reply arrives and is parsed.
     */
    public void callingCaptchaService(){
        cpimgs = new GetAllCaptchaImages();
    }

    public void callingForgetPassword() {
        msisdn = msisdnTxt.getText().toString();
        // An empty number moves focus to the number field instead of opening the OTP screen.
        if (!msisdn.equalsIgnoreCase("")) {
            Intent i = new Intent(LoginPage.this, OTPScreen.class);
            i.putExtra("MSISDN", "" + msisdn);
            startActivity(i);
        } else {
            msisdnTxt.requestFocus();
        }
    }

    public void sendMsisdn() {
        msisdn = msisdnTxt.getText().toString();
        password = pass.getText().toString();
        // Checks the number first and then the password, focusing the first empty field; only when
        // both are filled does the OTP login screen start.
        if (msisdn.equalsIgnoreCase("")) {
            msisdnTxt.requestFocus();
        } else if (password.equalsIgnoreCase("")) {
            pass.requestFocus();
        } else {
            Intent i = new Intent(LoginPage.this, OTPScreenForLogin.class);
            i.putExtra("MSISDN", msisdn);
            i.putExtra("PASS", password);
            // The APPVERSION constant from Constants is used as both extra key and value.
            i.putExtra(APPVERSION, APPVERSION);
            startActivity(i);
        }
    }


    /**
     * Callback bridge: the constructor registers itself as the HttpHandler delegate and starts the
     * request, and processFinish receives the raw reply text.
     */
    public class GetAllCaptchaImages implements AsyncResponse {

        public GetAllCaptchaImages() {
            HttpHandler asyncTaskforpop = new HttpHandler(LoginPage.this);
            asyncTaskforpop.delegate = this;
            // The second argument "6" goes to HttpHandler alongside the URL; its handling is
            // inside HttpHandler.
            asyncTaskforpop.execute("https://service.example:443/js-webservice/getAllCaptchaImages", "6");
        }


  @Override
        public void processFinish(String output) {
            setDataofCaptcha(output);
        }


        public void setDataofCaptcha(String response) {
            // A null or empty reply is ignored, leaving the previous list and images in place.
            if (response != null && !response.isEmpty()) {
                try {
                    // The list is replaced before parsing, so a parse failure part-way leaves only
                    // the entries read so far.
                    capList = new ArrayList<CaptchaImages>();
                    JSONObject mainObj = new JSONObject(response);
                    // Both fields are required: if either key is missing getInt or getString
                    // throws and the catch skips the rest, including refreshCaptcha.
                    int selectedImg = mainObj.getInt("selectedImage");
                    String slctdImgTxt = mainObj.getString("selectedImageText");
                    JSONArray arr = mainObj.getJSONArray("captchaImages");
                    if (arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject obj = arr.getJSONObject(i);
                            CaptchaImages captchaImage = new CaptchaImages();
                            // The id is the array position, which is what lets the image views and
                            // selectedImage (0 to 5) line up with list entries.
                            captchaImage.setId(i);
                            captchaImage.setTitle(obj.getString("name"));
                            captchaImage.setImageName(obj.getString("name"));
                            captchaImage.setThumbnailUrl(obj.getString("imagePath"));
                            // the image path carries the Base64-encoded picture itself
                            byte[] imageBytes = Base64.decode(captchaImage.getThumbnailUrl(), Base64.DEFAULT);
                            Bitmap captchaBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            // Only the first six entries get a view; entries past index 5 are
                            // still added to capList but can never be drawn as a target.
                            if (i == 0) {
                                imgc0.setImageBitmap(captchaBitmap);
                            }
                            else if (i == 1) {
                                imgc1.setImageBitmap(captchaBitmap);
                            }
                            else if (i == 2) {
                                imgc2.setImageBitmap(captchaBitmap);
                            }
                            else if (i == 3) {
                                imgc3.setImageBitmap(captchaBitmap);
                            }
                            else if (i == 4) {
                                imgc4.setImageBitmap(captchaBitmap);
                            }
                            else if (i == 5) {
                                imgc5.setImageBitmap(captchaBitmap);
                            }
                            capList.add(captchaImage);
                        }//for
                    }
                    // Runs only after a full parse, so the prompt always names an entry from the
                    // freshly built list when that list has at least as many entries as the drawn
                    // index.
                    refreshCaptcha();
                }//try
                catch (JSONException e) {
                    // On malformed JSON the error is only printed; the screen keeps its old prompt
                    // and selection.
                    e.printStackTrace();
                }
            }//result
        }//setData
    }




}
