/*
 * Shows a franchise's commission summary for one month and batch, using two chained requests.
 * onCreate asks the field-names service, whose reply lands in this activity's processFinish. That
 * method fills fieldNames, saves them as JSON under COMMFIELDS, and constructs GetFieldData, which
 * points asyncTask's delegate at itself and requests the franchise's commission data. Its
 * processFinish builds three rows (gross, deductions, net) with parallel icons. It hands them, the
 * first reply object and the field names to CustomAdapterForCommMenu4. FRANCHISEID, MONTHID and
 * BATCH come from the launching intent, and tapping the logo opens CommMenu4aChangeMenu for the
 * same franchise.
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

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommMenu4Main extends AppCompatActivity  implements AsyncResponse, Constants {

    Context context;
    ListView lv;
    List<Integer> hrImages = new ArrayList<Integer>();
    ArrayList prgmName;
    String response;
    List<HierarchyBean> hrBeanList = new ArrayList<HierarchyBean>();
    /**
     * Two handler objects, one per request: asyncTask for commission data, asyncTaskforFieldNames
     * for field names.
     */
    HttpHandler asyncTask = new HttpHandler(this);
    /**
     * Filled by setDataofFieldNames before the commission request starts, and passed by reference
     * to the commission adapter.
     */
    List<FieldNameBean> fieldNames = new ArrayList<FieldNameBean>();
    HttpHandler asyncTaskforFieldNames = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);


        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ImageView img2 = (ImageView)findViewById(R.id.logoXmarks);
        img2.setImageResource(R.drawable.commision);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        ImageView home = (ImageView)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);
            }
        });

        ImageView cross = (ImageView)findViewById(R.id.back);
        cross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onMyBackPressed();
            }
        });

        // The franchise id is read from the intent at tap time and passed on unchanged under the
        // same key.
        img2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String  franchiseId = getIntent().getStringExtra("FRANCHISEID");

                Intent myIntent = new Intent(context, CommMenu4aChangeMenu.class);

                myIntent.putExtra("FRANCHISEID", franchiseId);
                context.startActivity(myIntent);
            }
        });



        context = this;

        lv = (ListView)findViewById(R.id.listView) ;


        TextView tvName = (TextView) findViewById(R.id.textView1);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);

        String mainMsisdn = sp.getString("USERMSISDN", "");
        String msisdn = sp.getString("MSISDN", "");

        String password = sp.getString("PASS", "");

        String  franchiseId = getIntent().getStringExtra("FRANCHISEID");

        // This delegate is replaced by GetFieldData before asyncTask is executed, so these
        // assignments do not decide where the commission reply goes.
        asyncTask.delegate = this;

        asyncTask.delegate = this;
        String monthId =  getIntent().getStringExtra("MONTHID");
        String batchNo = getIntent().getStringExtra("BATCH");
        asyncTaskforFieldNames.delegate = this;
        // Only the field-names request starts here; the commission request waits for its reply in
        // processFinish.
        asyncTaskforFieldNames.execute(new String[] { "https://portal.example:443/js-webservice/getCommFieldNames", "1achange", msisdn, password, monthId, batchNo });

        // The header shows the franchise id in place of an update time.
        tvName.setText(franchiseId);


    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs the second request on construction. It must set asyncTask.delegate to itself first;
     * otherwise the commission reply would reach the outer processFinish and be parsed as field
     * names.
     */
    public class GetFieldData implements AsyncResponse
    {
        public GetFieldData()
        {
            asyncTask.delegate = this;
            SharedPreferences sp = PreferenceManager
                    .getDefaultSharedPreferences(context);

            String msisdn = sp.getString("MSISDN", "");
            String password = sp.getString("PASS", "");
            String  monthId = getIntent().getStringExtra("MONTHID");
            String batchNo = getIntent().getStringExtra("BATCH");
            String  franchiseId = getIntent().getStringExtra("FRANCHISEID");
            asyncTask.execute(new String[] { "https://portal.example:443/js-webservice/getCommissionDataByFrId", "4achange", franchiseId, msisdn, password, monthId, batchNo });

        }

        @Override
        public void processFinish(String output)
        {
            if (output != null) {
                try {
                    JSONArray jsonarray = new JSONArray(output);

                    // Only the first array element is used; an empty array gives null and no list
                    // is shown.
                    JSONObject jsonObj = getJSONObject(jsonarray, "month");
                    if (jsonObj != null) {
                        // Kept in the field so the adapter receives the whole object, not just the
                        // three totals.
                        currentJsonObject = jsonObj;
                        String totalRevenue = jsonObj.getString("totalRevenue");
                        String totalDeduction = jsonObj.getString("totalDeduction");
                        String netPayment = jsonObj.getString("netPayment");
                        String s1 = "";
                        String s2 = "";
                        String s3 = "";
                        // a value that fails to parse leaves it and the following ones empty
                        try
                        {
                            // %,.0f rounds to a whole number and groups digits by the default
                            // locale, so 1234567.6 becomes "1,234,568" in an English locale.
                            s1 = String.format("%,.0f", Double.valueOf(Double.parseDouble(totalRevenue)));
                            s2 = String.format("%,.0f", Double.valueOf(Double.parseDouble(totalDeduction)));
                            s3 = String.format("%,.0f", Double.valueOf(Double.parseDouble(netPayment)));
                        }catch (Exception e){}

                        HierarchyBean hrBean1  = new HierarchyBean();
                        hrBean1.setId(1);
                        hrBean1.setRoleDesp("Gross Commission:");
                        hrBean1.setRoleValue(s1);
                        hrBean1.setHasChild(true);

                        HierarchyBean hrBean2  = new HierarchyBean();
                        hrBean2.setId(2);
                        hrBean2.setRoleDesp("Total Deductions:");
                        hrBean2.setRoleValue(s2);
                        hrBean2.setHasChild(true);

                        // The net row gets no id and no child, unlike the first two rows.
                        HierarchyBean hrBean3  = new HierarchyBean();
                        hrBean3.setRoleDesp("Net Commission:");
                        hrBean3.setRoleValue(s3);
                        hrBean3.setHasChild(false);

                        hrBeanList.add(hrBean1);
                        hrBeanList.add(hrBean2);
                        hrBeanList.add(hrBean3);

                        // Icons are added in row order, so position i of hrImages belongs to row i
                        // of hrBeanList.
                        int Logo =   R.drawable.gcomm;
                        hrImages.add(Logo);
                        Logo = R.drawable.tdeduction;
                        hrImages.add(Logo);
                        Logo = R.drawable.netcomm;
                        hrImages.add(Logo);

                        String  franchiseId = getIntent().getStringExtra("FRANCHISEID");
                        CustomAdapterForCommMenu4 customAdapterForCommMenu4 = new CustomAdapterForCommMenu4(franchiseId,CommMenu4Main.this, currentJsonObject, hrBeanList, hrImages, fieldNames);
                        lv.setAdapter(customAdapterForCommMenu4);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    JSONObject currentJsonObject;
    /**
     * Returns the array's first object whatever type is passed. On an empty array the exception is
     * logged and null is returned.
     */
    public JSONObject getJSONObject(JSONArray arr, String type)
    {
        try
        {
            return arr.getJSONObject(0);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Each element must have fieldName and fieldDisplayName; a missing key stops the loop there,
     * keeping the beans added before it. A null or empty reply adds nothing.
     */
    public void setDataofFieldNames(String output)
    {
        if(output != null && output != "")
        {
            try {

                JSONArray jsonArray = new JSONArray(output);
                if(jsonArray.length() > 0)
                {
                    for(int i = 0 ; i < jsonArray.length() ; i ++)
                    {
                        FieldNameBean fb = new FieldNameBean();

                        JSONObject obj = jsonArray.getJSONObject(i);
                        String fieldName = obj.getString("fieldName");
                        String  fieldDisplayName = obj.getString("fieldDisplayName");
                        fb.setFieldName(fieldName);
                        fb.setFieldDisplayName(fieldDisplayName);

                        fieldNames.add(fb);
                    }
                }

            }catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: names are parsed before GetFieldData starts the commission request, and then
     * saved. A failed reply still saves an empty list as "[]" under COMMFIELDS.
     */
    @Override
    public void processFinish(String output) {
        setDataofFieldNames(output);
        // No reference is kept here; the instance stays reachable as asyncTask's delegate.
        new CommMenu4Main.GetFieldData();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson gson = new Gson();
        String json = gson.toJson(fieldNames);
        editor.putString("COMMFIELDS", json);
        editor.commit();
    }
}
