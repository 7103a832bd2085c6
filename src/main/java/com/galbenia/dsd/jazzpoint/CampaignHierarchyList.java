/*
 * Lists the hierarchy roles returned by the server, each row with an icon chosen by the role's
 * level. onCreate reads the stored MSISDN and password from default shared preferences and starts
 * an HttpHandler request with this activity as delegate. The response text reaches processFinish,
 * which parses the JSON, fills two index-aligned lists of beans and icon ids, and binds them to
 * the ListView through a custom adapter.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampaignHierarchyList extends AppCompatActivity implements AsyncResponse, Constants {

    ListView lv;
    String response;
    Context context;
    ArrayList prgmName;
    /**
     * Icon ids are added in step with hrBeanList, so position i of each list describes the same
     * row. Both lists are passed to the adapter together.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<HierarchyBean> hrBeanList = new ArrayList<>();
    HttpHandler asyncTaskHierarchy = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super .onCreate(savedInstanceState);
        setContentView(R.layout.new_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Home");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.campaign);

        context = this;
        lv =(ListView)findViewById(R.id.listView);
        TextView txtView = (TextView) findViewById(R.id.textView1);
        txtView.setText("Please select channel Type to view its campaign");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key falls back to an empty string, and the request is still sent with those
        // empty values.
        String MSISDN = prefs.getString("MSISDN", "");
        String PASS = prefs.getString("PASS", "");
        // The delegate is set before execute so the finished request has this activity to report
        // to.
        asyncTaskHierarchy.delegate = this;
        asyncTaskHierarchy.execute("https://portal.example:443/js-webservice/getHierarchyForCampaignUserwithLogin", "1", MSISDN, PASS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            // Only the toolbar's home/up item is handled here, and it starts MainMenu. Other items
            // go to the default handling.
            case android.R.id.home:
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void processFinish(String s) {
        // A null response leaves the ListView without an adapter and shows no message.
        if(s != null){
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getInt and getString throw JSONException when a key is missing or has the wrong
                // type. Control then jumps to the catch, the adapter is never set, and no rows
                // appear, even for children that were already read.
                Integer roleLevel = jsonObject.getInt("level");
                String roleDescp = jsonObject.getString("roleName");
                String hrLeaderName = jsonObject.getString("userName");

                JSONArray jsonArray = jsonObject.getJSONArray("hierarchyRoles");

                if(jsonArray.length() > 0){
                    for (int i=0; i<jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Integer childRoleLevel = jsonObject1.getInt("level");
                        Integer childRoleId = jsonObject1.getInt("roleId");
                        String childDescp = jsonObject1.getString("description");

                        HierarchyBean hrBean = new HierarchyBean();
                        hrBean.setRoleLevel(childRoleLevel);
                        hrBean.setId(childRoleId);
                        hrBean.setRoleDesp(childDescp);
                        hrBeanList.add(hrBean);
                        int imgID = imageForHierarchyLevel(childRoleLevel);//check with icon and setting according to role
                        hrImages.add(imgID);
                    }
                }
                // This runs even when hierarchyRoles is empty, which gives a list with no rows.
                CustomAdapterForCampaignHierarchyList customAdapter = new CustomAdapterForCampaignHierarchyList(this, hrBeanList, hrImages);
                lv.setAdapter(customAdapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Levels 1 to 7 map to drawables h1 to h7, and every other value (0, a negative number or
     * anything above 7) falls through to h8. For example, level 3 gives h3 and level 12 gives h8.
     */
    public int imageForHierarchyLevel(int roleLevel){
        int imgId = 0;
        if(roleLevel == 1){
            imgId = R.drawable.h1;
        }else if(roleLevel == 2){
            imgId = R.drawable.h2;
        }else if(roleLevel == 3){
            imgId = R.drawable.h3;
        }else if(roleLevel == 4){
            imgId = R.drawable.h4;
        }else if(roleLevel == 5){
            imgId = R.drawable.h5;
        }else if(roleLevel == 6){
            imgId = R.drawable.h6;
        }else if(roleLevel == 7){
            imgId = R.drawable.h7;
        }else{
            imgId = R.drawable.h8;
        }
        return imgId;
    }
}
