/*
 * First profile menu screen: onCreate sets up the toolbar with home and back buttons, shows the
 * formatted profileLastUpdateTime preference and fills the list with two fixed entries.
 * processResponse builds those entries locally, with no network call. It keeps each image at the
 * same index as its bean, and the two parallel lists go to CustomAdapterForProfileMenu1.
 */
package com.galbenia.dsd.jazzpoint;

import android.annotation.SuppressLint;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ProfileMenu1 extends AppCompatActivity implements Constants
{
	ListView lv;
	ArrayList prgmName;
	Context context;
	String response;
	List<Integer> hrImages = new ArrayList<Integer>();
	List <DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();
	
	/**
	 * Reparses a stored time and returns the locale's full date form plus a 12-hour time, e.g. a
	 * time part of 14:05:00 ends in "2:05 PM" in an English locale; text not in the expected
	 * pattern, including an empty string, returns "".
	 */
	public String changeFormat( String dateTime ){
		try {
			@SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = df.parse(dateTime);
			DateFormat dateFormat2 = DateFormat.getDateInstance(DateFormat.FULL);
			@SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("h:mm a");
			return dateFormat2.format(date) + " " +sdf2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_list);

		Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
		setSupportActionBar(myToolbar);
		
		ImageView imgLogo = (ImageView) findViewById( R.id.logoXmarks );
		imgLogo.setImageResource(R.drawable.profile);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
		
		ImageView btnHome = (ImageView) findViewById( R.id.home );
		btnHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// context is assigned further down in onCreate, but this listener reads it only on
				// a click, which comes after onCreate has finished.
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
		TextView t1 = (TextView) findViewById(R.id.textView1);
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context); 
		// A missing preference yields "", which changeFormat turns into an empty label.
		t1.setText(changeFormat(sp.getString("profileLastUpdateTime", "")));
		processResponse();

	} 


	public void onMyBackPressed() {

		super.onBackPressed();

	}

	public void processResponse()
	{
		DefaultListBean bean = new DefaultListBean();
		bean.setName("My Profile");
		bean.setId(1);
		// Each image is added right after its bean is made, and the beans are added in the same
		// order, so indexes 0 and 1 line up in both lists.
		hrImages.add(R.drawable.tarach1);

		DefaultListBean hr2 = new DefaultListBean();
		hr2.setName("My Hierarchy Profiles");
		hr2.setId(2);
		hrImages.add(R.drawable.tarach2);


		ctBeanList.add(bean);
		ctBeanList.add(hr2);

		lv.setAdapter(new CustomAdapterForProfileMenu1(this, ctBeanList, hrImages));

	}



}
