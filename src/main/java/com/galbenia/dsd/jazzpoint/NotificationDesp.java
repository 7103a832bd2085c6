/*
 * Displays a single notification handed over by Intent: the title and body come from the
 * notificationTitle and notificationbody extras and fill two text views. The toolbar's home icon
 * opens MainMenu, while its back icon runs the standard back action and closes this screen.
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

public class NotificationDesp extends AppCompatActivity implements Constants {

    Context context;
    ArrayList prgmName;
    ListView lv;


    List<Integer> hrImages = new ArrayList<Integer>();
    List<NotificationsBean> nbBeanList = new ArrayList<NotificationsBean>();

    String response;

    HttpHandler asyncTask = new HttpHandler(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notificationdesp);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.app_icon);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        ImageView home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // context is read only when the icon is tapped, which happens after onCreate has
                // assigned it below.
                Intent newIntent = new Intent(context, MainMenu.class);

                context.startActivity(newIntent);
            }
        });

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });
        // Assigned after the listeners are attached but before any tap can run them, so they
        // always find it set.
        context = this;

        TextView text1 = (TextView) findViewById(R.id.textView1);
        TextView text2 = (TextView) findViewById(R.id.textView2);

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        String username = settings.getString("MSISDN", "");
        String password = settings.getString("PASS", "");

        Intent getintent = getIntent();
        // A missing extra yields null, which setText shows as empty text.
        String val = getintent.getStringExtra("notificationTitle");
        String textbody = getintent.getStringExtra("notificationbody");
        text1.setText(val);
        text2.setText(textbody);


    }
    /**
     * Runs the default back behaviour, closing this screen and returning to whatever started it.
     */
    public void onMyBackPressed() {
        super.onBackPressed();
    }

}
