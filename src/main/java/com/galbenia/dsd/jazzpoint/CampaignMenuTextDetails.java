/*
 * Shows the details of one campaign passed in by the previous screen. onCreate sets up a toolbar
 * with home and back icons, reads a CampaignBean from the launching Intent's extras and hands it
 * to processResponse. processResponse wraps eight of the bean's text fields as name/value
 * DefaultListBean rows, each with the same icon, and binds them to the ListView through a custom
 * adapter.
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

import java.util.ArrayList;
import java.util.List;

public class CampaignMenuTextDetails extends AppCompatActivity implements Constants {

    Context context;
    TextView txt;
    ListView lv;
    TouchImageView img;
    ArrayList prgmName;
    List<Integer> hrImages = new ArrayList<Integer>();
    List<DefaultListBean> ctBeanList = new ArrayList<>();
    HttpHandler asyncTaskforcampaign = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super .onCreate(savedInstanceState);
        setContentView(R.layout.new_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);

        context = this;
        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.campaign);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        ImageView home = (ImageView) findViewById(R.id.home);
        // The home icon always opens MainMenu as a new activity. The back icon below uses the
        // normal back handling instead.
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
            }
        });
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onMyBackPressed();
            }
        });

        txt = (TextView) findViewById(R.id.campaigntxt);
        img = (TouchImageView) findViewById(R.id.campaignimageView);
        Intent intent = getIntent();
        lv =(ListView)findViewById(R.id.listView);
        // The Intent must carry a CampaignBean under "CAMPAIGNSELECTEDOBJ". If there are no
        // extras, b is null and the next line throws NullPointerException. If only the key is
        // missing, null reaches processResponse, which throws on its first getter call.
        Bundle b = intent.getExtras();
        CampaignBean campBean = (CampaignBean)b.getSerializable("CAMPAIGNSELECTEDOBJ");
        processResponse(campBean);
    }

    /**
     * Each row's value is copied straight from the bean, so a field that was never set gives a row
     * whose value is null.
     */
    public void processResponse(CampaignBean campBean){

        DefaultListBean camBeanDescp = new DefaultListBean();
        camBeanDescp.setName("Campaign Description");
        camBeanDescp.setId(1);
        camBeanDescp.setValue(campBean.getCampaignText());
        // One icon id is added for each row built, which keeps hrImages at eight entries to match
        // the eight beans in ctBeanList. All icons are the same drawable, so adding the rows in a
        // different order below cannot pair a row with the wrong icon.
        hrImages.add(R.drawable.campaign);

        DefaultListBean camBeanTargetChnnl = new DefaultListBean();
        camBeanTargetChnnl.setName("Target Channel");
        camBeanTargetChnnl.setId(2);
        camBeanTargetChnnl.setValue(campBean.getTargetChannel());
        hrImages.add(R.drawable.campaign);

        DefaultListBean camBeanRewards = new DefaultListBean();
        camBeanRewards.setName("Rewards");
        camBeanRewards.setValue(campBean.getRewards());
        camBeanRewards.setId(3);
        hrImages.add(R.drawable.campaign);

        DefaultListBean camBeanCampaignType = new DefaultListBean();
        camBeanCampaignType.setName("Campaign Type");
        camBeanCampaignType.setId(4);
        camBeanCampaignType.setValue(campBean.getCampaignType());
        hrImages.add(R.drawable.campaign);

        DefaultListBean camBeanName = new DefaultListBean();
        camBeanName.setName("Campaign Name");
        camBeanName.setId(5);
        camBeanName.setValue(campBean.getCampaignName());
        hrImages.add(R.drawable.campaign);

        DefaultListBean camBeanKPI = new DefaultListBean();
        camBeanKPI.setName("KPI");
        camBeanKPI.setId(6);
        camBeanKPI.setValue(campBean.getKpi());
        hrImages.add(R.drawable.campaign);

        DefaultListBean camBeanMechanics = new DefaultListBean();
        camBeanMechanics.setName("Mechanics");
        camBeanMechanics.setId(7);
        camBeanMechanics.setValue(campBean.getMechanics());
        hrImages.add(R.drawable.campaign);

        DefaultListBean camBeanTagLine = new DefaultListBean();
        camBeanTagLine.setName("Tagline");
        camBeanTagLine.setId(8);
        camBeanTagLine.setValue(campBean.getTagline());
        hrImages.add(R.drawable.campaign);

        // Display order is set here, not by the ids. Rows appear as Name, Tagline, KPI, Target
        // Channel, Mechanics, Rewards, Campaign Type and Description, so the ids from top to
        // bottom are 5, 8, 6, 2, 7, 3, 4, 1.
        ctBeanList.add(camBeanName);
        ctBeanList.add(camBeanTagLine);
        ctBeanList.add(camBeanKPI);
        ctBeanList.add(camBeanTargetChnnl);
        ctBeanList.add(camBeanMechanics);
        ctBeanList.add(camBeanRewards);
        ctBeanList.add(camBeanCampaignType);
        ctBeanList.add(camBeanDescp);

        CustomAdapterForCampaignMenuTextDetails customAdapter = new CustomAdapterForCampaignMenuTextDetails(this, ctBeanList, hrImages);
        lv.setAdapter(customAdapter);
    }
    /**
     * Gives the back icon's click listener access to the activity's default back handling. Inside
     * the anonymous listener, super would refer to the listener's own superclass, not to the
     * activity's.
     */
    public void onMyBackPressed() {
        super.onBackPressed();
    }
}
