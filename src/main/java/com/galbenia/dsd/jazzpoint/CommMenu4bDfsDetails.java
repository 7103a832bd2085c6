/*
 * Fetches and lists a franchise's commission figures for one month, using two web requests that
 * run one after the other. onCreate wires the toolbar images, finds the views, fills the image
 * list and starts GetFieldNames, which sends the stored MSISDN and PASS with the intent's MONTHID.
 * That reply becomes FieldNameBean entries in fieldNames, and only then does GetFieldData send the
 * intent's FRANCHISEID with the same credentials and month. The first element of the second reply
 * fills pr, and the list view then gets an adapter built from fieldNames, pr, hrImages and ls,
 * which are activity fields shared by both inner classes.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommMenu4bDfsDetails extends AppCompatActivity implements Constants {
    /**
     * Drawable ids handed unchanged to the adapter, in the order and with the repeats that
     * setImages gives them.
     */
    List<Integer> hrImages;
    Context context;
    ListView lvForLabels;

    /**
     * Not read or written by the code shown here.
     */
    ArrayList prgmName;
    ListView lv;
    /**
     * Created in the constructor, before onCreate runs, and used only by GetFieldNames;
     * GetFieldData makes its own handler.
     */
    HttpHandler asyncTaskforFieldNames;
    List<FieldNameBean> fieldNames;
    /**
     * Stays null until GetFieldData parses a non-empty reply, so the adapter can receive null.
     */
    FieldDataBean pr;
    String response;
    TextView text;
    String fr;
    /**
     * Receives the franchise id when GetFieldData is constructed, and is passed to the adapter as
     * its only entry on a normal load.
     */
    List<String> ls;
    public CommMenu4bDfsDetails(){
        hrImages=new ArrayList<Integer>();
        asyncTaskforFieldNames=  new HttpHandler(CommMenu4bDfsDetails.this);
        fieldNames=new ArrayList<FieldNameBean>();
        ls=new ArrayList<String>();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ((ImageView) findViewById(R.id.logoXmarks)).setImageResource(R.drawable.commision);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        ((ImageView) findViewById(R.id.home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned later in onCreate, but a click can only arrive after
                // onCreate returns, so it is set by then.
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);
            }
        });
        ImageView back = (ImageView)findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });

        ((ImageView) findViewById(R.id.logoXmarks)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The franchise id is read from the intent when the click happens and forwarded
                // unchanged to the change-menu screen.
                String frm= getIntent().getStringExtra("FRANCHISEID");
                Intent i = new Intent(context, CommMenu4aChangeMenu.class);
                i.putExtra("FRANCHISEID", frm);
                context.startActivity(i);
            }
        });



        // This must run before GetFieldNames is constructed, because that constructor reads shared
        // preferences through context.
        context=CommMenu4bDfsDetails.this;
        lv=(ListView)findViewById(R.id.listView);
        lvForLabels=(ListView)findViewById(R.id.listViewlbls);
        text=(TextView)findViewById(R.id.textView1);
        setImages();
        // Loads the field names first; the field data request follows once they arrive.
        new GetFieldNames();
    }
    /**
     * Lets the back image behave like the system back key, which finishes this screen by default.
     */
    public void onMyBackPressed(){
        super.onBackPressed();
    }
    /**
     * Appends 22 ids and never clears the list, so calling this a second time would double the
     * entries passed to the adapter.
     */
    public void setImages() {
        hrImages.add(R.drawable.cashin);
        hrImages.add(R.drawable.netcomm);
        hrImages.add(R.drawable.gcomm);
        hrImages.add(R.drawable.mfsdr);
        hrImages.add(R.drawable.ubb);
        hrImages.add(R.drawable.ibft);
        hrImages.add(R.drawable.mbb);
        hrImages.add(R.drawable.cashin);
        hrImages.add(R.drawable.qos);
        hrImages.add(R.drawable.aretailer);
        hrImages.add(R.drawable.tkpi);
        hrImages.add(R.drawable.ga);
        hrImages.add(R.drawable.recharge);
        hrImages.add(R.drawable.postpaid);
        hrImages.add(R.drawable.ga);
        hrImages.add(R.drawable.mfsdr);
        hrImages.add(R.drawable.mbb);
        hrImages.add(R.drawable.handsets);
        hrImages.add(R.drawable.mfswallet);
        hrImages.add(R.drawable.ga);
        hrImages.add(R.drawable.recharge);
        hrImages.add(R.drawable.mbb);
    }
    /**
     * Requests the field names on construction. Its reply fills fieldNames and then triggers
     * GetFieldData.
     */
    public class GetFieldNames implements AsyncResponse {
        public GetFieldNames(){
            // The delegate is set before execute so the reply comes back to this object's
            // processFinish.
            asyncTaskforFieldNames.delegate=GetFieldNames.this;
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // A missing stored credential is sent as an empty string instead of stopping the
            // request.
            String msisdn = sharedPreferences.getString("MSISDN", "");
            String pass = sharedPreferences.getString("PASS", "");
            String mnt = getIntent().getStringExtra("MONTHID");
            // The arguments after the URL are the marker, MSISDN, PASS and month; GetFieldData
            // uses a different order.
            asyncTaskforFieldNames.execute( "https://service.example:443/js-webservice/getCommDfsFieldNames","1a", msisdn,pass,mnt);
        }

        @Override
        public void processFinish(String output) {
            setDataofFieldNames(output);
            // The data request starts only after names are parsed, so fieldNames is filled when the
            // adapter is built. It runs even when parsing fails, and the rows then have no field
            // names.
            new GetFieldData();        }
        /**
         * A null response leaves fieldNames untouched. If a later element lacks a key, the beans added
         * before it stay in fieldNames.
         */
        public  void setDataofFieldNames(String response){
            if (response != null && response != ""){
                try {
                    JSONArray data = new JSONArray(response);
                    // An empty array adds nothing, so the adapter later gets an empty name list.
                    if (data.length()>0)
                    {
                        for (int i=0; i < data.length(); i++)
                        {
                            // Each element becomes one bean appended to fieldNames, and the list
                            // is not cleared first, so a repeat call would add duplicates.
                            FieldNameBean bean = new FieldNameBean();
                            JSONObject colum = data.getJSONObject(i);
                            bean.setFieldName(colum.getString("fieldName"));
                            bean.setFieldDisplayName(colum.getString("fieldDisplayName"));
                            fieldNames.add(bean);
                        }

                    }
                }
                catch (JSONException e) {e.printStackTrace();}
            }
        }
    }
    public class GetFieldData implements AsyncResponse {
        /**
         * A separate handler per request, so this call does not share a delegate or state with the
         * field-name request.
         */
        HttpHandler asyncTaskforFieldData=  new HttpHandler(CommMenu4bDfsDetails.this);

        public GetFieldData(){
            asyncTaskforFieldData.delegate=GetFieldData.this;
            // fr is stored in the activity field so it can also go into ls and the header text
            // below.
            fr= getIntent().getStringExtra("FRANCHISEID");
            String mnth = getIntent().getStringExtra("MONTHID");
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            String msisdn = sharedPreferences.getString("MSISDN", "");
            String pass = sharedPreferences.getString("PASS", "");
            // Unlike the field-name call, the franchise id comes before the credentials here and
            // the month comes last.
            asyncTaskforFieldData.execute( "https://service.example:443/js-webservice/getDfsCommissionDataByFrId", "4a", fr,msisdn,pass,mnth);
            // This runs right after the request starts, so the header shows the franchise id
            // before any data arrives.
            ls.add(fr);
            text.setText(fr);
        }

        @Override
        public void processFinish(String output) {
            setDataofFieldData(output);
            // The adapter is built even when parsing failed or the reply was empty; pr is then
            // null or a partly filled bean.
            lv.setAdapter(new CustomAdapterForCommMenu4b(CommMenu4bDfsDetails.this, fieldNames, pr, hrImages,ls));

        }
        public void setDataofFieldData(String response){
            // A null or empty reply skips parsing entirely, which leaves pr at its previous value,
            // null on the first load.
            if (response != null && !response.isEmpty()){
                try {


                    // The bean is created before the JSON is parsed, so invalid JSON or an empty
                    // array gives a blank bean, not null.
                    pr=new FieldDataBean();
                    JSONArray data = new JSONArray(response);
                    if (data.length()>0)
                    {

                        // Only the first object is read, and any further elements in the reply are
                        // ignored.
                        JSONObject fieldData = data.getJSONObject(0);

                        // getString throws JSONException when a key is missing; the catch below
                        // then keeps the setters already applied, so pr can be partly filled.
                        pr.setId(fieldData.getString("id"));
                        pr.setHierarchyElementName(fieldData.getString("hierarchyElementName"));
                        pr.setParentRole(fieldData.getString("parentRole"));
                        // Fifteen numbered fields each carry a gross, tax and net value, which is
                        // 45 reads after the three header values.
                        pr.setField1gross(fieldData.getString("field1gross"));
                        pr.setField1tax(fieldData.getString("field1tax"));
                        pr.setField1net(fieldData.getString("field1net"));
                        pr.setField2gross(fieldData.getString("field2gross"));
                        pr.setField2tax(fieldData.getString("field2tax"));
                        pr.setField2net(fieldData.getString("field2net"));
                        pr.setField3gross(fieldData.getString("field3gross"));
                        pr.setField3tax(fieldData.getString("field3tax"));
                        pr.setField3net(fieldData.getString("field3net"));
                        pr.setField4gross(fieldData.getString("field4gross"));
                        pr.setField4tax(fieldData.getString("field4tax"));
                        pr.setField4net(fieldData.getString("field4net"));
                        pr.setField5gross(fieldData.getString("field5gross"));
                        pr.setField5tax(fieldData.getString("field5tax"));
                        pr.setField5net(fieldData.getString("field5net"));
                        pr.setField6gross(fieldData.getString("field6gross"));
                        pr.setField6tax(fieldData.getString("field6tax"));
                        pr.setField6net(fieldData.getString("field6net"));
                        pr.setField7gross(fieldData.getString("field7gross"));
                        pr.setField7tax(fieldData.getString("field7tax"));
                        pr.setField7net(fieldData.getString("field7net"));
                        pr.setField8gross(fieldData.getString("field8gross"));
                        pr.setField8tax(fieldData.getString("field8tax"));
                        pr.setField8net(fieldData.getString("field8net"));                        pr.setField9gross(fieldData.getString("field9gross"));
                        pr.setField9tax(fieldData.getString("field9tax"));
                        pr.setField9net(fieldData.getString("field9net"));
                        pr.setField10gross(fieldData.getString("field10gross"));
                        pr.setField10tax(fieldData.getString("field10tax"));
                        pr.setField10net(fieldData.getString("field10net"));                        pr.setField11gross(fieldData.getString("field11gross"));
                        pr.setField11tax(fieldData.getString("field11tax"));
                        pr.setField11net(fieldData.getString("field11net"));
                        pr.setField12gross(fieldData.getString("field12gross"));
                        pr.setField12tax(fieldData.getString("field12tax"));
                        pr.setField12net(fieldData.getString("field12net"));                        pr.setField13gross(fieldData.getString("field13gross"));
                        pr.setField13tax(fieldData.getString("field13tax"));
                        pr.setField13net(fieldData.getString("field13net"));
                        pr.setField14gross(fieldData.getString("field14gross"));
                        pr.setField14tax(fieldData.getString("field14tax"));
                        pr.setField14net(fieldData.getString("field14net"));                      pr.setField15gross(fieldData.getString("field15gross"));
                        pr.setField15tax(fieldData.getString("field15tax"));
                        pr.setField15net(fieldData.getString("field15net"));
                               }
                }
                catch (JSONException e) {e.printStackTrace();}
            }
        }
    }



}
