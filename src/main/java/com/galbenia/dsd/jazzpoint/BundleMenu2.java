/*
 * Second-level bundle screen for the bundle type given in the intent. It shows four validity
 * choices and, when a validity was also given, lists the matching bundles from the server.
 * onCreate reads the bundleType and Validity extras and fills the upper list through
 * processResponse. It then starts a getBundleDataByValidity request, and processFinish turns the
 * reply into BundleBean rows for the details list. Tapping the logo opens BundleMenu1.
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

public class BundleMenu2 extends AppCompatActivity implements AsyncResponse,Constants {
    Context context;
    ListView lv;
    ListView lvdetails;
    ArrayList prgmName;
    String response;
    String valid;
    String bundleType;
    /**
     * After processFinish this holds the last object in the reply.
     */
    JSONObject currentJsonObject;
    List<Integer> hrImages = new ArrayList<Integer>();
    /**
     * Rows for lvdetails, one per object in the reply, in reply order.
     */
    List<BundleBean> bbBeanList = new ArrayList<BundleBean>();
    List<DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_bundle);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.bundle);
        logo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, BundleMenu1.class);
                context.startActivity(intent);
            }
        });
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // get your support action bar and set your custom back arrow
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        ImageView home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
            }
        });
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onMyBackPressed();
            }
        });
        context = this;
        lv = (ListView) findViewById(R.id.listView);
        lvdetails = (ListView) findViewById(R.id.listViewdetails);
        TextView tv = (TextView) findViewById(R.id.textView1);
        TextView un = (TextView) findViewById(R.id.textViewun);
        Intent intent = getIntent();
        // Both extras are read before processResponse runs, because the validity list adapter is
        // built with them.
        bundleType = intent.getStringExtra("bundleType");
        valid = intent.getStringExtra("Validity");

        un.setText(bundleType);
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        String msisdn = prefs.getString("MSISDN", "");
        String pass = prefs.getString("PASS", "");

        // Runs before the request so the validity choices appear whatever the request returns.
        processResponse();

        // The caller has to supply a Validity extra. An empty one shows only the choices, with no
        // request and no validity label.
        if (!valid.equalsIgnoreCase("")) {
            HttpHandler asyncTask;
            asyncTask = new HttpHandler(this);
            asyncTask.delegate = this;
            asyncTask.delegate = this;
            // After the URL come request code 18, then validity, bundle type, MSISDN and password,
            // in that order.
            asyncTask.execute(
                    "https://portal.example:443/js-webservice/getBundleDataByValidity",
                    "18", valid, bundleType, msisdn, pass);
            tv.setText(valid);
        }

    }

    /**
     * Icon i in hrImages matches entry i, added in the order 2 hours, Daily, Weekly, Monthly.
     * valid and bundleType go to the adapter along with both lists.
     */
    public void processResponse() {
        //2hours, daily and etc
        DefaultListBean d1 = new DefaultListBean();
        d1.setName("2 hours");
        d1.setId(1);
        hrImages.add(R.drawable.twohours);

        DefaultListBean d2 = new DefaultListBean();
        d2.setName("Daily");
        d2.setId(2);
        hrImages.add(R.drawable.daily);

        DefaultListBean d3 = new DefaultListBean();
        d3.setName("Weekly");
        d3.setId(3);
        hrImages.add(R.drawable.weekly);

        DefaultListBean d4 = new DefaultListBean();
        d4.setName("Monthly");
        d4.setId(4);
        hrImages.add(R.drawable.monthly);

        ctBeanList.add(d1);
        ctBeanList.add(d2);
        ctBeanList.add(d3);
        ctBeanList.add(d4);

        lv.setAdapter(new CustomAdapterForBundleMenu0(this, valid, bundleType, ctBeanList, hrImages));

    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the array's first object. It returns null when the array is empty or null, or when
     * its first element is not an object, because every exception is caught here.
     */
    public JSONObject getJSONObject(JSONArray jsonArray) {
        JSONObject jsonObject = null;
        try {
            jsonObject = jsonArray.getJSONObject(0);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;

    }

    @Override
    public void processFinish(String output) {
        // A null reply leaves the details list empty.
        if (output != null) {
            try {

                JSONArray jsonArray = new JSONArray(output);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    currentJsonObject = jsonObject;
                    BundleBean b1 = new BundleBean();
                    // All twelve keys are required. A missing one throws and skips to the catch,
                    // leaving lvdetails without an adapter while rows already built stay in
                    // bbBeanList.
                    String name = jsonObject.getString("name");
                    b1.setName(name);

                    String ussdString = jsonObject.getString("ussdString");
                    b1.setUssdString(ussdString);

                    String type = jsonObject.getString("type");
                    b1.setType(type);

                    String validity = jsonObject.getString("validity");
                    b1.setValidity(validity);

                    String data = jsonObject.getString("data");
                    b1.setData(data);

                    String onnet = jsonObject.getString("onnet");
                    b1.setOnnet(onnet);

                    String offnet = jsonObject.getString("offnet");
                    b1.setOffnet(offnet);

                    String sms = jsonObject.getString("sms");
                    b1.setSms(sms);

                    String conditionfield = jsonObject.getString("conditionfield");
                    b1.setConditionfield(conditionfield);

                    String price = jsonObject.getString("price");
                    b1.setPrice(price);

                    String requiredload = jsonObject.getString("requiredload");
                    b1.setRequiredload(requiredload);

                    String availstr = jsonObject.getString("availstr");
                    b1.setAvailstr(availstr);

                    bbBeanList.add(b1);
                }

                // hrImages still holds the four validity icons from processResponse, and the
                // details adapter receives that same list.
                lvdetails.setAdapter(new CustomAdapterForBundleMenu2(
                        this, bbBeanList, hrImages));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
