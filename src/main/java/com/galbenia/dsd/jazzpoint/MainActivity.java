/*
 * Shows a franchise's commission summary and chains three sequential requests through
 * AsyncResponse callbacks. onCreate sends the commission request with the FRANCHISEID extra and
 * the stored MSISDN and PASS. Its processFinish fills the total, deduction and net buttons, then
 * creates GetBusinessRules. GetBusinessRules' callback fills listBR and creates GetPerformance,
 * whose callback fills pr. The detail screens read this shared state when their buttons are
 * clicked: currentJsonObject for totals and deductions, listBR and pr for the performance grid.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements AsyncResponse {
    ImageButton imgc2, imgc3, imgc4, imgc5, imgc6, imgc7;
    public static String RESPONSE = "RESPONSE";
    /**
     * Separate HttpHandler objects per request, so the commission and business-rule calls each run
     * on their own task instance.
     */
    HttpHandler asyncTask = new HttpHandler(
            MainActivity.this);
    HttpHandler asyncTaskforBR = new HttpHandler(
            MainActivity.this);
    /**
     * Business rules accumulated from the rules reply; entries are appended and never cleared.
     */
    List<BRBean> listBR = new ArrayList<BRBean>();
    public static String IMAGE_NAME = "IMAGE_NAME";
    Button totalButton = null;
    Button businessRules = null;
    Button pfButton = null;
    Button deductionsButton = null;
    Button netButton = null;
    ListView list;
    String response;
    /**
     * First element of the commission reply; stays null until it arrives, and the Total and
     * Deductions buttons do nothing while it is null.
     */
    JSONObject currentJsonObject;
    /**
     * Performance record filled by GetPerformance; null until that third reply is parsed.
     */
    PerformanceBean pr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        totalButton = (Button) findViewById(R.id.total);
        totalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessageTotal();
            }
        });
        businessRules = (Button) findViewById(R.id.button);
        businessRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBusinessRules();
            }
        });
        pfButton = (Button) findViewById(R.id.buttonperformance);
        pfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPerformanceGrid();
            }
        });
        deductionsButton = (Button) findViewById(R.id.deductions);
        deductionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessageDeductions();
            }
        });
        netButton = (Button) findViewById(R.id.net);
        Intent i = getIntent();
        // Franchise id supplied by the launching screen; it is a request parameter of the
        // commission call and, read again in GetPerformance, of the performance call.
        String FRANCHISEID = getIntent().getStringExtra("FRANCHISEID");
        netButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        asyncTask.delegate = this;
        asyncTask.delegate = this;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // Starts the chain: the reply comes back through processFinish on this activity, with "2"
        // passed to HttpHandler along with the id and stored credentials.
        asyncTask.execute("https://service.example:443/js-webservice/getCommissionDataByFrId", "2", FRANCHISEID, sp.getString("MSISDN", ""), sp.getString("PASS", ""));
    }
    public void sendMessageTotal() {
        if (currentJsonObject == null) {
            return;
        }
        Intent intent = new Intent(this, TotalDetails.class);
        // The JSON object is passed as text under the same key held in RESPONSE, so the receiving
        // screen must parse it again.
        intent.putExtra("RESPONSE", currentJsonObject.toString());
        startActivity(intent);
    }
    public void sendMessageDeductions() {
        if (currentJsonObject == null) {
            return;
        }
        Intent intent = new Intent(this, DeductionDetails.class);
        intent.putExtra("RESPONSE", currentJsonObject.toString());
        startActivity(intent);
    }
    public void showBusinessRules() {
        Intent intent = new Intent(MainActivity.this, BusinessRules.class);
        startActivity(intent);
    }
    public void showPerformanceGrid() {
        Intent intent = new Intent(MainActivity.this, PerformanceGrid.class);
        // Passes whatever has loaded so far: listBR may still be empty and pr still null if the
        // chained requests have not finished.
        intent.putExtra("BR", (ArrayList<BRBean>) listBR);
        intent.putExtra("PR", pr);
        startActivity(intent);
    }
    /**
     * Parses a JSON array of rules, turning each element into a BRBean appended to listBR; all
     * five fields are required, and a missing key stops parsing at that element with earlier rules
     * kept.
     */
    public void setDataofBusinessRules(String response) {
        if (response != null && response != "") {
            try {
                JSONArray arr = new JSONArray(response);
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        BRBean rule = new BRBean();
                        JSONObject obj = arr.getJSONObject(i);
                        rule.setId(obj.getString("id"));
                        rule.setKpiName(obj.getString("kpiName"));
                        rule.setWeight(obj.getString("weight"));
                        rule.setThreshold(obj.getString("threshold"));
                        rule.setCap(obj.getString("cap"));
                        listBR.add(rule);
                    }//for
                }
            }//try
            catch (JSONException e) {
                e.printStackTrace();
            }
        }//result
    }//setData
    /**
     * Second link of the chain: constructing it sends the business-rules request on the shared
     * asyncTaskforBR, and its callback fills listBR before starting GetPerformance.
     */
    public class GetBusinessRules implements AsyncResponse {
        public GetBusinessRules() {
            asyncTaskforBR.delegate = this;
            asyncTaskforBR.execute("https://service.example:443/js-webservice/getBusinessRules", "3");
        }
        @Override
        public void processFinish(String output) {
            setDataofBusinessRules(output);
            // Starting the performance request only after the rules are parsed keeps the three
            // requests strictly one after another.
            new GetPerformance();
        }
        public void setDataofBusinessRules(String response) {
            if (response != null && response != "") {
                try {
                    JSONArray arr = new JSONArray(response);
                    if (arr.length() > 0) {
                        for (int i = 0; i < arr.length(); i++) {
                            BRBean rule = new BRBean();
                            JSONObject obj = arr.getJSONObject(i);
                            rule.setId(obj.getString("id"));
                            rule.setKpiName(obj.getString("kpiName"));
                            rule.setWeight(obj.getString("weight"));
                            rule.setThreshold(obj.getString("threshold"));
                            rule.setCap(obj.getString("cap"));
                            listBR.add(rule);
                        }//for
                    }
                }//try
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }//result
        }//setData
    }
    /**
     * Third link of the chain: sends the performance request with the same franchise id and stored
     * credentials, and its callback fills pr.
     */
    public class GetPerformance implements AsyncResponse {
        /**
         * Each GetPerformance creates its own handler, unlike GetBusinessRules, which reuses the
         * activity's field.
         */
        HttpHandler asyncTaskforPR = new HttpHandler(
                MainActivity.this);
        public GetPerformance() {
            asyncTaskforPR.delegate = this;
            String FRANCHISEID = getIntent().getStringExtra("FRANCHISEID");
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
            asyncTaskforPR.execute("https://service.example:443/js-webservice/getPerformanceDataByFrId", "4", FRANCHISEID, sp.getString("MSISDN", ""), sp.getString("PASS", ""));
        }
        @Override
        public void processFinish(String output) {
            setDataofPerformance(output);
        }
        public void setDataofPerformance(String response) {
            if (response != null && response != "") {
                try {
                    // pr is replaced before parsing, so an empty array leaves a fresh
                    // PerformanceBean with no fields set rather than the old record.
                    pr = new PerformanceBean();
                    JSONArray arr = new JSONArray(response);
                    if (arr.length() > 0) {
                        BRBean rule = new BRBean();
                        // Only the first array element is read; any further elements are ignored.
                        JSONObject obj = arr.getJSONObject(0);
                        pr.setId(obj.getString("id"));
                        pr.setHierarchyElementName(obj.getString("hierarchyElementName"));
                        pr.setParentRole(obj.getString("parentRole"));
                        pr.setField1(obj.getString("field1"));
                        pr.setField2(obj.getString("field2"));
                        pr.setField3(obj.getString("field3"));
                        pr.setField4(obj.getString("field4"));
                        pr.setField5(obj.getString("field5"));
                        pr.setField6(obj.getString("field6"));
                        pr.setField7(obj.getString("field7"));
                        pr.setField8(obj.getString("field8"));
                        pr.setField9(obj.getString("field9"));
                        pr.setField10(obj.getString("field10"));
                        pr.setField11(obj.getString("field11"));
                        pr.setField12(obj.getString("field12"));
                        pr.setField13(obj.getString("field13"));
                        pr.setField14(obj.getString("field14"));
                        pr.setField15(obj.getString("field15"));
                        pr.setField16(obj.getString("field16"));
                        pr.setField17(obj.getString("field17"));
                    }
                }//try
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }//result
        }//setData
    }
    /**
     * Returns the first array element, or null when reading it fails (for example an empty array
     * "[]"); the type argument does not affect the result.
     */
    public JSONObject getJSONObject(JSONArray arr, String type) {
        JSONObject json = null;
        try {
            json = arr.getJSONObject(0);
            if (json != null) {
                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public void setData(String result) {
        response = result;
        // A null reply sends the user back to the login screen rather than showing empty figures.
        if (result != null) {
            try {
                JSONArray arr = new JSONArray(result);
                JSONObject obj = getJSONObject(arr, "month");
                currentJsonObject = obj;
                // With an empty array the method stops here, leaving currentJsonObject null so the
                // Total and Deductions buttons stay inert.
                if (obj == null) {
                    return;
                }
                String total = obj.getString("total");
                try {
                    Double dou = Double.parseDouble(total);
                    // "%,.0f" rounds to whole units with grouping separators, for example
                    // "12345.6" becomes "12,346" and is shown as "12,346/-".
                    totalButton.setText(String.format("%,.0f", dou) + "/-");
                } catch (Exception e) {
                    // A value that is not a number shows the literal text "null" instead of
                    // failing the rest of the update.
                    totalButton.setText("null");
                }
                String deductions = obj.getString("totalDeduction");
                try {
                    Double dou = Double.parseDouble(deductions);
                    deductionsButton.setText(String.format("%,.0f", dou) + "/-");
                } catch (Exception e) {
                    deductionsButton.setText("null");
                }
                String net = obj.getString("netPayment");
                try {
                    Double dou = Double.parseDouble(net);
                    netButton.setText(String.format("%,.0f", dou) + "/-");
                } catch (Exception e) {
                    netButton.setText("null");
                }
            }//try
            catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Intent i = new Intent(MainActivity.this, LoginPage.class);
            startActivity(i);
        }
    }
    @Override
    public void processFinish(String output) {
        // The commission figures are applied first, then the business-rules request starts;
        // processFinish is therefore the hinge of the whole request chain.
        setData(output);
        new GetBusinessRules();
    }
}
