/*
 * Loads one level of a sales hierarchy from a web service and shows its members as a searchable
 * list. onCreate reads the stored credentials and the "hierarchyChild" level passed in the Intent,
 * then starts the request. processFinish receives the JSON reply, picks the array for that level
 * and fills two parallel lists: the member beans and one icon per bean. From those lists it builds
 * the adapter that the toolbar search later filters.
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

public class TargetAchMenu3hElements extends AppCompatActivity implements AsyncResponse, Constants, android.support.v7.widget.SearchView.OnQueryTextListener {
    Context context;
    String response;
    HttpHandler asyncTaskHierarchy;
    CustomAdapterForTarAchMenu3SubHierarchy adapter;
    /**
     * Icon per row, kept index-aligned with hrBeanList: each loop pass in processFinish appends to
     * both lists.
     */
    List<Integer> hrImages = new ArrayList<>();
    List<HierarchyBean> hrBeanList = new ArrayList<HierarchyBean>();

    ListView lv;
    ArrayList prgmName;
    private int childInt;

    public TargetAchMenu3hElements() {
        // The handler is built when the activity object is created, so onCreate only has to wire
        // the delegate and start it.
        asyncTaskHierarchy = new HttpHandler(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_search);

        android.support.v7.widget.Toolbar tl = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(tl);
        getSupportActionBar().setTitle("Home");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.drawable.target);
        // The level arrives as a string; processFinish reads the same extra again and parses it as
        // an int.
        String childrenHierarchy = getIntent().getStringExtra("hierarchyChild");
        context = this;
        lv = (ListView) findViewById(R.id.listView);
        TextView text = (TextView) findViewById(R.id.textView1);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String usermsisdn = preferences.getString("USERMSISDN", "");
        String msisdn = preferences.getString("MSISDN", "");
        String Pass = preferences.getString("PASS", "");
        String MAINmsisdn = preferences.getString("MAINUSERMSISDN", "");

        // The delegate must be set before execute so that the reply is delivered to processFinish
        // here.
        asyncTaskHierarchy.delegate = this;
        asyncTaskHierarchy.execute("https://jazzpoint.example:443/js-webservice/getHierarchyBylevels", "8", MAINmsisdn, msisdn, Pass, childrenHierarchy);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem item = menu.findItem(R.id.menu_toolbarsearch);
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setQueryHint("Enter Text");
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true consumes the submit; filtering already happens as the text changes in
        // onQueryTextChange.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter only exists once the hierarchy response has been loaded
        if (adapter != null) {
            adapter.getFilter().filter(newText);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the system back button and closes this
                // screen.
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Maps a hierarchy level to its array key: 3 gives "h3". Only 2 to 7 have their own key; 1 and
     * any other number, such as 0 or 8, fall to "h1". A missing key throws JSONException, which
     * processFinish catches.
     */
    public JSONArray selectArray(JSONObject mainHierarchyObject, int chHierarchy) throws JSONException {
        if (chHierarchy == 2) {
            return mainHierarchyObject.getJSONArray("h2");
        } else if (chHierarchy == 3) {
            return mainHierarchyObject.getJSONArray("h3");
        } else if (chHierarchy == 4) {
            return mainHierarchyObject.getJSONArray("h4");
        } else if (chHierarchy == 5) {
            return mainHierarchyObject.getJSONArray("h5");
        } else if (chHierarchy == 6) {
            return mainHierarchyObject.getJSONArray("h6");
        } else if (chHierarchy == 7) {
            return mainHierarchyObject.getJSONArray("h7");
        } else {
            return mainHierarchyObject.getJSONArray("h1");
        }

    }


    @Override
    public void processFinish(String output) {
        if (output != null) {
            String ch = getIntent().getStringExtra("hierarchyChild");
            try {
                // childInt is kept in a field and used both to choose the JSON array and to choose
                // the icon for every row.
                childInt = Integer.parseInt(ch);
                JSONObject obj = new JSONObject(output);
                JSONArray arrayH = selectArray(obj, childInt);
                if (arrayH.length() > 0) {
                    for (int i = 0; i < arrayH.length(); i++) {
                        JSONObject jobj = arrayH.getJSONObject(i);
                        String employeeName = jobj.getString("name");
                        // A member with an empty name or the literal text "null" is labelled with
                        // its "employeeName" field instead.
                        if (employeeName.equalsIgnoreCase("") || "null".equals(employeeName)) {
                            employeeName = jobj.getString("employeeName");
                        }

                        HierarchyBean hrBean = new HierarchyBean();
                        hrBean.setRoleDesp(employeeName);

                        hrBeanList.add(hrBean);
                        // Every row in one reply gets the same icon, because the level does not
                        // change inside the loop.
                        hrImages.add(imageForHierarchyLevel(childInt));
                    }

                }

                // The adapter is created even when the array is empty, so search has an adapter to
                // filter once a reply has been parsed.
                adapter = new CustomAdapterForTarAchMenu3SubHierarchy(this, hrBeanList, hrImages);
                lv.setAdapter(adapter);
            } catch (JSONException e) {
                // On a JSON error the adapter is never set and the list stays empty.
                e.printStackTrace();
            }
        }

    }


    /**
     * Levels 1 to 7 map to icons h1 to h7; any other value, including 0 or 8, gets h8.
     */
    public int imageForHierarchyLevel(int level) {

        if (level == 1) {
            return R.drawable.h1;
        } else if (level == 2) {
            return R.drawable.h2;
        } else if (level == 3) {
            return R.drawable.h3;
        } else if (level == 4) {
            return R.drawable.h4;
        } else if (level == 5) {
            return R.drawable.h5;
        } else if (level == 6) {
            return R.drawable.h6;
        } else if (level == 7) {
            return R.drawable.h7;
        } else {
            return R.drawable.h8;
        }
    }
}
