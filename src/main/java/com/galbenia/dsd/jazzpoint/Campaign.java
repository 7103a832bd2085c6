package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows one campaign, either as a zoomable image or as text.
 */
public class Campaign extends AppCompatActivity implements Constants {
    Context context;
    TextView txt;
    HttpHandler asyncTaskforcampaign = new HttpHandler(this);
    TouchImageView img;
    /**
     * Set by the caller before this activity starts. It must be non-null by onCreate, because
     * setContent dereferences it.
     */
    public static CampaignBean obj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        context = this;
        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.campaign);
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
        txt = (TextView) findViewById(R.id.campaigntxt);
        img = (TouchImageView) findViewById(R.id.campaignimageView);
        setContent(obj);

    }

    public void setContent(CampaignBean camp) {

        camp.getLatestCampaign();
        camp.getImagePath();

        // Image campaigns decode imagePath as Base64 image data, which is the full image rather
        // than the list thumbnail.
        if (camp.getImageBased()) {
            byte[] decodedString = Base64.decode(camp.getImagePath(),
                    Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0,
                    decodedString.length);
            img.setImageBitmap(bitmap);

        } else {
            String content = camp.getCampaignText();
            txt.setText(content);

        }

    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

}
