/*
 * Shows the next level down the hierarchy: the children of the HierarchyBean passed in the intent,
 * each with its KPI performance. onCreate loads the parent trail saved under "ForSecondList" into
 * lsbean, then requests the further children using that bean's role level and id. processFinish
 * turns the reply into parallel lists of rows and icons and binds them, with lsbean, to a row
 * adapter and a label adapter. Leaving by either back route removes the last trail entry and saves
 * the shortened trail before the screen closes.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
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

public class TargetAchMenu7 extends AppCompatActivity implements AsyncResponse, Constants {

    /**
     * Assigned in onCreate before any click can happen, so the listeners and the preference read
     * find it set.
     */
    Context context;
    ListView lv;
    CustomAdapterForTarAchMenu7 adapter;
    BRBean br;
    /**
     * Parallel to hrBeanList: entry i is the icon for row i, and both are filled only in
     * processFinish.
     */
    List<Integer> hrImages = new ArrayList<>();
    List<HierarchyBeanWithPerformance> hrBeanList = new ArrayList<HierarchyBeanWithPerformance>();
    JSONObject currentJsonObject;
    PerformanceBean pr;
    /**
     * Parent trail shared with both adapters. It is loaded in onCreate and shortened by one entry
     * each time the user leaves this screen.
     */
    List<PFBean> lsbean;
    ArrayList prgmName;
    String response;
    HttpHandler asyncTask = new HttpHandler(this);
    String achVal = "", achpercentVal = "", targetVal = "", thresholdVal = "", weightVal = "", slashVal = "";
    /**
     * Carries this screen's only request; the delegate is set before execute so the reply reaches
     * processFinish.
     */
    HttpHandler asyncTaskHierarchy = new HttpHandler(this);
    ListView lvForLabels;
    private String threshold;
    String pos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_list_multiple_list);



        lvForLabels = (ListView) findViewById(R.id.listViewlbls);


        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);

        ImageView i = (ImageView) findViewById(R.id.logoXmarks);
        i.setImageResource(R.drawable.target);

        setSupportActionBar(myToolbar);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(false);
        ab.setHomeAsUpIndicator(R.drawable.menu);

        ImageView homeButton = (ImageView) findViewById(R.id.home);
        homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        MainMenu.class);
                context.startActivity(intent);
            }
        });


        ImageView logo= (ImageView) findViewById(R.id.logoXmarks);
        logo.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Jumps straight to TargetAchMenu4 with the stored USERNAME, or an empty string,
                // as FRANCHISEID and DIRECT set to true.
                Intent intent1 = new Intent(context,TargetAchMenu4.class);
                SharedPreferences sp = PreferenceManager
                        .getDefaultSharedPreferences(context);
                String username=sp.getString("USERNAME","");
                intent1.putExtra("FRANCHISEID",username);
                intent1.putExtra("DIRECT", true);
                context.startActivity(intent1);
            }
        });



        // Routed through onMyBackPressed so the on-screen back button trims the trail the same way
        // as the system back key.
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               onMyBackPressed();
            }
        });






        context = this;
        lv = (ListView) findViewById(R.id.listView);



        TextView title = (TextView) findViewById(R.id.textView1);



        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);

        String userMsisdn = sp.getString("USERMSISDN", "");
        String msisdn = sp.getString("MSISDN", "");
        String userPass = sp.getString("PASS", "");
        // Missing preferences become empty strings, so every request argument below is a string.
        String mainusermisdn = sp.getString("MAINUSERMSISDN", "");




        Intent i2 = getIntent();
        // Must be present, because the request line below reads its role level and id; without it
        // onCreate fails.
        HierarchyBeanWithPerformance hrBean=(HierarchyBeanWithPerformance) i2.getSerializableExtra("HierarchyBean");

        // INDI_BR is required by the title line below, while pos and threshold only pass through
        // to the adapters and may be null.
        br = (BRBean) i2.getSerializableExtra("INDI_BR");
        pos = (String) i2.getSerializableExtra("POS");
        threshold = (String) i2.getSerializableExtra("Threshold");




        title.setText(br.getKpiName());


        asyncTaskHierarchy.delegate = this;


        Gson gson = new Gson();

        // Loaded before the request is sent, so pressing back before the reply arrives still has a
        // trail to trim; nothing stored gives Gson an empty string, which yields null.
        this.lsbean=gson.fromJson(sp.getString("ForSecondList",""), new TypeToken<ArrayList<PFBean>>() {}.getType());

        // Level and id are sent as strings, for example role level 2 and id 37 become "2" and
        // "37".
        asyncTaskHierarchy.execute("https://dsd-portal.example:443/js-webservice/getFurtherChildrenWithPerformance",
                "15", mainusermisdn, msisdn, userPass, hrBean.getRoleLevel() + "",  hrBean.getId()+"");

    }
    public void onMyBackPressed() {
        // Drops the last parent before leaving, so lsbean must be non-null and non-empty; an empty
        // list makes remove(-1) throw. The trimmed trail is saved, so the level below appends to it.
        lsbean.remove(lsbean.size()-1);
        // commit writes the trimmed trail at once, before super.onBackPressed closes this screen.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ForSecondList", new Gson().toJson(lsbean)).commit();
        super.onBackPressed();
    }
    @Override
    public void onBackPressed() {
       // Sends the system back key through the same trimming path.
       onMyBackPressed();

    }


    @Override
    public void processFinish(String output) {


        // A null reply leaves both lists empty and no adapter is bound.
        if (output != null) {
            try {
                JSONObject json = new JSONObject(output);
                JSONObject role = json.getJSONObject("roles");
                // A single level from roles is applied to every row and every icon.
                int roleLevel = role.getInt("level");
                JSONArray jsonArray_heirar = selectArray(json, roleLevel);
                if (jsonArray_heirar.length() > 0) {
                    for (int i = 0; i < jsonArray_heirar.length(); i++) {

                        JSONObject resultSetObject;
                        resultSetObject = jsonArray_heirar.getJSONObject(i);


                        String name = resultSetObject.getString("name");
                        String id = resultSetObject.getString("id");

                        // A blank name is replaced by employeeName.
                        if (name.equalsIgnoreCase("") || name == "null")
                            name = resultSetObject.getString("employeeName");


                        HierarchyBeanWithPerformance childBean = new HierarchyBeanWithPerformance();
                        childBean.setRoleDesp(name);
                        // A non-numeric id throws NumberFormatException, which the JSONException
                        // handler does not catch.
                        childBean.setId(Integer.parseInt(id));
                        childBean.setRoleLevel(roleLevel);

                        // Each row gets its own bean. A missing key among the 21 read throws
                        // JSONException and skips the adapter setup, so no rows are shown.
                        pr = new PerformanceBean();
                        JSONObject performance = resultSetObject.getJSONObject("performance");
                        pr.setId(performance.getString("id"));
                        pr.setHierarchyElementName(performance.getString("hierarchyElementName"));
                        pr.setParentRole(performance.getString("parentRole"));
                        pr.setField1(performance.getString("field1"));
                        pr.setField2(performance.getString("field2"));
                        pr.setField3(performance.getString("field3"));
                        pr.setField4(performance.getString("field4"));
                        pr.setField5(performance.getString("field5"));
                        pr.setField6(performance.getString("field6"));
                        pr.setField7(performance.getString("field7"));
                        pr.setField8(performance.getString("field8"));
                        pr.setField9(performance.getString("field9"));
                        pr.setField10(performance.getString("field10"));
                        pr.setField11(performance.getString("field11"));
                        pr.setField12(performance.getString("field12"));
                        pr.setField13(performance.getString("field13"));
                        pr.setField14(performance.getString("field14"));
                        pr.setField15(performance.getString("field15"));
                        pr.setField16(performance.getString("field16"));
                        pr.setField17(performance.getString("field17"));
                        pr.setField18(performance.getString("field18"));


                        childBean.setPerformance(pr);


                        hrBeanList.add(childBean);


                        // Kept in step with hrBeanList so each row keeps its icon index.
                        hrImages.add(imageForHierarchyLevel(roleLevel));


                    }
                }



                // Receives the same lsbean list that onMyBackPressed later shortens.
                adapter = new CustomAdapterForTarAchMenu7( this,hrBeanList,hrImages,pos,threshold,lsbean,br);
                lv.setAdapter(adapter);

                CustomAdapterForTarAchMenuLabel lbladapter=new CustomAdapterForTarAchMenuLabel(this,lsbean,hrImages, pos,br);
                lvForLabels.setAdapter(lbladapter);




            } catch (JSONException e) {
                // Parse errors are only logged, and the lists remain unbound.
                e.printStackTrace();
            }
        }

    }

    /**
     * Ignores the level and reads the "heirarchy" array, throwing if that key is absent.
     */
    public JSONArray selectArray(JSONObject json, int level) throws JSONException {
        return json.getJSONArray("heirarchy");
    }



    /**
     * Levels 0 to 7 give h1 to h8, so level 5 gives h6; any other value falls back to h1.
     */
    public int imageForHierarchyLevel(int level) {
        return (level == 0) ? R.drawable.h1 :
                (level == 1) ? R.drawable.h2 :
                        (level == 2) ? R.drawable.h3 :
                                (level == 3) ? R.drawable.h4 :
                                        (level == 4) ? R.drawable.h5 :
                                                (level == 5) ? R.drawable.h6 :
                                                        (level == 6) ? R.drawable.h7 :
                                                                (level == 7) ? R.drawable.h8 :
                                                                        R.drawable.h1
                ;
    }


}
