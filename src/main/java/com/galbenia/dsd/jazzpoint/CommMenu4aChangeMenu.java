/*
 * Shows a franchise's commission totals for a month picked from a spinner, plus a line chart of
 * net totals by month. onCreate reads the MSISDN, password and a Gson-encoded month list from
 * default shared preferences, fills the spinner and builds a fixed list of seven category rows.
 * Each spinner selection calls getData, whose reply processResponse parses into a
 * FieldTotalCommDataBean and hands to CustomAdapterForCommMenu4a with the rows. The inner
 * GetAnnualComm sends its own request with the same franchise id and credentials, and on a JSON
 * array reply draws the chart through fillGraph.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommMenu4aChangeMenu extends AppCompatActivity implements AsyncResponse, Constants {
    /**
     * Drawable ids handed to the list adapter together with ctBeanList. fillList adds seven
     * entries to each list, so calling it a second time would double both.
     */
    List<Integer> hrImages = new ArrayList<Integer>();
    List<DefaultListBean> ctBeanList = new ArrayList<DefaultListBean>();
    ListView lv;
    /**
     * Totals for the month whose reply arrived last. It is replaced on every processResponse and
     * left alone by the chart parsing.
     */
    FieldTotalCommDataBean pr;
    Context context;
    ArrayList prgmName;
    String fr;
    String batchinString;
    String msisdn;
    String password;
    LineChartView lineChartView;
    String response;
    private Spinner spinnermonth;
    /**
     * Set by each getData and read again when that reply arrives. The adapter therefore gets the
     * id selected at reply time, which differs from the one requested if the user changed months
     * in between.
     */
    MonthBean monthItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_month_batch);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        ImageView imageTbar = (ImageView) findViewById(R.id.logoXmarks);
        imageTbar.setImageResource(R.drawable.commision);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setHomeAsUpIndicator(R.drawable.menu);
        ImageView imageView = (ImageView) findViewById(R.id.home);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is assigned later in onCreate, but it is only read when the click
                // happens, after onCreate has finished.
                Intent intent = new Intent(context, MainMenu.class);
                context.startActivity(intent);

            }
        });
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();

            }
        });

        context = this;
        lv = (ListView) findViewById(R.id.listView);
        TextView textView1 = (TextView) findViewById(R.id.textView1);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        pref.getString("commissionLastUpdateTime", "");
        msisdn= pref.getString("MSISDN","");
        password=pref.getString("PASS","");
        Gson gson = new Gson();
        String json = pref.getString("MonthList", "");
        List<MonthBean> monthList = gson.fromJson(json, new TypeToken<ArrayList<MonthBean>>(){}.getType());
        populateMonthSpinner(monthList);
        // The spinner reports its initial selection after layout, so the first getData runs once
        // onCreate has returned and fr below is already set.
        spinnerListener();
        fillList();
        // fr must be read before GetAnnualComm is created, because its constructor puts fr into
        // the chart request.
        fr = getIntent().getStringExtra("FRANCHISEID");
        textView1.setText(fr);

        // The constructor starts the six-month request for the graph
        GetAnnualComm annualComm = new GetAnnualComm();
    }



    /**
     * Draws one dark red line. Point j has x = j and y = netcomm[j] in millions, and the bottom
     * axis labels position i with monthCode[i]. Both lists must be in the same month order, as
     * setData builds them.
     */
    public void fillGraph(ArrayList<String > monthCode, ArrayList<Double> netcomm ) {
        lineChartView = (LineChartView) findViewById(R.id.chart);
        List<PointValue> pointValues = new ArrayList<PointValue>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        Line line = new Line(pointValues).setColor(Color.parseColor("#8B0000"));
        for(int i=0; i<monthCode.size(); i++){
            axisValues.add(i, new AxisValue(i).setLabel(monthCode.get(i)));
        }
        for(int j=0; j<netcomm.size(); j++){
            // Example: a net total of 2,500,000 is plotted as 2.5 on the Millions axis.
            float y=(float) netcomm.get(j).doubleValue() / 1000000f;
            pointValues.add(new PointValue(j, y));
        }
        List<Line> lines = new ArrayList<Line>();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axis = new Axis();
        axis.setValues(axisValues);
        axis.setTextSize(14);
        axis.setTextColor(Color.parseColor("#A9A9A9"));
        data.setAxisXBottom(axis);
        Axis axisy= new Axis();
        axisy.setName("Millions");
        axisy.setTextColor(Color.parseColor("#A9A9A9"));
        axisy.setTextSize(16);
        data.setAxisYLeft(axisy);

        lineChartView.setLineChartData(data);
        // Copies the maximum viewport computed from the data just set and applies it as both the
        // maximum and the current viewport, so the whole series is in view; top is given back its
        // own value.
        Viewport v = new Viewport(lineChartView.getMaximumViewport());
        v.top = lineChartView.getMaximumViewport().top;
        lineChartView.setMaximumViewport(v);
        lineChartView.setCurrentViewport(v);
    }



    /**
     * Builds seven row beans in display order: grand total, DFS upfront, GSM upfront, total
     * upfront, batch 1, batch 2, total batch. Their ids are 7, 1, 2, 0, 4, 5, 3, not the display
     * order. hrImages gets seven drawables in its own sequence, so both lists end the same length.
     */
    public void fillList() {
        DefaultListBean grandTotal;
        grandTotal = new DefaultListBean();
        grandTotal.setName(" GRAND TOTAL");
        grandTotal.setId(7);
        hrImages.add(R.drawable.tarach1);


        DefaultListBean dfsUpfront = new DefaultListBean();
        dfsUpfront.setName("DFS Upfront");
        dfsUpfront.setId(1);
        hrImages.add(R.drawable.mfswallet);


        DefaultListBean gsmUpfront = new DefaultListBean();
        gsmUpfront.setName("GSM Upfront");
        gsmUpfront.setId(2);

        DefaultListBean totalUpfront = new DefaultListBean();
        totalUpfront.setName(" Total Upfront");
        totalUpfront.setId(0);
        hrImages.add(R.drawable.h5);



        DefaultListBean batch1 = new DefaultListBean();
        batch1.setName("Comm-Batch 1");
        batch1.setId(4);
        hrImages.add(R.drawable.gcomm);

        DefaultListBean batch2 = new DefaultListBean();
        batch2.setName("Comm-Batch 2");
        batch2.setId(5);
        hrImages.add(R.drawable.gcomm);
        hrImages.add(R.drawable.upfrontcommission);

        DefaultListBean totalBatch = new DefaultListBean();
        totalBatch.setName(" Total Batch Comm");
        totalBatch.setId(3);
        hrImages.add(R.drawable.tarach1);

        ctBeanList.add(grandTotal);
        ctBeanList.add(dfsUpfront);
        ctBeanList.add(gsmUpfront);



        ctBeanList.add(totalUpfront);
        ctBeanList.add(batch1);



        ctBeanList.add(batch2);
        ctBeanList.add(totalBatch);

    }



    /**
     * Sends the totals request for the selected month. The parameters are the endpoint, batch code
     * 4a, franchise id, MSISDN, password and month id, in that order. Setting delegate to this
     * activity routes the reply to processFinish below.
     */
    public void getData() {

        monthItem = (MonthBean) spinnermonth.getSelectedItem();
        String batch = "4a";
        HttpHandler handler = new HttpHandler(this);
        handler.delegate = this;
        handler.execute(new String[]{"https://jazzpoint.example:443/js-webservice/getTotalCommissionDataByFrId", batch, fr,msisdn,password,monthItem.getId()});

    }

    /**
     * Reparses a yyyy-MM-dd HH:mm:ss timestamp into the locale's full date style followed by a
     * 12-hour time. In an English locale, a time of 14:05:00 ends in 2:05 PM. Text that fails to
     * parse returns an empty string.
     */
    public String changeFormat(String time) {

        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date newDate = fmt.parse(time);
            time = DateFormat.getDateInstance(DateFormat.FULL).format(newDate) + " " + new SimpleDateFormat("h:mm a").format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
            time = "";
        }
        return time;
    }

    /**
     * Every selection, including the first one the spinner reports, sends a new totals request.
     * This looks up the same spinner view that populateMonthSpinner filled.
     */
    public void spinnerListener() {

        spinnermonth = (Spinner) findViewById(R.id.spinnermonth);
        spinnermonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void populateMonthSpinner(List<MonthBean> monthList){

        spinnermonth = (Spinner) findViewById(R.id.spinnermonth);
        // ArrayAdapter shows each MonthBean by its toString text in the spinner rows.
        ArrayAdapter<MonthBean> orderByAdapter=new ArrayAdapter<MonthBean>(this, R.layout.spinner_item, monthList);
        orderByAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnermonth.setAdapter(orderByAdapter);

    }

    public void onMyBackPressed(){
        super.onBackPressed();

    }



    @Override
    public void processFinish(String output) {
        processResponse(output);
    }

    /**
     * A null or empty reply leaves the list as it was. Otherwise a new bean is created and the
     * adapter is replaced even if JSON parsing threw. In that case the bean keeps only the fields
     * set before the failure.
     */
    public void processResponse(String response) {

        pr = new FieldTotalCommDataBean();
        JSONObject data = null;
        if (response != null && !response.equals("")) {
            try {
                data = new JSONObject(response);
                setDataForCommTotal(pr, data);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reads the same intent extra again into a local that hides the fr field.
            String fr = getIntent().getStringExtra("FRANCHISEID");
            lv.setAdapter(new CustomAdapterForCommMenu4a(this, ctBeanList, hrImages, fr,pr, monthItem.getId()));

        }

    }

    /**
     * Copies twenty-one string fields from the JSON object in this order. getString throws on the
     * first missing key, and the catch leaves later fields unset while earlier ones keep their
     * values. setData reuses this on each array element, where these keys sit at the element's top
     * level.
     */
    public void setDataForCommTotal(FieldTotalCommDataBean pr, JSONObject data) {
        try {
            pr.setTotalDfsgross(data.getString("totalDfsgross"));
            pr.setTotalRechargegross(data.getString("totalRechargegross"));
            pr.setTotalPrepaidgross(data.getString("totalPrepaidgross"));
            pr.setTotalDfstax(data.getString("totalDfstax"));
            pr.setTotalRechargetax(data.getString("totalRechargetax"));
            pr.setTotalPrepaidtax(data.getString("totalPrepaidtax"));
            pr.setTotalDfsnet(data.getString("totalDfsnet"));
            pr.setTotalRechargenet(data.getString("totalRechargenet"));
            pr.setTotalPrepaidnet(data.getString("totalPrepaidnet"));
            pr.setTotalPrepaidb2gross(data.getString("totalPrepaidb2gross"));
            pr.setTotalPrepaidb2tax(data.getString("totalPrepaidb2tax"));
            pr.setTotalPrepaidb2net(data.getString("totalPrepaidb2net"));
            pr.setTotalupfrontgross(data.getString("totalupfrontgross"));
            pr.setTotalupfronttax(data.getString("totalupfronttax"));
            pr.setTotalupfrontnet(data.getString("totalupfrontnet"));
            pr.setTotalArreargross(data.getString("totalArreargross"));
            pr.setTotalArreartax(data.getString("totalArreartax"));
            pr.setTotalArrearnet(data.getString("totalArrearnet"));
            pr.setTotalCompletegross(data.getString("totalCompletegross"));
            pr.setTotalCompletetax(data.getString("totalCompletetax"));
            pr.setTotalCompletenet(data.getString("totalCompletenet"));

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Separate delegate for the chart request, so its reply reaches setData rather than the outer
     * processResponse. The constructor sends the request at once with batch code 4all and no month
     * id, reading fr, msisdn and password from the activity.
     */
    public class GetAnnualComm implements AsyncResponse {
        public GetAnnualComm() {
            HttpHandler handler = new HttpHandler(CommMenu4aChangeMenu.this);
            handler.delegate = this;
            handler.execute(new String[]{"https://jazzpoint.example:443/js-webservice/getTotalCommissionDataByFrIdLast6Month","4all",fr,msisdn,password});
        }

        /**
         * Builds a MonthBean from id, name, code, year and the integer value. If any key is
         * missing or has the wrong type, it returns null rather than a partial bean.
         */
        public MonthBean getMonthFromObj(JSONObject jMonth){
            MonthBean mb;
            try{
                mb = new MonthBean();
                mb.setId(jMonth.getString("id"));
                mb.setName(jMonth.getString("name"));
                mb.setCode(jMonth.getString("code"));
                mb.setYear(jMonth.getString("year"));
                mb.setValue(jMonth.getInt("value"));
            }catch (Exception ex){
                ex.printStackTrace();
                mb= null;
            }
            return mb;
        }
        @Override
        public void processFinish(String output) {
            setData(output);

        }

        /**
         * Expects a JSON array whose elements each hold a month object plus the total fields. For
         * each element it collects the month code and the parsed totalCompletenet. A null month, a
         * non-numeric or missing net total, or a reply that is not an array ends in the catch. The
         * chart is drawn only if the whole loop finishes and the array is not empty.
         */
        public void setData(String response){
            ArrayList<String > mon = new ArrayList<>();
            ArrayList<Double> comm = new ArrayList<>();
            JSONArray jsonArray;
            MonthBean month;
            // Local bean hiding the outer field, so parsing the chart data leaves the month totals
            // shown in the list untouched.
            FieldTotalCommDataBean pr;

            try {
                jsonArray = new JSONArray(response);
                if(jsonArray.length()>0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        month = getMonthFromObj(obj.getJSONObject("month"));
                        pr = new FieldTotalCommDataBean();
                        setDataForCommTotal(pr, obj);
                        mon.add(month.getCode());
                        comm.add(Double.parseDouble(pr.getTotalCompletenet()));
                    }
                    fillGraph(mon, comm);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
