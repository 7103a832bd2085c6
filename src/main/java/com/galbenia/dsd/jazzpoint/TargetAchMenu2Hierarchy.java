/*
 * Asks the backend for the hierarchy roles of the login saved in default SharedPreferences, then
 * shows them in the list once the answer arrives. onCreate wires the toolbar buttons and starts
 * HttpHandler with this activity as its delegate, so the reply comes back through processFinish.
 * That method parses the JSON, fills two parallel lists (one bean and one icon per role) and only
 * then sets the list's adapter.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the hierarchy roles for the saved login and lists one row per role, each with an icon
 * chosen by its level. A row opens that level's members (TargetAchMenu3hElements).
 */
public class TargetAchMenu2Hierarchy extends AppCompatActivity implements AsyncResponse, Constants
{
	ListView lv;
	Context context;
	/**
	 * Kept index-aligned with hrBeanList: entry i is the icon for role i, and the adapter takes
	 * both lists together.
	 */
	List<Integer> hrImages = new ArrayList<Integer>();
	List <HierarchyBean> hrBeanList = new ArrayList<HierarchyBean>();
	/**
	 * Created with the activity and started once in onCreate; an AsyncTask instance can only be
	 * executed once.
	 */
	HttpHandler asyncTaskHierarchy = new HttpHandler(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_list);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(myToolbar);

		ImageView imgLogo = (ImageView) findViewById( R.id.logoXmarks );
		imgLogo.setImageResource(R.drawable.target);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

		ImageView btnHome = (ImageView) findViewById( R.id.home );
		btnHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// context is assigned later in onCreate, but a click can only arrive after
				// onCreate returns, so it is set by then.
				Intent intent = new Intent(context, MainMenu.class);
				context.startActivity(intent);
			}
		});

		ImageView btnBack = (ImageView) findViewById( R.id.back );
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onMyBackPressed();
			}
		});

		context = this;
		lv=(ListView) findViewById(R.id.listView);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		String msisdn = sp.getString("MSISDN", "");
		String pass = sp.getString("PASS","");
		// The delegate must be set before execute, or the result has nowhere to go.
		asyncTaskHierarchy.delegate = this;
		// A missing saved login is sent as empty strings rather than failing here.
		asyncTaskHierarchy.execute("https://portal.example:443/js-webservice/getHierarchyForTargetCommUserwithLogin","1", msisdn, pass);
	}


	public void onMyBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void processFinish(String response) {
		// A null response leaves the screen with no adapter and an empty list.
		if(response!=null)
		{
			try {
				JSONObject json;

				json = new JSONObject(response);
				// Each of these keys is required: any missing one throws JSONException and skips
				// the whole list.
				Integer mylevel= json.getInt("level");
				String roleName = json.getString("roleName");
				String userName = json.getString("userName");
				JSONArray jArray = json.getJSONArray("hierarchyRoles");

				{
					// Zero roles still reaches setAdapter below, giving an empty list.
					if(jArray.length()>0)
					{
						for(int i=0;i <jArray.length();i++)
						{
							JSONObject o = jArray.getJSONObject(i);
							Integer roleLevel = o.getInt("level");
							String roleDesp = o.getString("role_name");
							HierarchyBean hb = new HierarchyBean();
							hb.setRoleLevel(roleLevel);
							// The id is the level itself, so two roles with the same level share
							// an id.
							hb.setId(roleLevel);
							hb.setRoleDesp(roleDesp);
							hrBeanList.add(hb);
							// Added in the same iteration as the bean, which keeps both lists the
							// same length.
							hrImages.add(imageForHierarchyLevel(roleLevel));

						}
					}

				}

				lv.setAdapter(new CustomAdapterForTarAchMenu2Hierarchy(this, hrBeanList, hrImages));

			} catch (JSONException e) {
				// Roles parsed before the failure stay in the lists, but no adapter is set.
				e.printStackTrace();
			}

		}

	}
	public int imageForHierarchyLevel(int level)
	{
		// Levels 1 to 7 map to h1 to h7; anything else, e.g. 0, -2 or 9, falls through to h8.
		if(level==1)
			return R.drawable.h1;
		else if(level==2)
			return R.drawable.h2;
		else if(level==3)
			return R.drawable.h3;
		else if(level==4)
			return R.drawable.h4;
		else if(level==5)
			return R.drawable.h5;
		else if(level==6)
			return R.drawable.h6;
		else if(level==7)
			return R.drawable.h7;
		else
			return R.drawable.h8;
	}


}
