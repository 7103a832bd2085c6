/*
 * Bundle category menu that needs no server call. onCreate wires the toolbar buttons, then
 * processResponse builds a fixed list of three entries (Data, Hybrid, LBCs), each with its own
 * icon, and hands both lists to CustomAdapterForBundleMenu1. changeFormat is a standalone helper
 * that turns a timestamp string into readable text.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class BundleMenu1 extends AppCompatActivity implements Constants {

    Context context;
    ListView lv;
    ArrayList prgmName;
    String response;
    /**
     * Parallel to ctBeanList: icon i belongs to entry i, so both must be appended in the same
     * order.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();

    /**
     * Expects yyyy-MM-dd HH:mm:ss input and returns the full date in the device locale, followed
     * by a 12-hour time with the seconds dropped. For instance, a time part of 14:07:05 ends the
     * result with 2:07 PM in an English locale. Text that fails to parse returns an empty string.
     */
    public String changeFormat(String date) {
        String outputText = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date d1 = dateFormat.parse(date);
            DateFormat date1 = DateFormat.getDateInstance(DateFormat.FULL);
            String outputDate = date1.format(d1.getTime());
            SimpleDateFormat newDf = new SimpleDateFormat(
                    "h:mm a");
            String outputTime = newDf.format(d1.getTime());
            outputText = outputDate + " " + outputTime;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.bundle);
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
        TextView tv = (TextView) findViewById(R.id.textView1);

        processResponse();

    }

    /**
     * The ids 1 to 3 follow display order. Each icon is added as its entry is built, while the
     * entries go into ctBeanList afterwards in the same order, so the indexes still match.
     */
    public void processResponse() {

        DefaultListBean d1 = new DefaultListBean();
        d1.setName("Data");
        d1.setId(1);
        hrImages.add(R.drawable.data);
        DefaultListBean d2 = new DefaultListBean();
        d2.setName("Hybrid");
        d2.setId(2);
        hrImages.add(R.drawable.hybrid);
        DefaultListBean d3 = new DefaultListBean();
        d3.setName("LBCs");
        d3.setId(3);
        hrImages.add(R.drawable.lbc);
        ctBeanList.add(d1);
        ctBeanList.add(d2);
        ctBeanList.add(d3);

        lv.setAdapter(new CustomAdapterForBundleMenu1(this, ctBeanList,
                hrImages));
    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

}
