/*
 * Shows the recharge commission breakdown for one franchise and month, fetched from a web service
 * in two chained requests. onCreate creates GetFieldNames, whose constructor sends the first
 * request. Its callback parses the labels into fieldNames and only then creates GetFieldData,
 * which sends the second request with the franchise id taken from the intent. When that response
 * arrives, the first record is parsed into pr and the list adapter is built from fieldNames, pr,
 * hrImages and ls. Credentials come from default shared preferences, and the month and franchise
 * come from intent extras.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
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

public class CommMenu4cRechargeDetails extends AppCompatActivity implements Constants {
    ListView lv;
    ListView lvForLabels;
    TextView text;
    Context context;
    /**
     * Icon resource ids handed to the adapter in the order setImages adds them.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    /**
     * Created with the activity; GetFieldNames points its delegate at itself before executing it.
     */
    HttpHandler asyncTaskforFieldNames = new HttpHandler(this);
    /**
     * Filled by setDataofFieldNames in response order and passed to the adapter as the row labels.
     */
    List<FieldNameBean> fieldNames = new ArrayList<FieldNameBean>();
    Boolean isDirect = false;
    /**
     * Receives the franchise id when GetFieldData is constructed, so it holds one entry per data
     * request sent.
     */
    List<String> ls = new ArrayList<String>();
    /**
     * Stays null when the data response is null or empty, and the adapter then receives null.
     */
    FieldDataBean pr;
    String fr;
    ArrayList prgmName;
    String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        ImageView imgView = (ImageView) findViewById(R.id.logoXmarks);
        imgView.setImageResource(R.drawable.commision);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.menu);
        ImageView imgHome = (ImageView) findViewById(R.id.home);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned in onCreate before any click can arrive, so it is the
                // activity here.
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);
            }
        });
        ImageView imgBack = (ImageView) findViewById(R.id.back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The franchise id is read again from the intent and forwarded, so the change-menu
                // screen opens for the same franchise.
                String fr = getIntent().getStringExtra("FRANCHISEID");
                Intent intent = new Intent(context, CommMenu4aChangeMenu.class);
                intent.putExtra("FRANCHISEID", fr);
                context.startActivity(intent);

            }
        });
        // Must be set before GetFieldNames is created, because its constructor and GetFieldData
        // both read preferences through context.
        context = this;
        lv = (ListView) findViewById(R.id.listView);
        lvForLabels = (ListView) findViewById(R.id.listViewlbls);
        text = (TextView) findViewById(R.id.textView1);
        // Icons are added before the requests start, so the list is complete by the time the
        // adapter is built.
        setImages();
        // The instance is not stored; the handler's delegate reference is what keeps the callback
        // reachable.
        new GetFieldNames();
    }

    /**
     * Calls the superclass back handling directly; the toolbar back icon uses it.
     */
    public void onMyBackPressed() {
        super.onBackPressed();
    }

    // Loads the field names first; the field data is requested once they arrive.
    public class GetFieldNames implements AsyncResponse {

        public GetFieldNames() {
            // The delegate is set before execute so the result is routed to processFinish.
            asyncTaskforFieldNames.delegate = this;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Missing preference values fall back to empty strings rather than null.
            String msisdn = prefs.getString("MSISDN", "");
            String pass = prefs.getString("PASS", "");
            String monthId = getIntent().getStringExtra("MONTHID");
            String getFieldNames = "https://service-host.example:443/js-webservice/getCommRechargeFieldNames";
            // The URL comes first, followed by a tag string and the request values; HttpHandler
            // decides how they are sent.
            asyncTaskforFieldNames.execute(getFieldNames, "1a", msisdn, pass, monthId);
        }

        @Override
        public void processFinish(String result) {
            // Names are parsed before the data request starts, so fieldNames is filled by the time the
            // adapter is built. The data request still goes out even if no names were parsed.
            setDataofFieldNames(result);
            new GetFieldData();
        }

        public void setDataofFieldNames(String result) {
            // A null result leaves fieldNames unchanged.
            if (result != null && result != "") {
                try {

                    JSONArray jArr = new JSONArray(result);
                    // An empty array adds no names. If a key is missing, getString throws and
                    // parsing stops, but beans already added stay in fieldNames.
                    if (jArr.length() > 0) {
                        for (int i = 0; i < jArr.length(); i++) {
                            // Each array element becomes one bean, appended in array order.
                            FieldNameBean bean = new FieldNameBean();
                            JSONObject obj = jArr.getJSONObject(i);
                            bean.setFieldName(obj.getString("fieldName"));
                            bean.setFieldDisplayName(obj.getString("fieldDisplayName"));
                            fieldNames.add(bean);
                        }
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds 22 icon ids in a fixed order, with some drawables repeated; the whole list goes to the
     * adapter, so this order is the order it receives.
     */
    public void setImages() {

        hrImages.add(R.drawable.recharge);
        hrImages.add(R.drawable.bonusrecharge);
        hrImages.add(R.drawable.postpaid);
        hrImages.add(R.drawable.mbb);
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


    public class GetFieldData implements AsyncResponse {
        /**
         * Each GetFieldData builds its own handler, unlike the names request, which uses the
         * activity's field.
         */
        HttpHandler asyncTaskforFieldData = new HttpHandler(CommMenu4cRechargeDetails.this);

        public GetFieldData() {
            asyncTaskforFieldData.delegate = this;
            // Stored in the field so the same id is sent in the request and shown in the header.
            fr = getIntent().getStringExtra("FRANCHISEID");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String msisdn = prefs.getString("MSISDN", "");
            String pass = prefs.getString("PASS", "");
            String monthId = getIntent().getStringExtra("MONTHID");
            String getData = "https://service-host.example:443/js-webservice/getRechargeCommissionDataByFrId";
            // The franchise id comes before the credentials here, so the argument order differs
            // from the names request.
            asyncTaskforFieldData.execute(getData, "4a", fr, msisdn, pass, monthId);
            // The header text and ls are set when the request is sent, not when the response
            // arrives.
            ls.add(fr);
            text.setText(fr);
        }


        @Override
        public void processFinish(String result) {
            setDataofFieldData(result);
            // The adapter is built even when parsing failed, with pr null or only partly filled.
            lv.setAdapter(new CustomAdapterForCommMenu4c(CommMenu4cRechargeDetails.this, fieldNames, pr, hrImages, ls));
        }

        public void setDataofFieldData(String result) {
            if (result != null && !result.isEmpty()) {
                try {
                    // A new bean replaces pr before parsing, so a malformed array yields an empty
                    // bean and an empty array yields a bean with nothing set.
                    pr = new FieldDataBean();
                    JSONArray jArr = new JSONArray(result);
                    if (jArr.length() > 0) {

                        // Only the first record is read, and any further elements are ignored.
                        JSONObject obj = jArr.getJSONObject(0);

                        // The keys cover fields 1 to 15, each with gross, tax and net; the first
                        // missing key throws and leaves every later setter uncalled.
                        pr.setId(obj.getString("id"));
                        pr.setHierarchyElementName(obj.getString("hierarchyElementName"));
                        pr.setParentRole(obj.getString("parentRole"));

                        pr.setField1gross(obj.getString("field1gross"));
                        pr.setField1tax(obj.getString("field1tax"));
                        pr.setField1net(obj.getString("field1net"));

                        pr.setField2gross(obj.getString("field2gross"));
                        pr.setField2tax(obj.getString("field2tax"));
                        pr.setField2net(obj.getString("field2net"));

                        pr.setField3gross(obj.getString("field3gross"));
                        pr.setField3tax(obj.getString("field3tax"));
                        pr.setField3net(obj.getString("field3net"));

                        pr.setField4gross(obj.getString("field4gross"));
                        pr.setField4tax(obj.getString("field4tax"));
                        pr.setField4net(obj.getString("field4net"));

                        pr.setField5gross(obj.getString("field5gross"));
                        pr.setField5tax(obj.getString("field5tax"));
                        pr.setField5net(obj.getString("field5net"));

                        pr.setField6gross(obj.getString("field6gross"));
                        pr.setField6tax(obj.getString("field6tax"));
                        pr.setField6net(obj.getString("field6net"));

                        pr.setField7gross(obj.getString("field7gross"));
                        pr.setField7tax(obj.getString("field7tax"));
                        pr.setField7net(obj.getString("field7net"));

                        pr.setField8gross(obj.getString("field8gross"));
                        pr.setField8tax(obj.getString("field8tax"));
                        pr.setField8net(obj.getString("field8net"));

                        pr.setField9gross(obj.getString("field9gross"));
                        pr.setField9tax(obj.getString("field9tax"));
                        pr.setField9net(obj.getString("field9net"));

                        pr.setField10gross(obj.getString("field10gross"));
                        pr.setField10tax(obj.getString("field10tax"));
                        pr.setField10net(obj.getString("field10net"));

                        pr.setField11gross(obj.getString("field11gross"));
                        pr.setField11tax(obj.getString("field11tax"));
                        pr.setField11net(obj.getString("field11net"));

                        pr.setField12gross(obj.getString("field12gross"));
                        pr.setField12tax(obj.getString("field12tax"));
                        pr.setField12net(obj.getString("field12net"));

                        pr.setField13gross(obj.getString("field13gross"));
                        pr.setField13tax(obj.getString("field13tax"));
                        pr.setField13net(obj.getString("field13net"));

                        pr.setField14gross(obj.getString("field14gross"));
                        pr.setField14tax(obj.getString("field14tax"));
                        pr.setField14net(obj.getString("field14net"));

                        pr.setField15gross(obj.getString("field15gross"));
                        pr.setField15tax(obj.getString("field15tax"));
                        pr.setField15net(obj.getString("field15net"));

                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }
}
