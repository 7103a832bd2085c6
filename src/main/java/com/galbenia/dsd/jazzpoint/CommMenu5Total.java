/*
 * Shows a commission breakdown as a list of labelled amounts. onCreate sets up the toolbar buttons
 * and reads the franchise id and a commission JSON string from the launching intent. It then loads
 * field display names, which Gson decodes from a JSON list stored in default shared preferences
 * under COMMFIELDS. Only when that list is non-empty does setData run: it parses the JSON and
 * pairs each fieldrevN value, formatted by formatResultFields, with the display name at the same
 * index. It then attaches a fixed icon list and hands both lists to CustomAdapterForCommMenu5.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommMenu5Total extends AppCompatActivity implements Constants {
    ListView lv;
    /**
     * Assigned midway through onCreate; the home and logo click listeners read it, which works
     * because no click can arrive until onCreate has returned.
     */
    Context context;
    /**
     * Row icons filled by setData in the same order as hrBeanList, so icon k belongs to row k;
     * CustomAdapterForCommMenu5 receives both lists together.
     */
    List<Integer> hrImages = new ArrayList<>();
    List<HierarchyBean> hrBeanList = new ArrayList<>();
    /**
     * Display names decoded from the COMMFIELDS preference; setData reads entries 1 to 27, so the
     * list must hold at least 28 entries, with entry 0 not shown here.
     */
    List<FieldNameBean> fieldNames;
    ArrayList prgmName;
    String response;
    HttpHandler asyncTask = new HttpHandler(this);
    JSONObject currentJsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.new_list);
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        ImageView toolbar = findViewById(R.id.logoXmarks);
        toolbar.setImageResource(R.drawable.commision);

        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);


        ImageView home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainMenu on top of this screen rather than finishing it.
                Intent intent2 = new Intent(context, MainMenu.class);
                context.startActivity(intent2);
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });


        Intent intentRead = getIntent();
        ImageView logo = findViewById(R.id.logoXmarks);
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String franchise = "";
                // Forwards the franchise id this screen was opened with to CommMenu4aChangeMenu,
                // so the change menu works on the same franchise.
                Intent readIntent = getIntent();
                franchise = readIntent.getStringExtra(FRANCHISEID);
                Intent intent = new Intent(context, CommMenu4aChangeMenu.class);
                intent.putExtra(FRANCHISEID, franchise);
                context.startActivity(intent);
            }
        });

        context = CommMenu5Total.this;
        lv = (ListView) findViewById(R.id.listView);
        TextView franchisetb = this.findViewById(R.id.textView1);
        // The header text is the raw franchise id from the intent.
        franchisetb.setText(intentRead.getStringExtra(FRANCHISEID));
        String data;
        data = intentRead.getStringExtra(COMMDETAILS);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        String fieldsArrayList = prefs.getString(COMMFIELDS, "");
        Type listType = new TypeToken<ArrayList<FieldNameBean>>() {
        }.getType();

        // A JSON array of FieldNameBean objects is expected; the TypeToken gives Gson the generic
        // element type, which a plain class literal would lose to erasure.
        fieldNames = gson.fromJson(fieldsArrayList, listType);

        // Without stored field names the rows could not be labelled, so the list is left without
        // an adapter.
        if (fieldNames != null && fieldNames.size() > 0) {
            setData(data);
        }
    } //on create ends here

    //on backpressed starts here

    public void onMyBackPressed() {
        super.onBackPressed();
    }

    //*********************************************************************
    //on backpressed events end here

    //**********************************************************************
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button, drawn with the menu icon set in onCreate, acts as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
    //******************************************************************************
    //Just to Make the JSON Handling More Convenient

    public JSONObject getJSONObject(JSONArray jArr, String val) {
        // Returns the first element whatever val holds; an empty array or any other failure is
        // printed and gives null.
        try {
            return jArr.getJSONObject(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    //************************************************************************

    //***********************************************************
    //ListView's Dataadaptor. The Data Is put here


    public void setData(String data) {

        // Without a COMMDETAILS extra there are no rows and no adapter.
        if(data!=null) {

            try {
                JSONObject obj = new JSONObject(data);
                // Builds rows from keys fieldrev1 to fieldrev27, each labelled with the name at
                // the same index, e.g. i = 3 pairs fieldrev3 with fieldNames.get(3). A missing key
                // throws JSONException, which skips the remaining rows, the icons and the adapter,
                // and is only printed.
                for (int i = 1; i < 28; ++i) {
                    String revStr = "fieldrev" + i;
                    hrBeanList.add(new HierarchyBean(fieldNames.get(i).getFieldDisplayName(), formatResultFields(obj.getString(revStr))));
                }
                // Exactly 27 icons, one per row above and in row order; adding or removing a row
                // needs the same change here.
                hrImages.add(R.drawable.prepaid);
                hrImages.add(R.drawable.prepaid);
                hrImages.add(R.drawable.bonusrecharge);
                hrImages.add(R.drawable.recharge);
                hrImages.add(R.drawable.postpaid);
                hrImages.add(R.drawable.postpaidbill);
                hrImages.add(R.drawable.mnp);
                hrImages.add(R.drawable.mbb);
                hrImages.add(R.drawable.cashin);
                hrImages.add(R.drawable.nationwide);
                hrImages.add(R.drawable.ga);
                hrImages.add(R.drawable.cyn);
                hrImages.add(R.drawable.postpaid);
                hrImages.add(R.drawable.prepaidtopost);
                hrImages.add(R.drawable.h5);
                hrImages.add(R.drawable.bonusrecharge);

                hrImages.add(R.drawable.h6);

                hrImages.add(R.drawable.ga);

                hrImages.add(R.drawable.handsets);

                hrImages.add(R.drawable.prepaidtopost);
                hrImages.add(R.drawable.h5);
                hrImages.add(R.drawable.ga);
                hrImages.add(R.drawable.achievedpercentage);
                hrImages.add(R.drawable.csd);


                hrImages.add(R.drawable.ga);

                hrImages.add(R.drawable.handsets);
                hrImages.add(R.drawable.prepaidtopost);


                // The adapter is set only once both lists are complete.
                lv.setAdapter(new CustomAdapterForCommMenu5(this, hrBeanList, hrImages));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    //-----------------------------------------------------------------------------------------------------------------------------------------------------------------
    public String formatResultFields(String value){
        // Rounds to a whole number with locale grouping separators and appends "/-", e.g.
        // "1234567.6" becomes "1,234,568/-" in an English locale; null or non-numeric input gives
        // "0/-".
        if(value!=null)
        {
            try{return String.format("%,.0f", Double.parseDouble(value))+"/-";}
            catch (Exception ex)
            { ex.printStackTrace();}

        }
        return "0/-";
    }

}
