/*
 * Shows the entries of the reply's 'heirarchy' array, each with its profile figures, plus a
 * one-row label list for the role named in the reply. onCreate wires the toolbar buttons, reads
 * the clicked DefaultListBean ('INDI_PROFILE') and the position ('POS') from the intent, and sends
 * the request with the stored credentials. The JSON reply comes back in processFinish. That
 * callback reads the role's level and name and builds a HierarchyBeanWithProfile holding a
 * ProfileBean for each child, with a matching icon. It saves a one-entry PFBean list to
 * preferences as JSON and binds two adapters that share the icon list. The logo button opens
 * ProfileMenu4 for the stored username in direct mode.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileMenu6 extends AppCompatActivity implements AsyncResponse,Constants {

    Context context;
    /**
     * lv holds the child rows; lvForLabels holds the single role row built from pfList.
     */
    ListView lv, lvForLabels;
    /**
     * Icon ids aligned with hrBeanList by index; the label adapter receives the same list.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<HierarchyBeanWithProfile> hrBeanList = new ArrayList<HierarchyBeanWithProfile>();

    ArrayList prgmName;

    HttpHandler asyncTask = new HttpHandler(this);
    String achVal = "";
    String achpercentVal = "";
    String targetVal = "";
    String thresholdVal = "";
    String weightVal = "";
    String slashVal = "";

    CustomAdapterForProfileMenu6 adapter;
    /**
     * Row clicked on the previous screen; its name becomes the title and its value becomes the
     * role's achPercent.
     */
    DefaultListBean br;
    /**
     * Reassigned to a new ProfileBean for each child, so no two rows share one profile object.
     */
    ProfileBean pr;

    String response;


    HttpHandler asyncTaskHierarchy = new HttpHandler(this);

    JSONObject currentJsonObject;
    /**
     * Position string from the 'POS' extra, passed on unchanged to both adapters.
     */
    String pos;
    private String threshold;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_multiple_list);
        lvForLabels = (ListView) findViewById(R.id.listViewlbls);
        /**
         * Setting Toolbar
         */
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        /**
         * adding new custom toolbar
         */
        ImageView logo = (ImageView) findViewById(R.id.logoXmarks);
        logo.setImageResource(R.drawable.profile);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        /**
         * home button
         */
        final ImageView homeBut = (ImageView) findViewById(R.id.home);
        homeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
            }
        });
        /**
         * back button
         */
        final ImageView backBut = (ImageView) findViewById(R.id.back);
        backBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });
        /**
         * another img button
         */
        final ImageView logoBut = (ImageView) findViewById(R.id.logoXmarks);
        // The same logoXmarks view received the profile image above; tapping it opens ProfileMenu4
        // for the stored username.
        logoBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String username="";

                    SharedPreferences settings = PreferenceManager
                            .getDefaultSharedPreferences(context);
                    // Empty string if no username is stored, and ProfileMenu4 then sends that
                    // empty value as its franchise id.
                    username = settings.getString("USERNAME", "");

                Intent intent = new Intent(context, ProfileMenu4.class);
                intent.putExtra("FRANCHISEID",username);
                // Makes ProfileMenu4 pass true to its adapter instead of its default false.
                intent.putExtra("DIRECT",true);
                context.startActivity(intent);
            }
        });

        context = this;
        lv = (ListView) findViewById(R.id.listView);

        final TextView title = (TextView) findViewById(R.id.textView1);


        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);

        String userMsisdn = settings.getString("USERMSISDN", "");
        String msisdn = settings.getString("MSISDN", "");
        String password = settings.getString("PASS", "");
        String mainUserMsisdn = settings.getString("MAINUSERMSISDN", "");


        /*
        * Getting the value of clicked item and its position
        * */
        Intent intent = getIntent();

        // Must be present: getName is called on it below without a null check, and processFinish
        // later reads its value.
        br = (DefaultListBean) intent.getSerializableExtra("INDI_PROFILE");
        // The cast succeeds only if a String, or nothing, was stored under 'POS'.
        pos = (String) intent.getSerializableExtra("POS");

        title.setText(br.getName());

        // Delegate set before execute so that the reply reaches processFinish.
        asyncTaskHierarchy.delegate = this;
        // Endpoint, a fixed second value, the stored credentials and a fixed trailing '0', in the
        // order HttpHandler receives them.
        String[] myTaskParams = {"https://service.example:443/js-webservice/getImmediateChildrenWithProfile", "8", mainUserMsisdn, msisdn, password, "0"};
        asyncTaskHierarchy.execute(myTaskParams);



    }

    /**
     * Routes the system back key through the same path as the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        onMyBackPressed();
        return;
    }

    /**
     * Reaches the inherited back handling, which anonymous listeners cannot call as super
     * directly.
     */
    public void onMyBackPressed() {
        super.onBackPressed();
    }

    /**
     * Always reads the 'heirarchy' array; resultLevel does not change the key.
     */
    public JSONArray selectArray(JSONObject jsonObject, int resultLevel) throws JSONException {
        return jsonObject.getJSONArray("heirarchy");
    }

    @Override
    public void processFinish(String output) {
        if(output!=null){
            try {
                JSONObject allResponse =  new JSONObject(output);
                // Both 'roles' and its integer 'level' must exist; otherwise JSONException skips
                // everything below, including the preference save.
                JSONObject roles = allResponse.getJSONObject("roles");
                int roleLevel  = roles.getInt("level");
                // roleLevel is also stored on each child and picks the icon that all the children
                // share.
                JSONArray children = selectArray(allResponse, roleLevel);
                if(children.length()>0){

                    for(int i=0; i<children.length();i++) {
                        JSONObject c = children.getJSONObject(i);
                        String franchiseName = c.getString("name");
                        String id = c.getString("id");
                        // getString returns the text 'null' for a JSON null, so a null name falls
                        // back to employeeName just like an empty one.
                        if(franchiseName.equalsIgnoreCase("") || "null".equals(franchiseName)){
                            franchiseName = c.getString("employeeName");
                        }
                        HierarchyBeanWithProfile hierarchy = new HierarchyBeanWithProfile();

                        pr = new ProfileBean();

                        hierarchy.setRoleDesp(franchiseName);
                        // The id is read as a string and must hold a decimal integer for parseInt
                        // to succeed.
                        hierarchy.setId(Integer.parseInt(id));
                        hierarchy.setRoleLevel(roleLevel);


                        // Each child needs a 'profile' object with all twelve keys read below; one
                        // missing key aborts the whole build.
                        JSONObject actualProfile0 = c.getJSONObject("profile");
                        pr.setId(actualProfile0.getString("id"));
                        pr.setHierarchyElementName(actualProfile0.getString("hierarchyElementName"));
                        pr.setParentRole(actualProfile0.getString("parentRole"));
                        pr.setField1(actualProfile0.getString("field1"));
                        pr.setField2(actualProfile0.getString("field2"));
                        pr.setField3(actualProfile0.getString("field3"));
                        pr.setField4(actualProfile0.getString("field4"));
                        pr.setField5(actualProfile0.getString("field5"));
                        pr.setField6(actualProfile0.getString("field6"));
                        pr.setField7(actualProfile0.getString("field7"));
                        pr.setField8(actualProfile0.getString("field8"));
                        pr.setField9(actualProfile0.getString("field9"));

                        hierarchy.setProfile(pr);

                        hrBeanList.add(hierarchy);
                        hrImages.add(imageForHierarchyLevel(roleLevel));
                    }
                }
                // One entry only: the role name from the reply, with the value of the row clicked
                // before used as its achievement percent.
                List<PFBean> pfList = new ArrayList<PFBean>();
                PFBean pf = new PFBean();
                pf.setHierarchyElementName(roles.getString("role_name"));
                pf.setAchPercent(br.getValue());
                pfList.add(pf);


                //Saving List<PFBean> as JSON in the preferences
                SharedPreferences settings = PreferenceManager
                        .getDefaultSharedPreferences(context);
                SharedPreferences.Editor editor = settings.edit();
                // Gson turns the list into a JSON array string stored under 'ForProfList', so it
                // outlives this activity.
                editor.putString("ForProfList", new Gson().toJson(pfList));
                // commit writes synchronously, so the value is stored before the adapters are
                // built.
                editor.commit();

                // Built even when there are no children, so the label list still appears next to
                // an empty main list.
                adapter = new CustomAdapterForProfileMenu6(ProfileMenu6.this, hrBeanList, hrImages,pos,threshold,pfList,br);
                lv.setAdapter(adapter);
                // Shares hrImages with the main list, so it sees the same icons in the same order.
                CustomAdapterForProfileMenuLabel0 adapterForLabels0 = new CustomAdapterForProfileMenuLabel0(ProfileMenu6.this, pfList, hrImages,pos,br);
                lvForLabels.setAdapter(adapterForLabels0);

            } catch (JSONException e) {
                // Parse errors are only logged; every failing read comes before the save, so
                // nothing is stored and neither list gets an adapter.
                e.printStackTrace();
            }

        }

    }

    /**
     * Offset by one from the level numbers: level 0 gives h1 and level 7 gives h8, so level 3
     * gives h4. Any other value, such as 8, falls back to h1.
     */
    public int imageForHierarchyLevel(int roleLevel){
        int image=R.drawable.h1;
        if(roleLevel==0){
            image=R.drawable.h1;
        }
        else if(roleLevel==1){
            image=R.drawable.h2;
        }
        else if(roleLevel==2){
            image=R.drawable.h3;
        }
        else if(roleLevel==3){
            image=R.drawable.h4;
        }
        else if(roleLevel==4){
            image=R.drawable.h5;
        }
        else if(roleLevel==5){
            image=R.drawable.h6;
        }
        else if(roleLevel==6){
            image=R.drawable.h7;
        }
        else if(roleLevel==7){
            image=R.drawable.h8;
        }


        return image;
    }

}
