/*
 * Fetches a list of hierarchy entries for the level named in the 'hierarchyChild' intent extra and
 * shows it as a searchable list. onCreate reads that level and the stored credentials, then starts
 * the HttpHandler request with this activity as its delegate. The JSON reply comes back through
 * processFinish. That callback picks the array for the level, turns each entry into a
 * HierarchyBean with a level icon in two parallel lists, and binds them through the adapter.
 * Typing in the toolbar search view filters that adapter, but only once the reply has been bound.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AsyncResponse so HttpHandler can hand back the reply string, and OnQueryTextListener
 * so the toolbar search view drives filtering.
 */
public class ProfileMenu3hElements extends AppCompatActivity implements AsyncResponse,Constants, SearchView.OnQueryTextListener {

    Context context;
    ListView lv;
    /**
     * Icon resource ids kept index-aligned with hrBeanList: entry i of each list describes the
     * same row.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<HierarchyBean> hrBeanList = new ArrayList<HierarchyBean>();

    ArrayList prgmName;

    /**
     * Its delegate is set to this activity in onCreate before execute is called, which is how the
     * reply reaches processFinish.
     */
    HttpHandler asyncTaskHierarchy = new HttpHandler(this);
    /**
     * Stays null until processFinish binds the list; onQueryTextChange checks for that.
     */
    CustomAdapterForProfileMenu3SubHierarchy adapter;
    /**
     * Level parsed from the 'hierarchyChild' extra; it selects both the JSON array and the icon
     * for every row.
     */
    private int childInt;

    String response;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_search);
        /**
         * Setting Toolbar
         */
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Home");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.profile);

        // Sent as the last request parameter and parsed again as an int in processFinish, so it
        // must be a decimal integer string.
        String hierarchyChild = getIntent().getStringExtra("hierarchyChild");
        context = this;

        lv = (ListView) findViewById(R.id.listView);

        final TextView title = (TextView) findViewById(R.id.textView1);

        // A missing preference key yields an empty string rather than null, so the request always
        // gets string parameters.
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(context);

        String userMsisdn = settings.getString("USERMSISDN", "");
        String msisdn = settings.getString("MSISDN", "");
        String password = settings.getString("PASS", "");
        String mainUserMsisdn = settings.getString("MAINUSERMSISDN", "");


        // The delegate must be set before execute so the result has a receiver.
        asyncTaskHierarchy.delegate = this;
        // Endpoint first, then a fixed second value, the stored credentials and the requested
        // level, in the order HttpHandler receives them.
        String[] myTaskParams = {"https://service.example:443/js-webservice/getHierarchyBylevels", "8", mainUserMsisdn, msisdn, password, hierarchyChild};
        asyncTaskHierarchy.execute(myTaskParams);

    }

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem item = menu.findItem(R.id.menu_toolbarsearch);//search bar icon
        SearchView searchView = (SearchView) item.getActionView();//search bar icon
        searchView.setQueryHint("Enter Text");
        // This activity receives every text change through onQueryTextChange.
        searchView.setOnQueryTextListener(this);


        return true;
    }

    /**
     * On selecting action bar icons
     * */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up arrow behaves like the system back key instead of navigating to a parent
                // activity.
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true consumes the submit; filtering already happens as the text changes, so
        // submit needs no extra work.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter exists only once the hierarchy has been loaded
        if (adapter != null) {
            // Filter.filter runs in the background and posts its results to the adapter, so the
            // list updates after this call returns.
            adapter.getFilter().filter(newText);
        }
        return true;
    }

    /**
     * Maps levels 1 to 8 onto icons h1 to h8; any other value, such as 0 or 9, falls back to h8.
     * Example: level 3 yields h3.
     */
    public int imageForHierarchyLevel(int roleLevel){
        int image=R.drawable.h8;
        if(roleLevel==1){
            image=R.drawable.h1;
        }
        else if(roleLevel==2){
            image=R.drawable.h2;
        }
        else if(roleLevel==3){
            image=R.drawable.h3;
        }
        else if(roleLevel==4){
            image=R.drawable.h4;
        }
        else if(roleLevel==5){
            image=R.drawable.h5;
        }
        else if(roleLevel==6){
            image=R.drawable.h6;
        }
        else if(roleLevel==7){
            image=R.drawable.h7;
        }
        else if(roleLevel==8){
            image=R.drawable.h8;
        }


        return image;
    }

    /**
     * Levels 2 to 7 read the array with the same number, e.g. 5 reads 'h5'; every other level,
     * including 1 and 8, reads 'h1'. A missing key makes getJSONArray throw JSONException, which
     * processFinish catches.
     */
    public JSONArray selectArray(JSONObject jsonObject,int resultLevel) throws JSONException {
        JSONArray result;
        if(resultLevel==2)
            result = jsonObject.getJSONArray( "h2");
        else if(resultLevel==3)
            result = jsonObject.getJSONArray( "h3");
        else if(resultLevel==4)
            result = jsonObject.getJSONArray( "h4");
        else if(resultLevel==5)
            result = jsonObject.getJSONArray( "h5");
        else if(resultLevel==6)
            result = jsonObject.getJSONArray( "h6");
        else if(resultLevel==7)
            result = jsonObject.getJSONArray( "h7");
        else
            result = jsonObject.getJSONArray( "h1");
        return result;
    }

    @Override
    public void processFinish(String output) {

        // A null reply is ignored, leaving the list unbound and the adapter null.
        if(output!=null){
            String hierarchyChild = getIntent().getStringExtra("hierarchyChild");


            try {
                // The extra must be a decimal integer string for parseInt to succeed.
                childInt = Integer.parseInt(hierarchyChild);



                JSONObject allResponse =  new JSONObject(output);
                // Example: level 4 reads the 'h4' array from the top-level object.
                JSONArray children = selectArray(allResponse, childInt);



                if(children.length()>0){

                    for(int i=0; i<children.length();i++) {
                        JSONObject c = children.getJSONObject(i);
                        String franchiseName = c.getString("name");

                        // org.json's getString returns the text 'null' for a JSON null, so an
                        // empty name and a null name both fall back to employeeName.
                        if(franchiseName.equalsIgnoreCase("") || "null".equals(franchiseName)){
                            franchiseName = c.getString("employeeName");
                        }

                        HierarchyBean hierarchy = new HierarchyBean();

                        hierarchy.setRoleDesp(franchiseName);
                        hrBeanList.add(hierarchy);
                        // Every row gets the same icon, chosen from the requested level rather
                        // than from the entry itself.
                        hrImages.add(imageForHierarchyLevel(childInt));
                    }
                }
                // Built even when the array is empty, so search then filters an empty list instead
                // of meeting a null adapter.
                adapter = new CustomAdapterForProfileMenu3SubHierarchy(ProfileMenu3hElements.this, hrBeanList, hrImages);
                lv.setAdapter(adapter);



            } catch (JSONException e) {
                // On a malformed reply or missing key the adapter is never created, so the list
                // stays empty and search does nothing.
                e.printStackTrace();
            }

        }
    }
}
