/*
 * Runs the home screen after login: it greets the user from saved preferences, wires tiles and a
 * navigation drawer to other screens, and on creation starts two server requests.
 * GetAllBannerImages turns its JSON reply into bnList, then fillSlider turns each entry into an
 * auto-cycling slide. GetKPIS reads three KPI objects and passes one to each of processGraph1 to
 * processGraph3, and a tap on any of those circles runs goToMyPerformance. The USERNAME,
 * MAINUSERNAME, MSISDN and PASS preferences are shared with the login flow; logging out, by button
 * or back key, removes PASS before returning to LoginPage.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.white.progressview.CircleProgressView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainMenu extends AppCompatActivity implements BaseSliderView.OnSliderClickListener,
		ViewPagerEx.OnPageChangeListener, Constants {

    Context context;
    ArrayList prgmName;
    ListView lv;
    TextView user;

    List<Integer> prgmImages = new ArrayList<Integer>();
    List<FranchiseBean> prgmNameList = new ArrayList<FranchiseBean>();

	/**
	 * Start value and duration factor for the progress animations drawn by processGraph1 to
	 * processGraph3.
	 */
	int defaultStart = 0;
	int defaultvalue = 20;

	private SliderLayout mDemoSlider;
	GetAllBannerImages bnimgs;

	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private String mActivityTitle;
	private ArrayAdapter<String> mAdapter;
	private ListView mDrawerList;

	/**
	 * Filled by setDataofBanners from the banner reply and read by fillSlider; it stays null until
	 * a non-empty reply arrives.
	 */
	List<BannerImagesBean> bnList;

	/**
	 * Sends the banner request as soon as it is constructed and builds the slider from the reply.
	 */
	public class GetAllBannerImages implements AsyncResponse {

		public GetAllBannerImages() {
			HttpHandler asyncTask = new HttpHandler(MainMenu.this);
			// The delegate is set before execute so the reply has a receiver when it comes back.
			asyncTask.delegate = this;

			asyncTask.execute("https://app-portal.example:443/js-webservice/getAllBannerImages", "6");
		}

		@Override
		public void processFinish(String result) {
			setDataofBanners(result);
		}

		public void setDataofBanners(String result){
			// A null or empty reply leaves bnList and the slider untouched.
			if (result != null && !result.isEmpty()) {
				JSONArray jsonArr = null;
				// A fresh list replaces any earlier one, so slides are built only from this
				// reply's entries.
				bnList = new ArrayList<BannerImagesBean>();
				try {
					jsonArr = new JSONArray(result);

					if (jsonArr.length() > 0) {

						BannerImagesBean bean;
                        JSONObject jObj;

						for (int i = 0; i < jsonArr.length(); i++) {

                            jObj = jsonArr.getJSONObject(i);

							bean = new BannerImagesBean();

							// Ids are array positions, so the third banner gets id 2.
							bean.setId(i);
							bean.setTitle(jObj.getString("name"));
							bean.setImageName(jObj.getString("image"));

                            bnList.add(bean);
						}
					}

				} catch (JSONException e) {
					// A malformed entry ends parsing here; entries read before it stay in bnList
					// and are still shown by fillSlider.
					e.printStackTrace();
				}

				try {
					// Runs even when the array was empty, in which case no slide is added.
					fillSlider();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        // Must be set before GetKPIS is constructed below, because its constructor reads
        // preferences through this field.
        context = this;

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(context);
        String userName = settings.getString("USERNAME", "");
        String mainUserName = settings.getString("MAINUSERNAME", "");

        user = (TextView) findViewById(R.id.userWellcome);
        user.setPaintFlags(user.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // A missing MAINUSERNAME gives the empty default, so the text reads just "Welcome ".
        user.setText("Welcome "+mainUserName);

		LinearLayout logout = (LinearLayout) findViewById(R.id.logout);
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
				SharedPreferences.Editor editor = settings.edit();
				// Putting null for PASS removes the key, so later reads get their default; commit
				// writes synchronously before the login screen starts.
				editor.putString("PASS", null);
				editor.commit();

				startActivity(new Intent(MainMenu.this, LoginPage.class));
				// finish removes this screen, so going back from the login page does not return to
				// it.
				finish();
			}
		});

		LinearLayout camp = (LinearLayout) findViewById(R.id.button1);
		camp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, AllCampaigns.class));
			}
		});

		LinearLayout TarGetAch = (LinearLayout) findViewById(R.id.button2);
		TarGetAch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, TargetAchMenu1.class));
			}
		});

		LinearLayout commission = (LinearLayout) findViewById(R.id.button3);
		commission.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, CommMenu1.class));
			}
		});

		LinearLayout profile = (LinearLayout) findViewById(R.id.button7);
		profile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, ProfileMenu1.class));
			}
		});

		LinearLayout ProductBundle = (LinearLayout) findViewById(R.id.button9);
		ProductBundle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainMenu.this, BundleMenu1.class));
			}
		});

		mDemoSlider = (SliderLayout)findViewById(R.id.slider);

		// Both requests start here, and their replies come back later through processFinish. The
		// GetKPIS instance is not kept, since its work runs entirely through its callback.
		bnimgs = new GetAllBannerImages(); //For Slider PICS
		new GetKPIS();

		mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
		mDemoSlider.setCustomAnimation(new DescriptionAnimation());
		mDemoSlider.setDuration(4000);
		// This activity receives page changes, which onPageSelected only logs.
		mDemoSlider.addOnPageChangeListener(this);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

		navigationView.setNavigationItemSelectedListener(
				new NavigationView.OnNavigationItemSelectedListener() {
					@Override
					public boolean onNavigationItemSelected(MenuItem menuItem) {
						// Marks the tapped item and closes the drawer before opening its screen.
						menuItem.setChecked(true);
						// Handle navigation view item clicks here.
						mDrawerLayout.closeDrawers();

						int id = menuItem.getItemId();

						// The two ids are checked separately, and any other item only closes the
						// drawer. Returning true keeps the item shown as selected.
						if (id == R.id.changepass) {
							Intent newIntent = new Intent(MainMenu.this, ChangePassword.class);
							startActivity(newIntent);

							Toast.makeText(MainMenu.this, "Change Password", Toast.LENGTH_LONG).show();
						}

						if (id == R.id.notification) {
							Intent newIntent = new Intent(MainMenu.this, AllNotificationsLog.class);
							startActivity(newIntent);

							Toast.makeText(MainMenu.this, "Notifications", Toast.LENGTH_LONG).show();
						}

						return true;
					}
				});

		ImageView menu = (ImageView) findViewById(R.id.menu);
		menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(GravityCompat.START);
			}
		});

    }

	public void processGraph1(String seriestext, int progressVal, String seriesColor){
        final CircleProgressView circleProgress1 = (CircleProgressView) findViewById(R.id.circle_progress1);
        // The third argument grows with the value: progressVal 75 gives 75 * 20 = 1500, so larger
        // values take longer to animate.
        circleProgress1.setProgressInTime(defaultStart, progressVal, progressVal*defaultvalue);
        // parseColor throws on a string it cannot read; when called from GetKPIS.setData, that is
        // caught and logged there.
        circleProgress1.setReachBarColor(Color.parseColor(seriesColor));
		circleProgress1.setTextColor(Color.BLACK);

		// Only values over 100 get a suffix: 130 shows "(130%)", while 100 or less shows none.
		if(progressVal>100){
			circleProgress1.setTextSuffix("("+progressVal+"%)");
		}

        // Every circle leads to the same performance screen.
        circleProgress1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				goToMyPerformance();
            }
        });

		TextView seriesText = (TextView) findViewById(R.id.circle_progress_text1);
		seriesText.setText(seriestext);
    }

	/**
	 * Same steps as processGraph1, applied to the second circle and its label.
	 */
	public void processGraph2(String seriestext, int progressVal, String seriesColor){
        final CircleProgressView circleProgress2 = (CircleProgressView) findViewById(R.id.circle_progress2);
        circleProgress2.setProgressInTime(defaultStart, progressVal, progressVal*defaultvalue);
        circleProgress2.setReachBarColor(Color.parseColor(seriesColor));
		circleProgress2.setTextColor(Color.BLACK);
		if(progressVal>100){
			circleProgress2.setTextSuffix("("+progressVal+"%)");
		}

        circleProgress2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyPerformance();
            }
        });

		TextView seriesText = (TextView) findViewById(R.id.circle_progress_text2);
		seriesText.setText(seriestext);
    }

	/**
	 * Same steps as processGraph1, applied to the third circle and its label.
	 */
	public void processGraph3(String seriestext, int progressVal, String seriesColor){
        final CircleProgressView circleProgress3 = (CircleProgressView) findViewById(R.id.circle_progress3);
        circleProgress3.setProgressInTime(defaultStart, progressVal, progressVal * defaultvalue);
        circleProgress3.setReachBarColor(Color.parseColor(seriesColor));
		circleProgress3.setTextColor(Color.BLACK);
		if(progressVal>100){
			circleProgress3.setTextSuffix("("+progressVal+"%)");
		}

        circleProgress3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMyPerformance();
            }
        });

		TextView seriesText = (TextView) findViewById(R.id.circle_progress_text3);
		seriesText.setText(seriestext);
    }

	/**
	 * Opens TargetAchMenu4 for the logged-in user: the saved USERNAME goes in as FRANCHISEID, and
	 * DIRECT is set to true.
	 */
	public void goToMyPerformance(){
		Intent newIntent = new Intent(context, TargetAchMenu4.class);

		SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(context);

		String userName = settings.getString("USERNAME", "");

		newIntent.putExtra("FRANCHISEID",userName);
		newIntent.putExtra("DIRECT",true);

		context.startActivity(newIntent);

	}

    @Override
    protected void onStop() {
		// Stops slide cycling while the screen is hidden; onRestart starts it again.
		mDemoSlider.stopAutoCycle();

        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
		// Restarts the auto-cycling that onStop stopped.
        mDemoSlider.startAutoCycle();
    }

    @Override
    public void onPageSelected(int position) {
        // Only logs the new page position.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	private void setupDrawer() {
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
				getSupportActionBar().setTitle(mActivityTitle);
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				getSupportActionBar().setTitle("Navigation!");
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}
		};
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Home/Up button opens the navigation drawer.
		switch(item.getItemId()) {
			case android.R.id.home:
				mDrawerLayout.openDrawer(GravityCompat.START);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

    /**
     * Does the same as the logout button: removes PASS, starts the login page and closes this one.
     */
    public void onMyBackPressed() {
		SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("PASS", null);
		editor.commit();
        startActivity(new Intent(MainMenu.this, LoginPage.class));
        finish();
    }

	@Override
	public void onBackPressed() {
		// The back key logs out through onMyBackPressed instead of running the default back
		// behaviour.
		onMyBackPressed();
	}

	/*
	* Loads the KPI values shown in the three progress graphs.
	* */

	public class GetKPIS implements AsyncResponse {

		/**
		 * Sends the KPI request at construction with the saved USERNAME, MSISDN and PASS; after a
		 * logout, PASS reads as the empty default.
		 */
		public GetKPIS() {
			HttpHandler asyncTask = new HttpHandler(MainMenu.this);
			asyncTask.delegate = this;

			SharedPreferences settings= PreferenceManager.getDefaultSharedPreferences(context);

			String username = settings.getString("USERNAME", "");
			String msisdn = settings.getString("MSISDN", "");
			String pass = settings.getString("PASS", "");

			asyncTask.execute("https://app-portal.example:443/js-webservice/getKPIsForGraphs", "2", username, msisdn, pass);
		}

		@Override
		public void processFinish(String result) {
			setData(result);
		}

		/**
		 * Truncates a decimal string to an int: "87.9" gives 87 and "-2.5" gives -2. Text that
		 * does not parse, or null, gives 0.
		 */
		public int getIntVal(String intdecimal){
			try{
				double val = Double.parseDouble(intdecimal);
				return (int) val;
			}catch(Exception e){
				e.printStackTrace();
				return 0;
			}
		}

		public void setData(String result){
			try {

				// A null or non-JSON reply throws and is logged by the catch below, leaving the
				// graphs unset.
				JSONArray jsonArr = new JSONArray(result);

				if(jsonArr.length()>0) {
					JSONObject jObj;
					JSONObject jObj1;
					JSONObject jObj2;

					// Indexes 0 to 2 are all read before any graph is drawn, so a reply with one
					// or two objects throws here and no graph changes. Objects after the third are
					// ignored.
					jObj = jsonArr.getJSONObject(0);
					jObj1 = jsonArr.getJSONObject(1);
					jObj2 = jsonArr.getJSONObject(2);

					// Array order decides which circle each KPI fills, and a failure in one graph
					// call stops the ones after it.
					processGraph1(jObj.getString("name"), getIntVal(jObj.getString("value")), jObj.getString("color"));
					processGraph2(jObj1.getString("name"), getIntVal(jObj1.getString("value")), jObj1.getString("color"));
					processGraph3(jObj2.getString("name"), getIntVal(jObj2.getString("value")), jObj2.getString("color"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}//setdata end here
	}

	//Slider load function here!
	public void fillSlider() throws IOException {

		// Adds one slide per banner, loading the image by its file name from the server's image
		// folder; tapping a slide opens AllCampaigns. Slides are appended to any already in the
		// slider.
		for (final BannerImagesBean bnBean : bnList) {

			final TextSliderView textSliderView = new TextSliderView(MainMenu.this);

			textSliderView.image("https://app-portal.example:443/js-webservice/images/" + bnBean.getImageName())
					.setScaleType(BaseSliderView.ScaleType.Fit)
					.setOnSliderClickListener(
							new OnSliderClickListener() {
								@Override
								public void onSliderClick(BaseSliderView baseSliderView) {
									Intent intent = new Intent(MainMenu.this, AllCampaigns.class);
									startActivity(intent);
								}
							}
					);

			//add your extra information
			textSliderView.bundle(new Bundle());
			// Keeps the image name in the slide's bundle under the key "extra".
			textSliderView.getBundle().putString("extra", bnBean.getImageName());
			mDemoSlider.addSlider(textSliderView);
		}
	}

	public void onSliderClick(BaseSliderView slider) {
	}
}
