/*
 * Shows the target, achievement and related figures for one KPI row chosen on an earlier screen.
 * onCreate reads the INDI_BR business rule, the PR performance bean, the POS position and the
 * DIRECT flag from the intent. checkGrid then picks the performance fields for that position, and
 * SetValues stores the target, the achieved value and a derived achievement percentage. checkValue
 * formats each value into six label/value rows for the main list. A PFBean summary is kept in the
 * static lsbean list, saved as JSON in shared preferences, and also shown in a second list when
 * DIRECT is true.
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
import org.json.JSONObject;

public class TargetAchMenu5 extends AppCompatActivity implements Constants {
    String response, pos;
    PerformanceBean pr;
    BRBean br;
    Context context;
    ListView lv, lvForLabels;
    ArrayList prgmName;
    List<Integer> hrImages = new ArrayList<Integer>();
    List<HierarchyBean> hrBeanList = new ArrayList<>();
    JSONObject currentJsonObject;
    HttpHandler asyncTask = new HttpHandler(this);
    /**
     * These start empty; SetValues overwrites the first three and onCreate copies the last three
     * from the business rule, all before the rows are built.
     */
    String achVal = "";
    String achpercentVal = "";
    String targetVal = "";
    String thresholdVal = "";
    String weightVal = "";
    String slashVal = "";
    Boolean direct;
    /**
     * Static, but reset to a new list at the start of each onCreate, so it holds only the bean
     * added by the latest creation.
     */
    public static List<PFBean> lsbean = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_list_multiple_list);

        lsbean = new ArrayList<>();
        Toolbar myToolbar = (Toolbar) findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        ImageView im = (ImageView) findViewById(R.id.logoXmarks);
        im.setImageResource(R.drawable.target);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.menu);
        ImageView ivHome = (ImageView) findViewById(R.id.home);
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MainMenu.class);
                context.startActivity(i);
            }
        });
        ImageView ivBack = (ImageView) findViewById(R.id.back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMyBackPressed();
            }
        });
        // Same view as im above; tapping the logo opens TargetAchMenu4 with the stored USERNAME as
        // the franchise id and DIRECT set to true.
        ImageView imView = (ImageView) findViewById(R.id.logoXmarks);
        imView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, TargetAchMenu4.class);
                i.putExtra("FRANCHISEID", PreferenceManager.getDefaultSharedPreferences(context).getString("USERNAME", ""));
                i.putExtra("DIRECT",true);
                context.startActivity(i);
            }
        });

        // The click listeners above read context only when clicked, which is after this
        // assignment.
        context = this;
        lv = (ListView) findViewById(R.id.listView);
        lvForLabels = (ListView) findViewById(R.id.listViewlbls);

        TextView title = (TextView) findViewById(R.id.textView1);
        Intent intent = getIntent();
        br = (BRBean) intent.getSerializableExtra("INDI_BR");
        pr = (PerformanceBean) intent.getSerializableExtra("PR");
        pos = (String) intent.getSerializableExtra("POS");
        direct = (Boolean) intent.getSerializableExtra("DIRECT");

        thresholdVal = br.getThreshold();
        weightVal = br.getWeight();
        slashVal = br.getSlashing();

        title.setText(br.getKpiName());
        // Must run before the rows below are built, since it fills targetVal, achVal and
        // achpercentVal from pr.
        checkGrid(pos);

        // Six drawables, one for each of the six rows added below.
        hrImages.add(R.drawable.achieved);
        hrImages.add(R.drawable.tarach1);
        hrImages.add(R.drawable.achievedpercentage);
        hrImages.add(R.drawable.weightage);
        hrImages.add(R.drawable.threshold);
        hrImages.add(R.drawable.slashing);

        // Target and Achieved are shown as grouped whole numbers, while the other four get a
        // percent sign; for example, a weight of "20" becomes "20%".
        hrBeanList.add(new HierarchyBean("Target", checkValue(targetVal, false)));
        hrBeanList.add(new HierarchyBean("Achieved", checkValue(achVal, false)));
        hrBeanList.add(new HierarchyBean("Achieved %", checkValue(achpercentVal, true)));
        hrBeanList.add(new HierarchyBean("Weightage", checkValue(weightVal, true)));
        hrBeanList.add(new HierarchyBean("Threshold", checkValue(thresholdVal, true)));
        hrBeanList.add(new HierarchyBean("Slashing", checkValue(slashVal, true)));


        // Passed to the row adapter as 1 when DIRECT is true and 0 otherwise.
        Integer directExtra = direct ? 1 : 0;

        PFBean pfBean = new PFBean();
        pfBean.setHierarchyElementName(pr.getHierarchyElementName());
        pfBean.setTarget(checkValue(targetVal, false));
        pfBean.setAch(checkValue(achVal, false));
        pfBean.setAchPercent(checkValue(achpercentVal, true));
        pfBean.setThreshold(checkValue(thresholdVal, true));

        lsbean.add(pfBean);

        SharedPreferences secretPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = secretPrefs.edit();
        Gson gson = new Gson();
        // Gson serialises the whole lsbean list, and commit writes it synchronously before the
        // adapters are set.
        editor.putString("ForSecondList", gson.toJson(lsbean));
        editor.commit();
        // The label list gets an adapter only when DIRECT is true; otherwise it is left without
        // one.
        if(direct) {
            lvForLabels.setAdapter(new CustomAdapterForTarAchMenuLabel(this, lsbean, hrImages, pos,br));
        }
        lv.setAdapter(new CustomAdapterForTarAchMenu5(this, hrBeanList, hrImages, pos, directExtra,lsbean,br));
    }

    public void onMyBackPressed() {
        super.onBackPressed();
    }



    /**
     * Returns the same drawable whatever level is passed.
     */
    public int imageForHierarchyLevel(int ordLevel) {
        return R.drawable.commision;
    }

    /**
     * Returns element 0 of the array whatever s is, or null if the array is empty or element 0 is
     * not an object.
     */
    public JSONObject getJSONObject(JSONArray jsonArray, String s) {
        JSONObject jsonObject = null;
        try {
            jsonObject = jsonArray.getJSONObject(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * achpercent is used only as a fallback, when the ratio below cannot be computed or is not
     * positive.
     */
    public void SetValues(String target, String ach, String achpercent) {
        targetVal = target;
        achVal = ach;
        Double achPer = 0.0;
        try {
            Double dAch = Double.parseDouble(achVal);
            // An empty target skips the division and leaves achPer at 0.0.
            if (!target.equalsIgnoreCase("")) {
                Double dTar = Double.parseDouble(targetVal);
                if (dAch > 0 && dTar > 0) {
                    // Example: ach "45" and target "60" give 45 / 60 * 100 = 75.0, stored as
                    // "75.0" and shown by checkValue as "75%".
                    achPer = (dAch / dTar) * 100;
                }
            }
        } catch (NumberFormatException e) {
            // An unparseable ach or target leaves achPer at 0.0, so the fallback below is taken.
            e.printStackTrace();
        }

        if (achPer > 0) {
            achpercentVal = "" + achPer;
        } else {
            achpercentVal = achpercent;
        }
    }

    @Override
    public void onBackPressed() {
        onMyBackPressed();
    }

    /**
     * Maps POS "0" to "8" onto pairs of performance fields, given as target then achieved;
     * position "4" reuses field3 as its target, "9" has no target, and any other value clears all
     * three.
     */
    public void checkGrid(String pos) {
        if (pos.equalsIgnoreCase("0")) {
            SetValues(pr.getField1(), pr.getField2(), "");
        } else if (pos.equalsIgnoreCase("1")) {
            SetValues(pr.getField3(), pr.getField4(), "");
        } else if (pos.equalsIgnoreCase("2")) {
            SetValues(pr.getField5(), pr.getField6(), "");
        } else if (pos.equalsIgnoreCase("3")) {
            SetValues(pr.getField7(), pr.getField8(), "");
        } else if (pos.equalsIgnoreCase("4")) {
            SetValues(pr.getField3(), pr.getField9(), "");
        } else if (pos.equalsIgnoreCase("5")) {
            SetValues(pr.getField10(), pr.getField11(), "");
        } else if (pos.equalsIgnoreCase("6")) {
            SetValues(pr.getField12(), pr.getField13(), "");
        } else if (pos.equalsIgnoreCase("7")) {
            SetValues(pr.getField14(), pr.getField15(), "");
        } else if (pos.equalsIgnoreCase("8")) {
            SetValues(pr.getField16(), pr.getField17(), "");
        } else if (pos.equalsIgnoreCase("9")) {
            SetValues("", pr.getField18(), "");
        } else {
            SetValues("", "", "");
        }
    }

    /**
     * Formats a number with grouping and no decimals, using the default locale. For example,
     * "1234.5" becomes "1,235", and "75.0" with percent set becomes "75%". Non-numeric or empty input
     * is returned unchanged.
     */
    public String checkValue(String value, Boolean percent) {
        try {
            Double d = Double.parseDouble(value);
            if (value == "") {
                return value;
            } else {
                if (percent) {
                    value = String.format("%,.0f", d);
                    value = value + "%";
                    return value;
                } else {
                    value = String.format("%,.0f", d);
                    return value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }


}
