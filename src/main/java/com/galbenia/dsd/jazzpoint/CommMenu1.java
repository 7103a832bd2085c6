/*
 * Shows the commission landing list. On creation it displays the saved commission update time,
 * then requests the list of active months from the web service through an HttpHandler whose
 * delegate is this activity. When the reply arrives, processFinish turns each JSON object into a
 * MonthBean. processResponse then stores the months as JSON under the "MonthList" preference and
 * fills the list view with two fixed entries. The toolbar's home icon opens MainMenu and its back
 * icon closes the screen.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommMenu1 extends AppCompatActivity implements AsyncResponse, Constants{

    Context context;
    ListView lv;
    List<Integer> hrImages = new ArrayList<Integer>();
    ArrayList prgmName;
    String response;
    List<DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();
    HttpHandler asyncTaskHierarchy = new HttpHandler(this);

    /**
     * Parses a stored timestamp of the form yyyy-MM-dd HH:mm:ss and returns the default locale's
     * full date followed by a 12-hour time, so 14:05:00 ends in "2:05 PM" in an English locale. A
     * string that does not parse, including the empty default used when no update time is saved,
     * yields an empty string.
     */
    public  String changeFormat(String time)  {

        String x = "";
        try {

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = fmt.parse(time);
            DateFormat dateFormat = new SimpleDateFormat("h:mm a");
            x = DateFormat.getDateInstance(DateFormat.FULL).format(date) + " "  + dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return x;
    }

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



        // The click listeners above read context only when tapped, which happens after onCreate
        // returns, so assigning it here still precedes any use.
        context = this;

        lv = (ListView)findViewById(R.id.listView) ;


        TextView tvName = (TextView) findViewById(R.id.textView1);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);

        String timeStamp = sp.getString("commissionLastUpdateTime","");


        tvName.setText(changeFormat(timeStamp));

        // Set before execute so the handler already has this activity as its delegate when the
        // request starts.
        asyncTaskHierarchy.delegate = this;
        asyncTaskHierarchy.execute(new String[] { "https://portal.example:443/js-webservice/getAllActiveMonths", "6" });


    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void processFinish(String output) {
        // A null reply or one that fails to parse shows nothing. An empty array also skips
        // processResponse, leaving the list empty and the saved month list unchanged.
        if (output != null) {

            try {
                JSONArray jsonarray = new JSONArray(output);
                List<MonthBean> monthBeanList = new ArrayList<MonthBean>();
                if(jsonarray.length() > 0) {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        MonthBean monthBean = getMonthFromObj(jsonObject);
                        monthBeanList.add(monthBean);
                    }
                    processResponse(monthBeanList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
    /**
     * Copies id, name, code, year and the integer value into a MonthBean. A missing or mistyped
     * key makes it return null, which processFinish adds to the list as is.
     */
    public MonthBean getMonthFromObj(JSONObject jsonObject)
    {
        try {

            MonthBean monthBean  = new MonthBean();
            monthBean.setId(jsonObject.getString("id"));
            monthBean.setName(jsonObject.getString("name"));
            monthBean.setCode(jsonObject.getString("code"));
            monthBean.setYear(jsonObject.getString("year"));
            monthBean.setValue(jsonObject.getInt("value"));

            return monthBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds two fixed rows and adds their icons in the same order, so hrImages positions 0 and 1
     * match ctBeanList positions 0 and 1 for the adapter. Both lists are appended to, not cleared,
     * so each call adds two more rows.
     */
    public void processResponse(List<MonthBean> monthBeanList)
    {

        DefaultListBean defaultListBean1 = new DefaultListBean();
        defaultListBean1.setName("My Commission");
        defaultListBean1.setId(1);
        hrImages.add(R.drawable.tarach1);

        DefaultListBean defaultListBean2 = new DefaultListBean();
        defaultListBean2.setName("My Hierarchy Commission");
        defaultListBean2.setId(2);
        hrImages.add(R.drawable.tarach2);


        ctBeanList.add(defaultListBean1);
        ctBeanList.add(defaultListBean2);


        // commit writes synchronously, so the MonthList entry is stored before the adapter is set.
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        Gson gson= new Gson();
        String jsonMonthList=gson.toJson(monthBeanList);
        editor.putString("MonthList", jsonMonthList);
        editor.commit();
        CustomAdapterForCommMenu1 adapter = new CustomAdapterForCommMenu1(this ,ctBeanList,hrImages);
        lv.setAdapter(adapter);
    }

}
