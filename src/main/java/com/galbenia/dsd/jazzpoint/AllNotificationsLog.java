/*
 * Lists the user's notification log. onCreate wires the toolbar buttons and requests
 * getNotificationLog with the saved MSISDN and password. processFinish turns the returned JSON
 * array into NotificationsBean rows, each with a formatted date, and gives every row the same jazz
 * icon in hrImages. Both lists then go to the list adapter together.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllNotificationsLog extends AppCompatActivity implements AsyncResponse,Constants {
    Context context;
    ListView lv;
    ArrayList prgmName;
    String response;
    /**
     * Kept parallel to nbBeanList, so entry i is the icon for notification i.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<NotificationsBean> nbBeanList = new ArrayList<NotificationsBean>();
    HttpHandler asyncTaskforNotificationLog = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.app_icon);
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

        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(context);
        String msisdn = prefs.getString("MSISDN", "");
        String pass = prefs.getString("PASS", "");

        // delegate must be set before execute so the reply reaches processFinish.
        asyncTaskforNotificationLog.delegate = this;
        asyncTaskforNotificationLog.execute(
                "https://portal.example:443/js-webservice/getNotificationLog",
                "1", msisdn, pass);

    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void processFinish(String output) {
        if (output != null) {
            try {
                JSONArray jsonArray = new JSONArray(output);
                // An empty array skips the loop but still installs an empty adapter below.
                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Integer id = jsonObject.getInt("id");
                        String title = jsonObject.getString("title");
                        String body = jsonObject.getString("body");
                        // transTime is read as epoch milliseconds and stored only as the
                        // dd-MM-yyyy string that getDate makes from it.
                        Long time = jsonObject.getLong("transTime");

                        NotificationsBean nb = new NotificationsBean();
                        nb.setId(id);
                        nb.setTitle(title);
                        nb.setBody(body);
                        nb.setTime(getDate(time));
                        nbBeanList.add(nb);
                        // Added in the same iteration as the bean, so the two lists always have
                        // the same length.
                        hrImages.add(R.drawable.jazz);

                    }

                }
                lv.setAdapter(new CustomAdapterForAllNotificationsLog(
                        this, nbBeanList, hrImages));

            } catch (JSONException e) {
                // Only JSONException is caught. A missing key in any item aborts the loop here and
                // no adapter is set, so the list stays empty; other exception types are not
                // caught.
                e.printStackTrace();
            }
        }

    }

    /**
     * The Calendar uses the device's default time zone, and Locale.ENGLISH sets only the locale,
     * so the same timestamp can show a different day on devices in different zones. The pattern
     * gives a two-digit day and month and a four-digit year joined by hyphens.
     */
    private String getDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(timeStamp);
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

    /**
     * Levels 1 to 6 map to h1 to h6, and both 0 and 7 give h7. Any other value, including a
     * negative one, gives h8: for example, 3 gives h3 and 9 gives h8.
     */
    public int imageForHierarchyLevel(int level) {
        if (level == 0)
            return R.drawable.h7;
        else if (level == 1)
            return R.drawable.h1;
        else if (level == 2)
            return R.drawable.h2;
        else if (level == 3)
            return R.drawable.h3;
        else if (level == 4)
            return R.drawable.h4;
        else if (level == 5)
            return R.drawable.h5;
        else if (level == 6)
            return R.drawable.h6;
        else if (level == 7)
            return R.drawable.h7;
        else
            return R.drawable.h8;
    }

}
