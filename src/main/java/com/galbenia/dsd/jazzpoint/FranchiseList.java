/*
 * Lists the franchises from the JSON array passed as the "LOGINRESP" extra. processResponse builds
 * one FranchiseBean per element, pairs each with the jazz drawable, and hands both lists to
 * CustomAdapter. When the array holds exactly one franchise, it also starts MainActivity directly
 * with that franchise's name.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FranchiseList extends Activity implements Constants {

    Context context;
    String response;
    ListView lv;
    /**
     * Kept parallel to prgmNameList: one drawable entry is added for each franchise.
     */
    List<Integer> prgmImages = new ArrayList<Integer>();

    List<FranchiseBean> prgmNameList = new ArrayList<>();
    ArrayList prgmName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.franchise_list);

        context = this;

        lv = (ListView) findViewById(R.id.listView);
        processResponse(getIntent().getStringExtra("LOGINRESP"));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each element must hold "name" and an "amId" object, which in turn holds "name" and an "rdId"
     * object with its own "name". A missing key throws, which skips the remaining elements and the
     * adapter setup; the exception is only printed.
     */
    public void processResponse(String response){
        try {
            String name = "";
            JSONArray jsonArray = new JSONArray(response);
            if (jsonArray.length() > 0){
                for (int i = 0; i < jsonArray.length(); i++){
                    JSONObject childObject = jsonArray.getJSONObject(i);
                    JSONObject jsonObject = childObject.getJSONObject("amId");
                    JSONObject jsonObject2 = jsonObject.getJSONObject("rdId");
                    name = childObject.getString("name");
                    String amName = jsonObject.getString("name");
                    String rdname = jsonObject2.getString("name");
                    FranchiseBean fb = new FranchiseBean();
                        fb.setFrName(name);
                        fb.setAmName(amName);
                        fb.setRdName(rdname);
                    prgmNameList.add(fb);
                    prgmImages.add(R.drawable.jazz);
                }
            }
            // A single franchise opens directly
            if (jsonArray.length() == 1){
                // name still holds the last value set in the loop, which for a one-element array
                // is that element's name. The list adapter below is set anyway, so the list exists
                // behind the opened screen.
                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("FRANCHISEID", name);
                context.startActivity(i);

            }

            lv.setAdapter(new com.galbenia.dsd.jazzpoint.CustomAdapter(FranchiseList.this, prgmNameList, prgmImages));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
