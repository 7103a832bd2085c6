/*
 * Shows nine profile figures for one franchise as a list of labelled values with icons. onCreate
 * wires the toolbar buttons, sends the 'FRANCHISEID' extra and the stored credentials through
 * HttpHandler, and shows the id as the title. The reply, a JSON array, arrives in processFinish.
 * There field1 to field9 of the first array element are formatted by checkValue and paired with
 * fixed names, ids 1 to 9 and icons. They are then bound through CustomAdapterForProfileMenu4
 * together with the 'DIRECT' flag, which ProfileMenu6 sets to true when it opens this screen with
 * the stored username as the franchise id.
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
import org.json.JSONObject;

public class ProfileMenu4 extends AppCompatActivity implements AsyncResponse,Constants {

    Context context;
    ListView lv;
    /**
     * Icon ids in the same order as ctBeanList, one per row, so the adapter can match them by
     * index.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();

    ArrayList prgmName;

    HttpHandler asyncTask = new HttpHandler(this);

    String response;

    /**
     * First element of the reply array, set in processFinish before any field is read.
     */
    JSONObject currentJsonObject;
    /**
     * Copied from the 'DIRECT' extra, defaulting to false, and handed to the adapter.
     */
    Boolean isDirect=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);
        /**
         * Setting Toolbar
         */
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        /**
         * adding new custom toolbar
         */
        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.profile);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        /**
         * home button
         */
        final ImageView homeBut = (ImageView) findViewById(R.id.home);
        homeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is only assigned further down in onCreate, but clicks can arrive only
                // after onCreate returns, so it is set by then.
                Intent intent = new Intent(context, MainMenu.class);
                // Starts MainMenu as a new screen; nothing here finishes this one.
                context.startActivity(intent);
            }
        });
        /**
         * back button
         */
        final ImageView backBut = (ImageView) findViewById(R.id.back);
        backBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An anonymous listener cannot call the activity's super.onBackPressed directly,
                // so it goes through onMyBackPressed.
                onMyBackPressed();
            }
        });

        context = this;
        lv = (ListView) findViewById(R.id.listView);

        final TextView title = (TextView) findViewById(R.id.textView1);

        // Sent to the service and also shown as the screen title.
        String franchiseId = getIntent().getStringExtra("FRANCHISEID");

        asyncTask.delegate = this;

        asyncTask.delegate = this;

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        String msisdn = settings.getString("MSISDN", "");
        String password = settings.getString("PASS", "");

        // Endpoint, a fixed second value, then the franchise id and credentials, in the order
        // HttpHandler receives them.
        String[] myTaskParams2 = {"https://service.example:443/js-webservice/getProfileDataByFrId", "4", franchiseId,msisdn,password};
        asyncTask.execute(myTaskParams2);


        // Set at once; the title does not wait for the reply.
        title.setText(franchiseId);
        processResponse();
    }
    /**
     * Reaches the inherited back handling, which by default finishes this activity.
     */
    public void onMyBackPressed(){
        super.onBackPressed();
    }

    /**
     * Returns the first element of the array. If the array is empty or its first entry is not an
     * object, getJSONObject throws; the exception is logged and null is returned. orderType plays
     * no part in the result.
     */
    public JSONObject getJSONObject(JSONArray jsonVal, String orderType) {

        JSONObject currentVal = null;
        try {
            currentVal = jsonVal.getJSONObject(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentVal;
    }

    /**
     * Formats a numeric string with grouping separators and no decimals, rounding half up, and
     * with perc true adds a '%'. Example: '1234567.6' gives '1,234,568' in a locale that groups
     * with commas, and '45.4' with perc gives '45%'. A value that does not parse, an empty string
     * included, throws in parseDouble before any check, so the catch returns the input unchanged.
     */
    public String checkValue(String value, Boolean perc) {
        String retVal = value;
            try {

                // Parse the value as a number
                Double currrentValue = Double.parseDouble(value);
                if(value==""){
                    return retVal;
                }
                else if (perc) {
                    retVal = String.format("%,.0f",currrentValue);
                    retVal = retVal  + "%";
                }
                else {
                    retVal = String.format("%,.0f",currrentValue);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        return retVal;
    }

    @Override
    public void processFinish(String output) {
        // A null reply leaves the list empty.
        if(output!=null){
            try {
                JSONArray jsonArray = new JSONArray(output);
                // If this returns null, the first getString below throws; the broad catch logs it
                // and no adapter is set.
                currentJsonObject = getJSONObject(jsonArray, "month");

                // All nine keys must be present: getString throws JSONException for a missing key,
                // which stops the build before any row is added to the list.
                String jazzRetailerWithOpenAccount = currentJsonObject.getString("field1");
                String totalPrepaidSale = currentJsonObject.getString("field2");
                String mnpSale = currentJsonObject.getString("field3");
                String cynSale = currentJsonObject.getString("field4");
                String cosSale = currentJsonObject.getString("field5");
                String bundleUpsell = currentJsonObject.getString("field6");
                String activeDos = currentJsonObject.getString("field7");
                String mbbActive = currentJsonObject.getString("field8");
                String cellSite = currentJsonObject.getString("field9");



                // Each row gets a display name, a formatted value, an id from 1 to 9 and an icon
                // appended to hrImages at the same position.
                DefaultListBean ctBean1 = new DefaultListBean();
                ctBean1.setName("Jazz Load Retailers");
                // Every call here passes perc as false, so none of the values gets a '%' suffix.
                ctBean1.setValue(checkValue(jazzRetailerWithOpenAccount, false));
                ctBean1.setId(1);
                hrImages.add(R.drawable.aretailer);

                DefaultListBean ctBean2 = new DefaultListBean();
                ctBean2.setName("Prepaid Sales Retailers");
                ctBean2.setValue(checkValue(totalPrepaidSale, false));
                ctBean2.setId(2);
                hrImages.add(R.drawable.ga);

                DefaultListBean ctBean3 = new DefaultListBean();
                ctBean3.setName("MNP Retailers");
                ctBean3.setValue(checkValue(mnpSale, false));
                ctBean3.setId(3);
                hrImages.add(R.drawable.mnp);

                DefaultListBean ctBean4 = new DefaultListBean();
                ctBean4.setName("CYN Retailers");
                ctBean4.setValue(checkValue(cynSale, false));
                ctBean4.setId(4);
                hrImages.add(R.drawable.cyn);

                DefaultListBean ctBean5 = new DefaultListBean();
                ctBean5.setName("COS Retailers");
                ctBean5.setValue(checkValue(cosSale, false));
                ctBean5.setId(5);
                hrImages.add(R.drawable.changesim);

                DefaultListBean ctBean6 = new DefaultListBean();
                ctBean6.setName("Bundle Upsell Retailers");
                ctBean6.setValue(checkValue(bundleUpsell, false));
                ctBean6.setId(6);
                hrImages.add(R.drawable.netcomm);

                DefaultListBean ctBean7 = new DefaultListBean();
                ctBean7.setName("Active DOs");
                ctBean7.setValue(checkValue(activeDos, false));
                ctBean7.setId(7);
                hrImages.add(R.drawable.h6);

                DefaultListBean ctBean8 = new DefaultListBean();
                ctBean8.setName("MBB Active Retailers");
                ctBean8.setValue(checkValue(mbbActive, false));
                ctBean8.setId(8);
                hrImages.add(R.drawable.activembb);

                DefaultListBean ctBean9 = new DefaultListBean();
                ctBean9.setName("Cell Sites");
                ctBean9.setValue(checkValue(cellSite, false));
                ctBean9.setId(9);
                hrImages.add(R.drawable.cellsite);

                // The beans are added in id order, the same order in which their icons were
                // appended, which keeps both lists aligned.
                ctBeanList.add(ctBean1);
                ctBeanList.add(ctBean2);
                ctBeanList.add(ctBean3);
                ctBeanList.add(ctBean4);
                ctBeanList.add(ctBean5);
                ctBeanList.add(ctBean6);
                ctBeanList.add(ctBean7);
                ctBeanList.add(ctBean8);
                ctBeanList.add(ctBean9);


                // Read at bind time; ProfileMenu6 sets it to true when it opens this screen from
                // its logo.
                isDirect=getIntent().getBooleanExtra("DIRECT",false);

                CustomAdapterForProfileMenu4 adapter = new CustomAdapterForProfileMenu4(ProfileMenu4.this, ctBeanList, hrImages,isDirect);
                lv.setAdapter(adapter);



            } catch (Exception e) {
                // Any failure, including a null currentJsonObject, is only logged and leaves the
                // list without an adapter.
                e.printStackTrace();
            }

        }
    }

    public void processResponse(){

    }

}
