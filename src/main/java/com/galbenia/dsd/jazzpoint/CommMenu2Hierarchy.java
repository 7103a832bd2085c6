/*
 * Lists the roles in the user's commission hierarchy. onCreate sends the saved MSISDN and PASS
 * preferences to the hierarchy service. processFinish turns each entry of the reply's
 * hierarchyRoles array into a HierarchyBean with a matching level icon. The beans and icons are
 * kept in two parallel lists handed together to CustomAdapterForCommMenu2Hierarchy. Toolbar icons
 * open MainMenu or go back, as does the action bar's home item.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommMenu2Hierarchy extends AppCompatActivity implements AsyncResponse, Constants{

   Context context;
    ListView lv;
    List<Integer> hrImages = new ArrayList<Integer>();
    ArrayList prgmName;
    String response;
    List<HierarchyBean>  hrBeanList = new ArrayList<HierarchyBean>();
    HttpHandler asyncTaskHierarchy = new HttpHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list);


        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ImageView img2 = (ImageView)findViewById(R.id.logoXmarks);
        img2.setImageResource(R.drawable.commision);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);

        ImageView home = (ImageView)findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);
            }
        });

        ImageView cross = (ImageView)findViewById(R.id.back);
        cross.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onMyBackPressed();
            }
        });


        context = this;

        lv = (ListView)findViewById(R.id.listView) ;


        TextView tvName = (TextView) findViewById(R.id.textView1);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);

        // Missing credentials are sent as empty strings rather than stopping the request.
        String msisdn = sp.getString("MSISDN", "");
        String password = sp.getString("PASS", "");

        asyncTaskHierarchy.delegate = this;
        // The arguments go to the handler as one array: service URL, the tag "1", then MSISDN and
        // password.
        asyncTaskHierarchy.execute(new String[] { "https://portal.example:443/js-webservice/getHierarchyForTargetCommUserwithLogin", "1", msisdn, password });


    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the action bar's up button; it behaves like the back key here.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void processFinish(String output) {
        // The top-level level, roleName and userName keys must all exist even though only the
        // per-role values reach the list. getInt or getString throws on a missing key, and the
        // catch then leaves the list without an adapter.
        if (output != null) {
            try {
                JSONObject jsonObject = new JSONObject(output);
                Integer level = jsonObject.getInt("level");
                String roleName = jsonObject.getString("roleName");
                String userName = jsonObject.getString("userName");
                JSONArray jsonArray=jsonObject.getJSONArray("hierarchyRoles");
                if(jsonArray.length()  > 0 )
                {
                    for(int i = 0; i < jsonArray.length() ; i++)
                    {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Reuses the outer variables, so each role's own level and role_name
                        // overwrite the top-level values.
                        level  =obj.getInt("level");
                        roleName = obj.getString("role_name");

                        HierarchyBean hrBean = new HierarchyBean();
                        hrBean.setRoleLevel(level);
                        // The level serves as both id and role level, so two roles on one level
                        // share an id.
                        hrBean.setId(level);
                        hrBean.setRoleDesp(roleName);

                        hrBeanList.add(hrBean);
                        int Logo =imageForHierarchyLevel(level);

                        hrImages.add(Logo);

                     }
                }
                // Set even when hierarchyRoles is empty, giving an empty list.
                CustomAdapterForCommMenu2Hierarchy adapter = new CustomAdapterForCommMenu2Hierarchy(this ,hrBeanList,hrImages);
                lv.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps levels 1 to 7 to icons h1 to h7; every other value, such as 0 or 9, gets h8.
     */
    public int imageForHierarchyLevel(int level)
    {
        int Logo = 0;
        if(level == 1)
            Logo = R.drawable.h1;
        else if(level == 2)
            Logo = R.drawable.h2;
        else if(level == 3)
            Logo = R.drawable.h3;
        else if(level == 4)
            Logo = R.drawable.h4;
        else if(level == 5)
            Logo = R.drawable.h5;
        else if(level == 6)
            Logo = R.drawable.h6;
        else if(level == 7)
            Logo = R.drawable.h7;
        else
            Logo = R.drawable.h8;

        return Logo;

    }

}
