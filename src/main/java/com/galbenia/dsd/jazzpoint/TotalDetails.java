/*
 * Shows eight totals from the JSON text passed under MainActivity.RESPONSE. onCreate binds eight
 * EditText fields and hands the text to setData, which fills each field through
 * formatResultFields.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalDetails  extends AppCompatActivity {

    EditText editText=null;

    EditText editText2=null;

    EditText editText5=null;

    EditText editText6=null;

    EditText editText7=null;

    EditText editText8=null;

    EditText editText9=null;
    EditText editText10=null;



    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.total_details);
        Intent intent = getIntent();
        // May be null if the extra is absent, and setData then leaves every field empty.
        String message = intent
                .getStringExtra(MainActivity.RESPONSE);
        editText = (EditText) findViewById(R.id.editText);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText5 = (EditText) findViewById(R.id.editText5);
        editText6 = (EditText) findViewById(R.id.editText6);
        editText7 = (EditText) findViewById(R.id.editText7);
        editText8 = (EditText) findViewById(R.id.editText8);
        editText9 = (EditText) findViewById(R.id.editText9);
        editText10 = (EditText) findViewById(R.id.editText10);
        setData(message);
    }

    public void setData(String response) {

        JSONObject json;
        // A null response skips parsing entirely.
        if (null != response) {

            try {
                json = new JSONObject(response);

                // The keys must match the reply exactly as spelled. A missing key throws
                // JSONException, which stops filling at that point; fields set before it keep
                // their text and the rest stay empty.
                editText.setText(formatResultFields(json.getString("prepaidConusmption")));
                editText2.setText(formatResultFields(json.getString("bonusRecharge")));
                editText5.setText(formatResultFields(json.getString("biling")));
                editText6.setText(formatResultFields(json.getString("devices")));
                editText7.setText(formatResultFields(json.getString("mnp")));
                editText8.setText(formatResultFields(json.getString("mfs")));
                editText9.setText(formatResultFields(json.getString("postpaid")));
                editText10.setText(formatResultFields(json.getString("pretoPost")));


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Parses the text as a double and formats it with grouping separators for the default locale
     * and no decimals, rounding the value, then appends "/-". For example "1234567.6" becomes
     * "1,234,568/-".
     */
    public String formatResultFields(String value)
    {
        if(null != value) {
            try {
                double data = Double.parseDouble(value);
                return String.format("%,.0f", data)+"/-";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Used for both null and unparseable values, so the field shows zero instead of staying
        // blank.
        return "0/-";
    }
}
