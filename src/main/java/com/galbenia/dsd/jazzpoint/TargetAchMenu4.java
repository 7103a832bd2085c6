/*
 * Shows one franchise's performance against its targets, using two web service calls made one
 * after the other. onCreate sets up the toolbar, fills the icon list and creates GetBusinessRules,
 * whose constructor sends the first request. When that reply arrives, the business rules are
 * parsed into listBR and a GetPerformance is created, which sends the second request for the
 * franchise named in the Intent. Its reply fills the PerformanceBean pr, and only then is the list
 * adapter built from listBR, pr, ctBeanList, hrImages, isDirect and ls. The inner classes share
 * these outer fields, so the rules are always parsed before the performance request goes out.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetAchMenu4 extends AppCompatActivity implements Constants {

    Context context;
    String response;
    List<Integer> hrImages = new ArrayList<>();
    List<DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();
    /**
     * Created once per activity instance and used only for the business rules call; the
     * performance call makes its own handler in GetPerformance.
     */
    HttpHandler asyncTaskforBR = new HttpHandler(this);
    List<BRBean> listBR = new ArrayList<>();
    String fr;
    PerformanceBean pr;
    ListView lv;
    ListView lvForLabels;
    ArrayList prgmName;
    TextView text;
    /**
     * Set from the "DIRECT" Intent extra in GetPerformance and handed to the adapter.
     */
    Boolean isDirect = false;
    /**
     * Holds the franchise id, added in GetPerformance, and is passed to the adapter.
     */
    List<String> ls = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);

        Toolbar tl = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(tl);
        ImageView mytitle = (ImageView) findViewById(R.id.logoXmarks);
        mytitle.setImageResource(R.drawable.target);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        ImageView home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned later in onCreate, but it is already set by the time a click
                // can arrive.
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);

            }
        });
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through a named method of the activity so that the listener gets the
                // activity's default back behaviour.
                onMyBackPressed();

            }
        });

        // context must be set before GetBusinessRules is built, because its constructor reads
        // preferences through it.
        context = this;
        lv = (ListView) findViewById(R.id.listView);
        lvForLabels = (ListView) findViewById(R.id.listViewlbls);
        text = (TextView) findViewById(R.id.textView1);
        setImages();
        // The object is not stored; once it is registered as the handler's delegate, its
        // processFinish still receives the reply.
        new GetBusinessRules();


    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

    /**
     * Appends 22 icon ids in a fixed order; the adapter receives this list in the same order.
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
     * Builds category beans with display names and numeric ids, appends an icon to hrImages beside
     * each one, then adds ct through ct8 to ctBeanList in that order.
     */
    public void processResponse() {
        DefaultListBean ct = new DefaultListBean();
        ct.setName("Gross Add");

        ct.setId(1);
        hrImages.add(R.drawable.ga);
        DefaultListBean ct1 = new DefaultListBean();
        ct1.setName("Recharge/Loading");

        ct1.setId(2);
        hrImages.add(R.drawable.recharge);
        DefaultListBean ct2 = new DefaultListBean();
        ct2.setName("Postpaid");

        ct2.setId(3);
        hrImages.add(R.drawable.postpaid);
        DefaultListBean ct3 = new DefaultListBean();
        ct3.setName("MNP");

        ct3.setId(4);
        hrImages.add(R.drawable.ga);
        DefaultListBean ct4 = new DefaultListBean();
        ct4.setName("MFS-DR");

        ct4.setId(5);
        hrImages.add(R.drawable.mfsdr);
        DefaultListBean ct5 = new DefaultListBean();
        ct5.setName("MBB Devices");

        ct5.setId(6);
        hrImages.add(R.drawable.mbb);
        DefaultListBean ct6 = new DefaultListBean();
        ct6.setName("Handsets");
        ct6.setId(7);
        hrImages.add(R.drawable.handsets);


        DefaultListBean ct7 = new DefaultListBean();
        ct7.setName("MFS Wallet");

        ct7.setId(8);
        hrImages.add(R.drawable.mfswallet);


        DefaultListBean ct8 = new DefaultListBean();

        ct7.setId(9);
        hrImages.add(R.drawable.mfswallet);


        ctBeanList.add(ct);
        ctBeanList.add(ct1);
        ctBeanList.add(ct2);
        ctBeanList.add(ct3);
        ctBeanList.add(ct4);
        ctBeanList.add(ct5);
        ctBeanList.add(ct6);
        ctBeanList.add(ct7);
        ctBeanList.add(ct8);

    }

    public class GetBusinessRules implements AsyncResponse {

        public GetBusinessRules() {
            // The delegate is set before execute so the reply comes back to this object's
            // processFinish.
            asyncTaskforBR.delegate = this;
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String msisdn = preferences.getString("MSISDN", "");
            String Hashcode = preferences.getString("PASS", "");
            asyncTaskforBR.execute("https://jazzpoint.example:443/js-webservice/getBusinessRules", "1", msisdn, Hashcode);
        }

        @Override
        public void processFinish(String output) {
            // The rules are parsed before GetPerformance is created, so listBR is complete when
            // the adapter is finally built.
            setDataofBusinessRules(output);
            GetPerformance GetPerformance = new GetPerformance();
        }

        public void setDataofBusinessRules(String out) {
            if (out != null && out != "") {
                try {

                    JSONArray arrayBR = new JSONArray(out);

                    if (arrayBR.length() > 0) {
                        for (int i = 0; i < arrayBR.length(); i++) {
                            BRBean br = new BRBean();

                            JSONObject jobj = arrayBR.getJSONObject(i);

                            br.setId(jobj.getString("id"));
                            // kpiName is read on its own so the QOS case below can extend it
                            // before it is stored again.
                            String kpiName = jobj.getString("kpiName");

                            br.setKpiName(kpiName);

                            // Setting qos last updated date
                            if (kpiName.equalsIgnoreCase("QOS")) {
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                String str = preferences.getString("qosLastUpdateTime", "");
                                kpiName = kpiName + "  " + changeFormat(str);
                                br.setKpiName(kpiName);
                            }
                            br.setWeight(jobj.getString("weight"));
                            br.setThreshold(jobj.getString("threshold"));
                            br.setCap(jobj.getString("cap"));
                            br.setSlashing(jobj.getString("slashing"));
                            // If any field is missing, JSONException ends the loop, and the rules
                            // added before it stay in listBR.
                            listBR.add(br);

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }


    }

    public class GetPerformance implements AsyncResponse {

        /**
         * Built with the outer activity as its context, because this is an inner class and a plain
         * this would be the GetPerformance object.
         */
        HttpHandler asyncTaskforPR = new HttpHandler(TargetAchMenu4.this);

        public GetPerformance() {

            asyncTaskforPR.delegate = this;

            // The franchise id from the Intent is sent in the request, added to ls and shown in
            // the header text.
            fr = getIntent().getStringExtra("FRANCHISEID");
            isDirect = getIntent().getBooleanExtra("DIRECT", false);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            String msisdn = preferences.getString("MSISDN", "");
            String Hashcode = preferences.getString("PASS", "");
            asyncTaskforPR.execute("https://jazzpoint.example:443/js-webservice/getPerformanceDataByFrId", "4", fr, msisdn, Hashcode);
            ls.add(fr);
            text.setText(fr);


        }

        @Override
        public void processFinish(String output) {

            setDataofPerformance(output);
            // The adapter is set even when parsing failed; pr may then be null or hold no field
            // values.
            lv.setAdapter(new CustomAdapterForTarAchMenu4(TargetAchMenu4.this, listBR, pr, ctBeanList, hrImages, isDirect, ls));
        }


        public void setDataofPerformance(String out) {
            if (out != null && out != "") {
                try {

                    // A new bean is made for every non-null reply, so an empty array gives a bean
                    // whose fields were never set.
                    pr = new PerformanceBean();
                    JSONArray arrayPR = new JSONArray(out);

                    if (arrayPR.length() > 0) {
                        // Only the first record of the reply is used; any later entries are
                        // ignored.
                        JSONObject jobj = arrayPR.getJSONObject(0);
                        pr.setId(jobj.getString("id"));
                        pr.setHierarchyElementName(jobj.getString("hierarchyElementName"));
                        pr.setParentRole(jobj.getString("parentRole"));
                        pr.setField1(jobj.getString("field1"));
                        pr.setField2(jobj.getString("field2"));
                        pr.setField3(jobj.getString("field3"));
                        pr.setField4(jobj.getString("field4"));
                        pr.setField5(jobj.getString("field5"));

                        pr.setField6(jobj.getString("field6"));

                        pr.setField7(jobj.getString("field7"));

                        pr.setField8(jobj.getString("field8"));

                        pr.setField9(jobj.getString("field9"));
                        pr.setField10(jobj.getString("field10"));

                        pr.setField11(jobj.getString("field11"));

                        pr.setField12(jobj.getString("field12"));
                        pr.setField13(jobj.getString("field13"));
                        pr.setField14(jobj.getString("field14"));
                        pr.setField15(jobj.getString("field15"));
                        pr.setField16(jobj.getString("field16"));
                        pr.setField17(jobj.getString("field17"));
                        pr.setField18(jobj.getString("field18"));

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" timestamp and formats it in the default locale's full date
     * style, so the time of day is dropped. An empty or unparsable value is caught and gives an
     * empty string.
     */
    public String changeFormat(String date) {
        Date date1 = null;
        String strDt = "";
        try {
            date1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(date);

            DateFormat fullDateFormat = DateFormat.getDateInstance(DateFormat.FULL);
            strDt = fullDateFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDt;

    }
}
