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

/**
 * Fixed Targets and Achievements menu, built locally with no network request. The ids are the ones
 * CustomAdapterForTarAchMenu1 routes on: 1 own KPIs, 2 the hierarchy, 4 the KPI weights.
 */
public class TargetAchMenu1 extends AppCompatActivity implements Constants
{
	ListView lv;
	Context context;
	List<Integer> hrImages = new ArrayList<Integer>();
	List <DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();

	/**
	 * Turns "yyyy-MM-dd HH:mm:ss" into the default locale's full date followed by 12-hour time.
	 * Returns "" when the text does not parse, including the empty preference default.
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
		t1.setText(changeFormat(sp.getString(KPILASTUPDATETIME, "")));
		processResponse();
	}

	public void onMyBackPressed() {
		super.onBackPressed();
	}

	/**
	 * hrImages and ctBeanList are filled in the same order, so index n of each refers to the same
	 * entry.
	 */
	public void processResponse()
	{
		DefaultListBean bean = new DefaultListBean();
		bean.setName("My Targets and Achievements");
		bean.setId(1);
		hrImages.add(R.drawable.tarach1);

		DefaultListBean hr2 = new DefaultListBean();
		hr2.setName("My Hierarchy Targets and Achievements");
		hr2.setId(2);
		hrImages.add(R.drawable.tarach2);

		DefaultListBean hr4 = new DefaultListBean();
		hr4.setName("KPI Weightage");
		hr4.setId(4);
		hrImages.add(R.drawable.weightage);

		ctBeanList.add(bean);
		ctBeanList.add(hr2);
		ctBeanList.add(hr4);

		lv.setAdapter(new CustomAdapterForTarAchMenu1(this, ctBeanList, hrImages));
	}
}
