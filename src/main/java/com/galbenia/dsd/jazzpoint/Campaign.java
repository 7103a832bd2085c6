/*
 * Full view of one campaign: an image-based campaign is decoded from Base64 into the zoomable
 * image view, and any other shows its name as text. Without a campaign type in the intent,
 * onCreate shows the static obj directly. With one, it requests getAllCampaign with code 7 plus
 * the type, role and latest extras, and processFinish builds a small bean from the first result.
 * Both paths end in setContent.
 */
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Campaign extends AppCompatActivity implements AsyncResponse, Constants {
    Context context;
    TextView txt;
    /**
     * Created with the activity but executed only when the intent carries a campaign type.
     */
    HttpHandler asyncTaskforcampaign = new HttpHandler(this);
    TouchImageView img;
    /**
     * Set by the caller before this activity starts, unless the intent carries campaignType (from
     * CampaignRelease): then the campaign is fetched with request type "7" instead.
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
        // CAMPAIGNTYPE, CAMPAIGNROLE and CAMPAIGNLATEST are keys from Constants. Only the type
        // decides which path runs; the other two are passed along as they are, possibly null.
        String campaignType = getIntent().getStringExtra(CAMPAIGNTYPE);
        if (campaignType == null) {
            setContent(obj);
        } else {
            asyncTaskforcampaign.delegate = this;
            asyncTaskforcampaign.execute("https://portal.example:443/js-webservice/getAllCampaign", "7", campaignType,
                    getIntent().getStringExtra(CAMPAIGNROLE), getIntent().getStringExtra(CAMPAIGNLATEST));
        }

    }

    /**
     * Shows the first campaign of the reply, an array like AllCampaigns reads. A null or bad
     * reply leaves the screen empty.
     */
    @Override
    public void processFinish(String output) {
        try {
            JSONObject jsonObject = new JSONArray(output).getJSONObject(0);
            CampaignBean bean = new CampaignBean();
            // Only these three fields are set, because setContent reads no others for what it
            // displays.
            bean.setImageBased(jsonObject.getBoolean("isImageBased"));
            bean.setImagePath(jsonObject.getString("imagePath"));
            bean.setCampaignText(jsonObject.getString("campaignName"));
            setContent(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The image path field holds Base64 image data, not a location, and is decoded in memory.
     * Campaigns that are not image-based show getCampaignText, which AllCampaigns fills from
     * campaignName.
     */
    public void setContent(CampaignBean camp) {

        camp.getLatestCampaign();
        camp.getImagePath();

        if (camp.getImageBased()) {
            byte[] decodedString = Base64.decode(camp.getImagePath(),
                    Base64.DEFAULT);
            // decodeByteArray returns null when the bytes are not a known image format, which
            // leaves the image view blank.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0,
                    decodedString.length);
            img.setImageBitmap(bitmap);

        } else {
            txt.setText(camp.getCampaignText());

        }

    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

}
