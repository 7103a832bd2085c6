/*
 * Shows the members at one level of the commission hierarchy, with a search box that filters them.
 * The level arrives as the hierarchyChild intent extra. onCreate sends it with the saved
 * credentials and business user to the hierarchy-by-levels service. processFinish reads the
 * matching h-array of the reply into HierarchyBeans, with one icon per row. The resulting adapter
 * is kept in a field so onQueryTextChange can filter it; before the reply arrives there is nothing
 * to filter. The saved commission update time is shown above the list.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommMenu3hElements extends AppCompatActivity implements AsyncResponse, Constants, SearchView.OnQueryTextListener{

    private int childInt;
    Context context;
    ListView lv;
    List<Integer> hrImages = new ArrayList<Integer>();
    ArrayList prgmName;
    String response;
    List<HierarchyBean> hrBeanList = new ArrayList<HierarchyBean>();
    HttpHandler asyncTaskHierarchy = new HttpHandler(this);
    CustomAdapterForNoAction adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_search);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setTitle("Home");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.commision);

        // Expected to hold a decimal number; it is sent in the request and parsed again in
        // processFinish to choose both the array and the icon.
        String hierarchyChild = getIntent().getStringExtra("hierarchyChild");

        context = this;

        lv = (ListView) findViewById(R.id.listView);


        TextView tvName = (TextView) findViewById(R.id.textView1);

        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);


        String mainMsisdn = sp.getString("USERMSISDN", "");
        String msisdn = sp.getString("MSISDN", "");

        String password = sp.getString("PASS", "");
        String businessUserName = sp.getString("MAINUSERMSISDN", "");
        String timeStamp = sp.getString("commissionLastUpdateTime","");

        tvName.setText(changeFormat(timeStamp));

        asyncTaskHierarchy.delegate = this;
        // Argument order is URL, the tag "8", the business user from MAINUSERMSISDN, MSISDN,
        // password, then the level.
        asyncTaskHierarchy.execute(new String[]{"https://portal.example:443/js-webservice/getHierarchyBylevels", "8", businessUserName, msisdn, password, hierarchyChild});


    }

    /**
     * Formats a yyyy-MM-dd HH:mm:ss timestamp as the locale's full date plus a 12-hour time such
     * as "2:05 PM". Unparseable input, including an empty saved value, gives an empty string.
     */
    public String changeFormat(String time)  {

        String x = "";
        try {

            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = fmt.parse(time);
            DateFormat dateFormat = new SimpleDateFormat("h:mm a");
            x = DateFormat.getDateInstance(DateFormat.FULL).format(date) + " "  + dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return x;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_search, menu);

        // Get the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem searchMenuItem = menu.findItem(R.id.menu_toolbarsearch);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();

        searchView.setQueryHint("Search");

        // Registers this activity as the listener, so each keystroke reaches onQueryTextChange.
        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // the adapter exists only once the hierarchy data has arrived
        if (adapter != null) {
            adapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks submit as handled; filtering already happens on every text change.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Chooses the array key from the level: 2 to 7 read "h2" to "h7", and 1 or any other value
     * reads "h1", so 9 reads "h1". A missing key throws JSONException to the caller.
     */
    public JSONArray selectArray(JSONObject jsonObject, int child) throws  JSONException
    {
        JSONArray jsonArray =null;
        if(child == 2)
            jsonArray=jsonObject.getJSONArray("h2");
        else if(child == 3)
            jsonArray=jsonObject.getJSONArray("h3");
        else if(child == 4)
            jsonArray=jsonObject.getJSONArray("h4");
        else if(child == 5)
            jsonArray=jsonObject.getJSONArray("h5");
        else if(child == 6)
            jsonArray=jsonObject.getJSONArray("h6");
        else if(child == 7)
            jsonArray=jsonObject.getJSONArray("h7");
        else
            jsonArray=jsonObject.getJSONArray("h1");

        return jsonArray;
    }

    @Override
    public void processFinish(String output) {
        if (output != null) {

            // Read again from the intent because onCreate keeps it only in a local variable.
            String hierarchyChild = getIntent().getStringExtra("hierarchyChild");
            try {
                childInt = Integer.parseInt(hierarchyChild);

                JSONObject jsonObject = new JSONObject(output);

                // If the chosen array is absent, the exception skips adapter creation, leaving
                // adapter null and the search inert.
                JSONArray jsonArray = selectArray(jsonObject, childInt);

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String roleName = obj.getString("name");
                        // An empty name falls back to employeeName; if that key is missing, the
                        // whole reply is abandoned by the catch below.
                        if (roleName.equalsIgnoreCase("") || roleName == "null") {
                            roleName = obj.getString("employeeName");
                        }

                        HierarchyBean hrBean = new HierarchyBean();
                        hrBean.setRoleDesp(roleName);
                        hrBeanList.add(hrBean);
                        // Every row gets the same icon, chosen by the requested level rather than
                        // by the entry.
                        int Logo = imageForHierarchyLevel(childInt);
                        hrImages.add(Logo);
                    }
                }
                // Created even for an empty array, so search then works on an empty list.
                adapter = new CustomAdapterForNoAction(this, hrBeanList, hrImages);
                lv.setAdapter(adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Differs from selectArray for values outside 1 to 7: 8 or above, 0 and negatives get h8, so a
     * level of 9 reads array h1 but shows icon h8.
     */
    public int imageForHierarchyLevel(int level) {
        int Logo = 0;
        if (level == 1)
            Logo = R.drawable.h1;
        else if (level == 2)
            Logo = R.drawable.h2;
        else if (level == 3)
            Logo = R.drawable.h3;
        else if (level == 4)
            Logo = R.drawable.h4;
        else if (level == 5)
            Logo = R.drawable.h5;
        else if (level == 6)
            Logo = R.drawable.h6;
        else if (level == 7)
            Logo = R.drawable.h7;
        else
            Logo = R.drawable.h8;

        return Logo;

    }

}
