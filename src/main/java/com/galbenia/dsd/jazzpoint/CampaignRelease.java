/*
 * Shows a two-row list and passes the campaign type and role from the starting intent unchanged to
 * the row adapter, together with the rows and their icons. The rows are built in onCreate before
 * the adapter is set, and the toolbar's Home button opens MainMenu.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed choice between the latest campaign (id 1, as AllCampaigns asks with isLatest "1") and the
 * previous ones (id 0) of the type and role passed in. Campaign then fetches the one picked.
 */
public class CampaignRelease extends AppCompatActivity implements Constants {

    ListView lv;
    Context context;
    /**
     * Holds one icon per row, added in the same order as ctBeanList, so index n of each list
     * describes row n.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super .onCreate(savedInstanceState);
        setContentView(R.layout.new_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Home");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.campaign);

        context = this;
        lv =(ListView)findViewById(R.id.listView);
        TextView txtView = (TextView) findViewById(R.id.textView1);
        txtView.setText("Please select release to view its campaign");

        DefaultListBean latest = new DefaultListBean();
        latest.setName("Latest");
        latest.setId(1);
        hrImages.add(R.drawable.campaign);
        DefaultListBean previous = new DefaultListBean();
        previous.setName("Previous");
        previous.setId(0);
        hrImages.add(R.drawable.campaign);
        ctBeanList.add(latest);
        ctBeanList.add(previous);

        // getStringExtra gives null for an extra the caller did not put, and both values are
        // passed on without a check.
        Intent intent = getIntent();
        lv.setAdapter(new CustomAdapterForCampaignReleaseList(this, intent.getStringExtra(CAMPAIGNTYPE), intent.getStringExtra(CAMPAIGNROLE), ctBeanList, hrImages));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // Home starts MainMenu as a new activity on top of the stack rather than finishing
                // this one; no flags are set on the intent.
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
