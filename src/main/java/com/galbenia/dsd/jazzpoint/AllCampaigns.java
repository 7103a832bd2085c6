/*
 * Shows the campaigns the server returns, with the first as a large top tile and the rest in a
 * grid. onCreate wires the toolbar buttons and shows the stored last-update time. It then sends a
 * getAllCampaign request with the saved MSISDN and password. processFinish turns the JSON array
 * into CampaignBean objects and takes the first one out of cbList for the tile; setFirstBut sets
 * how the tile looks, and a click on it opens Campaign or CampaignMenuTextDetails. Whatever is
 * left in cbList feeds the grid adapter.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCampaigns extends AppCompatActivity implements AsyncResponse,
		Constants {

	/**
	 * The campaign on the top tile, kept here after it leaves cbList so the tile's click handler
	 * can still pass it on.
	 */
	CampaignBean firstObj;
	Context context;
	GridView gv;
	String response;
	Button gvForTopTile;
	HttpHandler asyncTaskforcampaign = new HttpHandler(this);
	/**
	 * Filled by processFinish in reply order; once the first entry moves to the tile, it holds
	 * only the grid's campaigns.
	 */
	final List<CampaignBean> cbList = new ArrayList<CampaignBean>();

	List<Integer> cImages = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campaign_all);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(myToolbar);

		ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
		logo.setImageResource(R.drawable.campaign);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// get your support action bar and set your custom back arrow
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
		ImageView home = (ImageView) findViewById(R.id.home);
		// The handler reads context only when clicked, and by then onCreate has set it further
		// down.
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
		gvForTopTile = (Button) findViewById(R.id.gvForTopTile);
		gv = (GridView) findViewById(R.id.gv);
		context = this;
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Missing keys fall back to empty strings, which are still sent with the request.
		String msisdn = prefs.getString("MSISDN", "");
		String pass = prefs.getString("PASS", "");
		String lastUpdateTime = prefs.getString("campLastUpdateTime", "");

		TextView lut = (TextView) findViewById(R.id.textView1);
		lut.setText(lastUpdateTime);

		// Setting delegate before execute routes the reply text back to this activity's
		// processFinish.
		asyncTaskforcampaign.delegate = this;
		asyncTaskforcampaign.execute(
				"https://portal.example:443/js-webservice/getAllCampaign",
				"9", msisdn, pass, "1");
		String[] values = new String[] { "Catalina ironwood", "Cabinet cherry",
				"Pale corydalis", "Pink corydalis", "Pink corydalis",
				"Pink corydalis", "Pink corydalis", "Pink corydalis",
				"Pink corydalis", "Pink corydalis", "Pink corydalis",
				"Pink corydalis", "Pink corydalis", "Pink corydalis",
				"Pink corydalis", "Pink corydalis", "Land cress",
				"Coast polypody", "Water fern" };

	}

	public void onMyBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void processFinish(String output) {
		// A null reply leaves both the tile and the grid empty, while an empty array still
		// installs an empty grid adapter below.
		if (output != null) {
			try {
				JSONArray jsonArray = new JSONArray(output);
				if (jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						// Every key is read with a required getter, so one missing or mistyped
						// field jumps to the catch. That leaves the tile unset and the grid
						// without an adapter, even for items already parsed.
						Integer id = jsonObject.getInt("id");
						String latestCampaign = jsonObject
								.getString("latestCampaign");
						String imagePath = jsonObject.getString("imagePath");
						String thumbnailImagePath = jsonObject
								.getString("thumbnailImagePath");
						String campaignName = jsonObject
								.getString("campaignName");
						Boolean imageBased = jsonObject
								.getBoolean("isImageBased");
						CampaignBean bean = new CampaignBean();
						bean.setId(id);
						// campaignName fills both the display text and the name;
						// Campaign.setContent shows the display text for campaigns that are not
						// image-based.
						bean.setCampaignText(campaignName);
						bean.setImageBased(imageBased);
						bean.setImagePath(imagePath);
						bean.setThumbnailImagePath(thumbnailImagePath);
						bean.setLatestCampaign(latestCampaign);

						bean.setTargetChannel(jsonObject
								.getString("targetChannel"));
						bean.setDurationFrom(jsonObject
								.getString("durationFrom"));
						bean.setCampaignType(jsonObject
								.getString("campaignType"));
						bean.setCampaignName(jsonObject
								.getString("campaignName"));
						bean.setFromDate(jsonObject.getString("fromDate"));
						bean.setToDate(jsonObject.getString("toDate"));

						bean.setKpi(jsonObject.getString("kpi"));
						bean.setMechanics(jsonObject.getString("mechanics"));
						bean.setRewards(jsonObject.getString("rewards"));
						bean.setTagline(jsonObject.getString("tagline"));

						cbList.add(bean);
					}
				}
				if (cbList.size() > 0) {
					firstObj = cbList.get(0);
					setFirstBut(firstObj);
					// Copied into a final local so the click handler can read it. With three
					// campaigns, the tile gets the first and the grid the other two.
					final Boolean isImageBased = firstObj.getImageBased();
					gvForTopTile.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							if (isImageBased) {
								// Campaign reads this static field when started without a campaign
								// type extra, so it must be set before startActivity.
								Campaign.obj = firstObj;
								Intent intent = new Intent(context,
										Campaign.class);
								context.startActivity(intent);
							} else {
								Intent intent = new Intent(context,
										CampaignMenuTextDetails.class);
								intent.putExtra("CAMPAIGNSELECTEDOBJ",
										firstObj);
								context.startActivity(intent);
							}
						}
					});
					// Removing the entry after the listener is built is fine, because the handler
					// holds firstObj itself, not an index into cbList.
					cbList.remove(0);

				}
				gv.setAdapter(new CustomAdapterForCampaignAll(this, cbList));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Image campaigns take the tile background from thumbnailImagePath, which holds Base64 image
	 * data rather than a path; text campaigns show the tagline instead. Uses context, so it runs
	 * only after onCreate has set it.
	 */
	public void setFirstBut(CampaignBean obj) {
		if (obj.getImageBased()) {
			byte[] decodedString = Base64.decode(obj.getThumbnailImagePath(),
					Base64.DEFAULT);
			Bitmap image = BitmapFactory.decodeByteArray(decodedString, 0,
					decodedString.length);
			BitmapDrawable background = new BitmapDrawable(
					context.getResources(), image);
			gvForTopTile.setBackground(background);
		} else {
			gvForTopTile.setText(obj.getTagline());

		}
	}

}
