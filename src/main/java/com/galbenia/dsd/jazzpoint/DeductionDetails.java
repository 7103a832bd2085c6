/*
 * Shows a deduction breakdown passed in as a JSON string under the "RESPONSE" extra. onCreate
 * binds the nine EditText fields before calling setData, which needs them bound. setData reads one
 * JSON key per field and shows it through formatResultFields as a whole number with grouping and a
 * "/-" suffix.
 */
package com.galbenia.dsd.jazzpoint;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import org.json.JSONException;
import org.json.JSONObject;

public class DeductionDetails extends AppCompatActivity {

    /**
     * All nine are assigned in onCreate before setData runs; setData calls setText on each without
     * a null check.
     */
    EditText editText=null;
    EditText editText2=null;
    EditText editText8=null;
    EditText editText9=null;
    EditText editText10=null;
    EditText editText11=null;
    EditText editText12=null;
    EditText editText13=null;
    EditText editText14=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deduction_details);
        String payload = getIntent().getStringExtra("RESPONSE");

        editText = (EditText) findViewById(R.id.editText);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText8 = (EditText) findViewById(R.id.editText8);
        editText9 = (EditText) findViewById(R.id.editText9);
        editText10 = (EditText) findViewById(R.id.editText10);
        editText11 = (EditText) findViewById(R.id.editText11);
        editText12 = (EditText) findViewById(R.id.editText12);
        editText13 = (EditText) findViewById(R.id.editText13);
        editText14 = (EditText) findViewById(R.id.editText14);
        setData(payload);

    }


    /**
     * Does nothing for a null payload. getString throws on the first missing key, so fields before
     * it are already filled and fields after it keep their previous text; the exception is only
     * printed.
     */
    public void setData(String payload){
        if (payload != null){
            JSONObject object = null;
            try {
                object = new JSONObject(payload);
                editText.setText(formatResultFields(object.getString("tax")));
                editText2.setText(formatResultFields(object.getString("salesTax")));
                editText8.setText(formatResultFields(object.getString("penalties")));
                editText9.setText(formatResultFields(object.getString("uplift")));
                editText10.setText(formatResultFields(object.getString("demoline")));
                editText11.setText(formatResultFields(object.getString("wht")));
                editText12.setText(formatResultFields(object.getString("upfront")));
                editText13.setText(formatResultFields(object.getString("sDeposit")));
                editText14.setText(formatResultFields(object.getString("commRev")));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rounds to zero decimals using the default locale's grouping, so "12345.6" becomes
     * "12,346/-". Null or unparsable input, including an empty string, gives "0/-".
     */
    public String formatResultFields(String string) {

        if (string != null) {
            double d = 0.0d;
            try {
                d = Double.parseDouble(string);
                return String.format("%,.0f", d)+ "/-";

            } catch (Exception e) {
                e.printStackTrace();
                return "0/-";
            }

        }else{
            return "0/-";
        }


    }

}
