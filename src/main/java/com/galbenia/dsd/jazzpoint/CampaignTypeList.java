/*
 * Builds three fixed rows, each a name, an id and an icon, and passes them with the role from the
 * starting intent to the row adapter, which receives the lists already filled. The role extra is
 * read in onCreate without a check, so a missing one reaches the adapter as null. The toolbar's
 * Home button opens MainMenu.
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
 * Fixed list of campaign types for the role picked on CampaignHierarchyList, built locally with no
 * network request. The picked type id and the role go on to CampaignRelease.
 */
public class CampaignTypeList extends AppCompatActivity implements Constants {

    ListView lv;
    Context context;
    /**
     * Index n holds the icon of the row at index n of ctBeanList.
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
        txtView.setText("Please select campaign Type to view its campaign");

        // The order of the add calls sets the display order; hrImages stays index-aligned.
        DefaultListBean recharge = new DefaultListBean();
        recharge.setName("Recharge");
        // The ids 1 to 3 are what each bean carries onward; here each equals its position plus
        // one, so Recharge at index 0 has id 1.
        recharge.setId(1);
        hrImages.add(R.drawable.recharge);
        DefaultListBean acquisition = new DefaultListBean();
        acquisition.setName("Acquisition");
        acquisition.setId(2);
        hrImages.add(R.drawable.ga);
        DefaultListBean mfs = new DefaultListBean();
        mfs.setName("MFS");
        mfs.setId(3);
        hrImages.add(R.drawable.mfswallet);
        ctBeanList.add(recharge);
        ctBeanList.add(acquisition);
        ctBeanList.add(mfs);

        lv.setAdapter(new CustomAdapterForCampaignTypeList(this, getIntent().getStringExtra(CAMPAIGNROLE), ctBeanList, hrImages));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // This starts a new MainMenu instead of finishing this screen, and returning true
                // marks the tap as handled.
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
