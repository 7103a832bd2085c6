/*
 * Shows a list of KPI rows built from two web-service calls made one after the other. onCreate
 * sets up the toolbar and the home and back buttons, fills hrImages, and then creates
 * GetBusinessRules, which requests the business rules using the stored MSISDN and PASS. When that
 * reply arrives, its JSON array is parsed into listBR, and only then is GetPerformance created to
 * request performance data for the FRANCHISEID intent extra. Its reply is parsed into the shared
 * pr field, and the list adapter is then set with listBR, pr, ctBeanList and hrImages, so the
 * adapter is built only after both replies have been handled.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetAchMenu4a extends AppCompatActivity implements Constants {
    String response;
    /**
     * Stays null until a non-empty performance reply is parsed, and each later parse replaces it
     * with a new bean.
     */
    PerformanceBean pr;
    Context context;
    ListView lv;
    ArrayList prgmName;
    /**
     * Drawable ids passed unchanged to the list adapter; setImages appends 22 of them and
     * processResponse appends 11 more, so the adapter receives whatever order and count those
     * calls leave.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<DefaultListBean> ctBeanList = new ArrayList<>();
    /**
     * Handler for the business-rules request, created along with the activity; GetPerformance uses
     * a handler of its own rather than this one.
     */
    HttpHandler asyncTaskforBR = new HttpHandler(this);
    /**
     * Filled in reply order by setDataofBusinessRules and never cleared, so each parse appends to
     * the rows earlier parses added.
     */
    List<BRBean> listBR = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ImageView im = (ImageView) findViewById(R.id.logoXmarks);
        im.setImageResource(R.drawable.target);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        ImageView ivHome = (ImageView) findViewById(R.id.home);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the context field at click time, and that field is assigned further down
                // in onCreate, before any click can be delivered.
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);
            }
        });
        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });

        // Must be set before GetBusinessRules is created below, because its constructor reads the
        // default shared preferences through this field.
        context = this;
        lv = (ListView) findViewById(R.id.listView);
        TextView userNameAndDesignation = (TextView) findViewById(R.id.textView1);
        setImages();
        // The object is not kept; creating it starts the request chain that ends with the adapter
        // being set.
        new GetBusinessRules();
    }

    /**
     * Gives the anonymous back-button listener a way to reach the superclass back behaviour.
     */
    public void onMyBackPressed() {
        super.onBackPressed();
    }

    /**
     * Appends in a fixed order that has repeats, for example the ga drawable at positions 0, 11,
     * 14 and 19; calling it a second time would double the list.
     */
    public void setImages() {
        hrImages.add(R.drawable.ga);
        hrImages.add(R.drawable.recharge);
        hrImages.add(R.drawable.postpaid);
        hrImages.add(R.drawable.mfsdr);
        hrImages.add(R.drawable.recharge);
        hrImages.add(R.drawable.mfswallet);
        hrImages.add(R.drawable.mbb);
        hrImages.add(R.drawable.cashin);
        hrImages.add(R.drawable.qos);
        hrImages.add(R.drawable.aretailer);
        hrImages.add(R.drawable.tkpi);
        hrImages.add(R.drawable.ga);
        hrImages.add(R.drawable.recharge);
        hrImages.add(R.drawable.postpaid);
        hrImages.add(R.drawable.ga);
        hrImages.add(R.drawable.mfsdr);
        hrImages.add(R.drawable.mbb);
        hrImages.add(R.drawable.handsets);
        hrImages.add(R.drawable.mfswallet);
        hrImages.add(R.drawable.ga);
        hrImages.add(R.drawable.recharge);
        hrImages.add(R.drawable.mbb);
    }

    /**
     * Sends the first request when it is constructed and, once the reply comes back, chains on to
     * GetPerformance.
     */
    public class GetBusinessRules implements AsyncResponse {

        public GetBusinessRules() {
            // The delegate is assigned before execute, so the handler already has its receiver
            // when the reply arrives.
            asyncTaskforBR.delegate = this;
            SharedPreferences secretPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Missing preferences fall back to empty strings, and these are still sent as the
            // credentials.
            String MSISDN = secretPrefs.getString("MSISDN", "");
            String PASS = secretPrefs.getString("PASS", "");
            // Arguments are the URL, the literal "1", then MSISDN and PASS, in that order.
            asyncTaskforBR.execute("https://portal.example:443/js-webservice/getBusinessRules", "1", MSISDN, PASS);
        }


        //----------------------- For Business_rule API -----------------------------//
        @Override
        public void processFinish(String output) {
            // Parsing finishes before GetPerformance is created, so listBR is complete when the
            // performance reply builds the adapter; a null or unparseable reply still leads to the
            // second request, just with no new rows.
            setDataofBusinessRules(output);
            new GetPerformance();
        }

        /**
         * Expects a JSON array of objects, each holding id, kpiName, weight, threshold, cap and
         * slashing; every field is read with getString, so a missing key throws.
         */
        public void setDataofBusinessRules(String response) {
            if (response != null && response != "") {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {

                        // Rows are added one at a time, so if row 3 lacks a key the JSONException
                        // ends the loop with rows 0 to 2 already in listBR.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            BRBean br = new BRBean();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            br.setId(jsonObject.getString("id"));
                            br.setKpiName(jsonObject.getString("kpiName"));
                            br.setWeight(jsonObject.getString("weight"));
                            br.setThreshold(jsonObject.getString("threshold"));
                            br.setCap(jsonObject.getString("cap"));
                            br.setSlashing(jsonObject.getString("slashing"));
                            listBR.add(br);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged, and processFinish goes on to the performance
                    // request regardless.
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds eleven DefaultListBean rows with ids 1 to 11, appends one drawable per row to
     * hrImages, then adds the rows to ctBeanList in id order.
     */
    public void processResponse() {
        DefaultListBean defBean1 = new DefaultListBean();
        defBean1.setName("Gross Add");
        defBean1.setId(1);
        hrImages.add(R.drawable.ga);

        DefaultListBean defBean2 = new DefaultListBean();
        defBean2.setName("Recharges");
        defBean2.setId(2);
        hrImages.add(R.drawable.recharge);

        DefaultListBean defBean3 = new DefaultListBean();
        defBean3.setName("Postpaid");
        defBean3.setId(3);
        hrImages.add(R.drawable.postpaid);

        DefaultListBean defBean4 = new DefaultListBean();
        defBean4.setName("MFS_DR");
        defBean4.setId(4);
        hrImages.add(R.drawable.ga);

        DefaultListBean defBean5 = new DefaultListBean();
        defBean5.setName("ISSUANCE_ACH");
        defBean5.setId(5);
        hrImages.add(R.drawable.mfsdr);

        DefaultListBean defBean6 = new DefaultListBean();
        defBean6.setName("MW");
        defBean6.setId(6);
        hrImages.add(R.drawable.mbb);

        DefaultListBean defBean7 = new DefaultListBean();
        defBean7.setName("DEVICES");
        defBean7.setId(7);
        hrImages.add(R.drawable.handsets);

        DefaultListBean defBean8 = new DefaultListBean();
        defBean8.setName("CASHIN");
        defBean8.setId(8);
        hrImages.add(R.drawable.mfswallet);

        DefaultListBean defBean9 = new DefaultListBean();
        defBean9.setName("A_QOS_SUBS");
        defBean9.setId(9);
        hrImages.add(R.drawable.ga);

        DefaultListBean defBean10 = new DefaultListBean();
        defBean10.setName("Active_R");
        defBean10.setId(10);
        hrImages.add(R.drawable.recharge);

        DefaultListBean defBean11 = new DefaultListBean();
        defBean11.setName("Technical KPIs");
        defBean11.setId(11);
        hrImages.add(R.drawable.mbb);

        ctBeanList.add(defBean1);
        ctBeanList.add(defBean2);
        ctBeanList.add(defBean3);
        ctBeanList.add(defBean4);
        ctBeanList.add(defBean5);
        ctBeanList.add(defBean6);
        ctBeanList.add(defBean7);
        ctBeanList.add(defBean8);
        ctBeanList.add(defBean9);
        ctBeanList.add(defBean10);
        ctBeanList.add(defBean11);
    }

    //----------------------- For performance data API -----------------------------//

    public class GetPerformance implements AsyncResponse {
        /**
         * Each GetPerformance instance gets a fresh handler, so this request shares no handler
         * state with the business-rules request.
         */
        HttpHandler asyncTaskforPR = new HttpHandler(TargetAchMenu4a.this);

        public GetPerformance() {
            asyncTaskforPR.delegate = this;
            // Null if the starting intent carries no FRANCHISEID extra; the value is passed to the
            // request as it is.
            String franchiseId = getIntent().getStringExtra("FRANCHISEID");

            SharedPreferences secretPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            String MSISDN = secretPrefs.getString("MSISDN", "");
            String PASS = secretPrefs.getString("PASS", "");
            // Arguments are the URL, the literal "4", the franchise id, MSISDN and PASS.
            asyncTaskforPR.execute("https://portal.example:443/js-webservice/getPerformanceDataByFrId", "4", franchiseId, MSISDN, PASS);
        }

        @Override
        public void processFinish(String output) {
            setDataofPerformance(output);

            // Runs after parsing, so the adapter gets the pr just built; if the reply was null or
            // empty, pr keeps its earlier value, which is null on the first load.
            lv.setAdapter(new CustomAdapterForTarAchMenu4a(TargetAchMenu4a.this, listBR, pr, ctBeanList, hrImages));
        }

        public void setDataofPerformance(String response) {
            if (response != null && response != "") {
                try {
                    // pr is replaced before parsing starts, so an empty array leaves a bean with
                    // no fields set, and a missing key part-way through leaves only the fields
                    // read before it.
                    pr = new PerformanceBean();
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        // Only the first element is read, and any further elements are ignored.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        pr.setId(jsonObject.getString("id"));
                        pr.setHierarchyElementName(jsonObject.getString("hierarchyElementName"));
                        pr.setParentRole(jsonObject.getString("parentRole"));
                        pr.setField1(jsonObject.getString("field1"));
                        pr.setField2(jsonObject.getString("field2"));
                        pr.setField3(jsonObject.getString("field3"));
                        pr.setField4(jsonObject.getString("field4"));
                        pr.setField5(jsonObject.getString("field5"));
                        pr.setField6(jsonObject.getString("field6"));
                        pr.setField7(jsonObject.getString("field7"));
                        pr.setField8(jsonObject.getString("field8"));
                        pr.setField9(jsonObject.getString("field9"));
                        pr.setField10(jsonObject.getString("field10"));
                        pr.setField11(jsonObject.getString("field11"));
                        pr.setField12(jsonObject.getString("field12"));
                        pr.setField13(jsonObject.getString("field13"));
                        pr.setField14(jsonObject.getString("field14"));
                        pr.setField15(jsonObject.getString("field15"));
                        pr.setField16(jsonObject.getString("field16"));
                        pr.setField17(jsonObject.getString("field17"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
