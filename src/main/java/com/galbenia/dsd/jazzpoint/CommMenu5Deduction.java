/*
 * Shows 14 deduction amounts for a franchise from data passed in, without a network request.
 * onCreate reads the "COMMDETAILS" JSON string from the intent and the field labels stored as Gson
 * JSON under "COMMFIELDS" in default shared preferences. Only when those labels decode to a
 * non-empty list does setData pair labels 29 to 42 with values fielddeduction1 to
 * fielddeduction14. It formats each amount with formatResultFields and binds the rows, plus 14
 * icons, to the list.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommMenu5Deduction extends AppCompatActivity implements Constants {
    ListView lv;
    Context context;
    List<Integer> hrImages = new ArrayList<Integer>();
    /**
     * One bean per deduction, holding its display label and its formatted amount.
     */
    List<HierarchyBean> hrBeanList = new ArrayList<HierarchyBean>();
    HttpHandler asyncTask = new HttpHandler(this);
    List<FieldNameBean> fieldNames;
    JSONObject currentJsonObject;
    ArrayList prgmName;
    String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);
        //The following few lines of code is for bringing some changes in action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        ImageView imgView = (ImageView) findViewById(R.id.logoXmarks);
        imgView.setImageResource(R.drawable.commision);

        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.menu);
        ImageView imgHome = (ImageView) findViewById(R.id.home);
        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);
            }
        });
        //The following few lines of code is for bringing some changes in action bar.
        ImageView imgBack = (ImageView)findViewById(R.id.back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fr = getIntent().getStringExtra("FRANCHISEID");
                Intent intent = new Intent(context, CommMenu4aChangeMenu.class);
                intent.putExtra("FRANCHISEID", fr);
                context.startActivity(intent);
            }
        });
        context = this;
        lv = (ListView) findViewById(R.id.listView);
        Intent intent = getIntent();
        // A JSON object string; when it is absent, setData does nothing and the list stays empty.
        String commDetails = intent.getStringExtra("COMMDETAILS");
        TextView txt = (TextView) findViewById(R.id.textView1);
        txt.setText(intent.getStringExtra("FRANCHISEID"));
        SharedPreferences preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = preferences.getString("COMMFIELDS", "");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FieldNameBean elements instead of generic maps.
        Type type = new TypeToken<ArrayList<FieldNameBean>>() {
        }.getType();
        fieldNames = gson.fromJson(json, type);
        // setData reads indices 29 to 42, so the list must hold at least 43 entries; this check
        // only rules out null and empty.
        if (fieldNames != null && fieldNames.size() > 0) {
            setData(commDetails);
        }
    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button acts as back.
        if (id == android.R.id.home) {
            super.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns null after printing the stack trace when element 0 cannot be read.
     */
    public JSONObject getJSONObject(JSONArray jArr, String index) {
        try {
            return jArr.getJSONObject(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public void setData(String commDetails) {
        HierarchyBean hrBean = null;
        if (commDetails != null) {
            try {
                JSONObject obj = new JSONObject(commDetails);
                // Field names 29..42 hold the labels of deductions 1..14.
                for (int i = 29; i < 29 + 14; i++) {
                    // For example, i = 29 gives deduction 1 labelled by fieldNames.get(29), and i
                    // = 42 gives deduction 14.
                    int deductionNo = i - 28;
                    // A missing key throws JSONException; beans already added stay in the list,
                    // but the icons and adapter below are skipped.
                    hrBean = new HierarchyBean(fieldNames.get(i).getFieldDisplayName(), formatResultFields(obj.getString("fielddeduction" + deductionNo)));
                    hrBeanList.add(hrBean);
                }
                // Fourteen icons, one per deduction in the same order as the beans.
                hrImages.add(R.drawable.witholding);
                hrImages.add(R.drawable.salestax);
                hrImages.add(R.drawable.penalty);
                hrImages.add(R.drawable.h5);
                hrImages.add(R.drawable.postpaid);
                hrImages.add(R.drawable.witholding);
                hrImages.add(R.drawable.salestax);
                hrImages.add(R.drawable.securitydeposit);
                hrImages.add(R.drawable.tarach3);
                hrImages.add(R.drawable.tax);
                hrImages.add(R.drawable.handsets);
                hrImages.add(R.drawable.cashin);
                hrImages.add(R.drawable.securitydeposit);
                hrImages.add(R.drawable.upfrontcommission);
                // Reached only if all 14 values were read, so the list is bound all at once or not
                // at all.
                lv.setAdapter(new CustomAdapterForCommMenu5(CommMenu5Deduction.this, hrBeanList, hrImages));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Rounds to a whole number with the default locale's grouping, so "1234567.6" becomes
     * "1,234,568/-"; null or unparsable input gives "0/-".
     */
    public String formatResultFields(String result) {
        String returnResult = "0/-";
        if (result != null) {
            try {
                double resultOfField = Double.parseDouble(result);
                returnResult = String.format("%,.0f", resultOfField) + "/-";
            } catch (Exception ex) {
                ex.printStackTrace();
                returnResult = "0/-";
            }
        }
        return returnResult;
    }


    /**
     * Returns the same drawable for every level, whatever the argument.
     */
    public int imageForHierarchyLevel(int hierarchyLevel) {
        return R.drawable.commision;
    }
}
