/*
 * onCreate reads the saved login, the parent bean from the intent and the trail from
 * "ForProfList", then starts one HttpHandler request for that parent's immediate children.
 * processFinish turns the reply into one HierarchyBeanWithProfile, with its ProfileBean, per child
 * plus an icon per child in a parallel list, then hands both lists and the trail to the two
 * adapters. lsbean is shared state: the adapters hold the same list object that onMyBackPressed
 * shortens and writes back. The back button and the system back key both go through
 * onMyBackPressed, so the trail is trimmed on either path.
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
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the children of the HierarchyBean passed in, each with its profile, as TargetAchMenu7 does
 * for performance. The trail of parents saved in "ForProfList" feeds the label list, and going back
 * drops this screen's entry from it.
 */
public class ProfileMenu7 extends AppCompatActivity implements AsyncResponse, Constants {

    /**
     * Set to this only after the click listeners are created; they read it at click time, by which
     * point it has been assigned.
     */
    Context context;
    ListView lv, lvForLabels;
    /**
     * Filled in step with hrBeanList, so index n of each list describes the same child.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    /**
     * Built in processFinish and shown by CustomAdapterForProfileMenu7.
     */
    List<HierarchyBeanWithProfile> hrBeanList = new ArrayList<HierarchyBeanWithProfile>();
    List<PFBean> lsbean;
    /**
     * Supplies the title text and goes to both adapters; onCreate reads it without a null check,
     * so the INDI_PROFILE extra has to be present.
     */
    DefaultListBean br;
    /**
     * pos and threshold come from the intent and are passed on to the adapters unchanged.
     */
    String pos;
    private String threshold;
    /**
     * Created with the activity and executed once, at the end of onCreate; its result comes back
     * through processFinish.
     */
    HttpHandler asyncTaskHierarchy = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_multiple_list);
        lvForLabels = (ListView) findViewById(R.id.listViewlbls);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.profile);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        ImageView homeBut = (ImageView) findViewById(R.id.home);
        homeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
            }
        });
        ImageView backBut = (ImageView) findViewById(R.id.back);
        backBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });
        // The logo opens the user's own profile, as on ProfileMenu6.
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences settings = PreferenceManager
                        .getDefaultSharedPreferences(context);
                Intent intent = new Intent(context, ProfileMenu4.class);
                intent.putExtra("FRANCHISEID", settings.getString("USERNAME", ""));
                intent.putExtra("DIRECT", true);
                context.startActivity(intent);
            }
        });

        context = this;
        lv = (ListView) findViewById(R.id.listView);
        TextView title = (TextView) findViewById(R.id.textView1);

        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);
        String msisdn = settings.getString("MSISDN", "");
        String password = settings.getString("PASS", "");
        // MAINUSERMSISDN is sent ahead of MSISDN and PASS; missing preferences go out as empty
        // strings.
        String mainUserMsisdn = settings.getString("MAINUSERMSISDN", "");

        Intent intent = getIntent();
        // CustomAdapterForProfileMenuLabel0 puts the bean under HPEAN, the others under HBEAN.
        HierarchyBeanWithProfile hrBean = (HierarchyBeanWithProfile) intent.getSerializableExtra(HBEAN);
        if (hrBean == null) {
            hrBean = (HierarchyBeanWithProfile) intent.getSerializableExtra(HPEAN);
        }
        br = (DefaultListBean) intent.getSerializableExtra("INDI_PROFILE");
        // Cast to String, so these extras must be strings or absent; an absent extra gives null.
        pos = (String) intent.getSerializableExtra("POS");
        threshold = (String) intent.getSerializableExtra("Threshold");

        title.setText(br.getName());

        // The list Gson builds here is the one object later given to both adapters and trimmed in
        // onMyBackPressed, so a change to it shows in all three places.
        lsbean = new Gson().fromJson(settings.getString("ForProfList", ""), new TypeToken<ArrayList<PFBean>>() {}.getType());

        // Set before execute() so the delegate is in place when the request completes.
        asyncTaskHierarchy.delegate = this;
        // Appending "" turns the parent's int level and id into strings for the handler's
        // arguments.
        asyncTaskHierarchy.execute("https://service.example:443/js-webservice/getImmediateChildrenWithProfile",
                "15", mainUserMsisdn, msisdn, password, hrBean.getRoleLevel() + "", hrBean.getId() + "");
    }

    @Override
    public void onBackPressed() {
        onMyBackPressed();
    }

    /**
     * Drops this screen's entry, the last, from the saved trail before leaving, so that the screen
     * below appends to the trail it showed.
     */
    public void onMyBackPressed() {
        // Assumes this screen's entry is the last one in the trail; remove(size() - 1) drops
        // exactly that entry, e.g. a trail of three entries becomes two.
        lsbean.remove(lsbean.size() - 1);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("ForProfList", new Gson().toJson(lsbean));
        // commit() writes synchronously, so the shortened trail is stored before
        // super.onBackPressed() finishes this screen.
        editor.commit();
        super.onBackPressed();
    }

    @Override
    public void processFinish(String output) {
        // A null output leaves both lists without adapters and shows nothing.
        if (output != null) {
            try {
                JSONObject allResponse = new JSONObject(output);
                // The single level from "roles" applies to every child, as on ProfileMenu6.
                int roleLevel = allResponse.getJSONObject("roles").getInt("level");
                JSONArray children = allResponse.getJSONArray("heirarchy");
                for (int i = 0; i < children.length(); i++) {
                    JSONObject c = children.getJSONObject(i);
                    String franchiseName = c.getString("name");
                    // An empty name, or the text "null", falls back to employeeName.
                    if (franchiseName.equalsIgnoreCase("") || "null".equals(franchiseName)) {
                        franchiseName = c.getString("employeeName");
                    }
                    HierarchyBeanWithProfile hierarchy = new HierarchyBeanWithProfile();
                    hierarchy.setRoleDesp(franchiseName);
                    // The id arrives as text and is parsed to the int the bean stores.
                    hierarchy.setId(Integer.parseInt(c.getString("id")));
                    hierarchy.setRoleLevel(roleLevel);

                    // Every profile key is read with getString, so one missing key throws
                    // JSONException and ends the loop; since the adapters are set after the loop,
                    // no row is shown, not even those already built.
                    JSONObject actualProfile = c.getJSONObject("profile");
                    ProfileBean pr = new ProfileBean();
                    pr.setId(actualProfile.getString("id"));
                    pr.setHierarchyElementName(actualProfile.getString("hierarchyElementName"));
                    pr.setParentRole(actualProfile.getString("parentRole"));
                    pr.setField1(actualProfile.getString("field1"));
                    pr.setField2(actualProfile.getString("field2"));
                    pr.setField3(actualProfile.getString("field3"));
                    pr.setField4(actualProfile.getString("field4"));
                    pr.setField5(actualProfile.getString("field5"));
                    pr.setField6(actualProfile.getString("field6"));
                    pr.setField7(actualProfile.getString("field7"));
                    pr.setField8(actualProfile.getString("field8"));
                    pr.setField9(actualProfile.getString("field9"));
                    hierarchy.setProfile(pr);

                    hrBeanList.add(hierarchy);
                    // Each child gets the same icon, since roleLevel is the one value taken from
                    // "roles".
                    hrImages.add(imageForHierarchyLevel(roleLevel));
                }
                // Both adapters get lsbean, the same list that onMyBackPressed trims.
                lv.setAdapter(new CustomAdapterForProfileMenu7(this, hrBeanList, hrImages, pos, threshold, lsbean, br));
                lvForLabels.setAdapter(new CustomAdapterForProfileMenuLabel(this, lsbean, hrImages, pos, br));
            } catch (JSONException e) {
                // A parse error is only printed; the screen stays empty.
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps levels 0 to 7 onto h1..h8, as ProfileMenu6 does. Other values give h1.
     */
    public int imageForHierarchyLevel(int roleLevel) {
        // h1 is both the level-0 icon and the fallback, e.g. level 9 or -1 gives h1.
        int image = R.drawable.h1;
        if (roleLevel == 1) {
            image = R.drawable.h2;
        } else if (roleLevel == 2) {
            image = R.drawable.h3;
        } else if (roleLevel == 3) {
            image = R.drawable.h4;
        } else if (roleLevel == 4) {
            image = R.drawable.h5;
        } else if (roleLevel == 5) {
            image = R.drawable.h6;
        } else if (roleLevel == 6) {
            image = R.drawable.h7;
        } else if (roleLevel == 7) {
            image = R.drawable.h8;
        }
        return image;
    }
}
