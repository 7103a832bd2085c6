/*
 * Shows one row per PFBean with its name, target, achievement and achievement percent, and colours
 * the percent against that bean's threshold. getView builds each row and attaches a click handler
 * that calls Select. Select reads the JSON list stored under "ForSecondList" in the default shared
 * preferences and trims it down to the tapped position. For any row but the first, it then opens
 * TargetAchMenu7 for the tapped bean's HierarchyBean. The stored list is shared state: Select
 * reads it and writes the shortened copy back under the same key, so the next reader sees the
 * trimmed list.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomAdapterForTarAchMenuLabel0 extends BaseAdapter implements Constants{

    List<PFBean> result;
    /**
     * Static, so every adapter instance shares one inflater; each constructor call replaces it
     * with one taken from the newest context.
     */
    private static LayoutInflater inflater=null;
    int role;
    Context context;
    int type;
    String pos;
    BRBean br;
    /**
     * prgmImages is accepted but not stored; pos and br are kept only to be passed on as extras
     * when Select opens the next screen.
     */
    public CustomAdapterForTarAchMenuLabel0(Context mainActivity,List<PFBean> result, List<Integer> prgmImages, String pos, BRBean br) {
        this.result=result;
        context=mainActivity;
        this.pos=pos;
        this.br=br;
        inflater = ( LayoutInflater )context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return result.size();
    }

    /**
     * Returns the position itself rather than the PFBean, so callers wanting the bean must index
     * result directly.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public class Holder
    {
        TextView roleName;
        TextView value1;
        TextView value2;
        TextView value3;
        ImageView img;

    }

    /**
     * Inflates a new row on every call without reusing convertView, so the Holder only groups this
     * row's views.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder=new Holder();
        View rowView;

            rowView = inflater.inflate(R.layout.new_listitems_for_labels, null);

            holder.roleName=(TextView) rowView.findViewById(R.id.name);


            holder.value1=(TextView) rowView.findViewById(R.id.value1);
            holder.value2=(TextView) rowView.findViewById(R.id.value2);
            holder.value3=(TextView) rowView.findViewById(R.id.value3);
            holder.img=(ImageView) rowView.findViewById(R.id.imageView1);

            holder.roleName.setText(result.get(position).getHierarchyElementName());

            holder.value1.setText(result.get(position).getTarget());
            holder.value2.setText(result.get(position).getAch());
            holder.value3.setText( result.get(position).getAchPercent());
        // Runs after setText, so only the text colour of value3 changes; the "" + prefix makes the
        // first argument a String whatever getAchPercent returns.
        changeColorString(""+result.get(position).getAchPercent(), result.get(position).getThreshold(), holder.value3);
        rowView.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // position is captured as final, so the click acts on the row index this view was
            // built for.
            Select(context, position, result.get(position).getThreshold(), result.get(position));
        }
    });

        return rowView;
    }
    /**
     * Percent signs are stripped and both values parsed as doubles. Above the threshold but under
     * 100 gets #FFBF00, above the threshold at 100 or more gets #3dd73a, and at or below it gets
     * #ac0000. So 85% against 80% takes the first colour, 120% against 80% the second, and 70%
     * against 80% the third. If either string fails to parse, the exception is printed and the
     * colour stays as it was.
     */
    public void changeColorString(String colorString, String threshold, TextView view){
        // Proceeds when at least one of the two strings is non-empty; an empty one then fails
        // parsing and ends in the catch.
        if (!colorString.equalsIgnoreCase("") || !threshold.equalsIgnoreCase("")){
            colorString = colorString.replace("%", "");
            threshold = threshold.replace("%", "");
            try{
                Double d = Double.parseDouble(colorString);
                Double t = Double.parseDouble(threshold);
                if (d > t && d < 100){
                    view.setTextColor(Color.parseColor("#FFBF00"));
                }else if(d > t){
                    view.setTextColor(Color.parseColor("#3dd73a"));
                }else{
                    view.setTextColor(Color.parseColor("#ac0000"));
                }

            }catch(NumberFormatException e){
                e.printStackTrace();

            }

        }
    }
    /**
     * index is the tapped row, and threshold is the tapped bean's threshold, forwarded as a string
     * extra.
     */
    public void Select(Context context, int index, String threshold, PFBean pfBean) {
        // Does nothing only when the tapped row is the last of a list of two or more. With 3 rows,
        // taps on rows 0 and 1 act and a tap on row 2 does nothing, while a single-row list acts
        // on its only row.
        if (result.size() == 1 || result.size() != index + 1) {
            ScalingImages.getInstance().recycling();


            SharedPreferences prefs = PreferenceManager.
                    getDefaultSharedPreferences(context);

            Gson gson = new Gson();

            String json = prefs.getString("ForSecondList", "");

            Type type = new TypeToken<ArrayList<PFBean>>() {}.getType();

            // Deserialised into a new ArrayList, so entries can be removed and the result
            // serialised back.
            List<PFBean> pfList = gson.fromJson(json, type);

            // Drop the entries below the selected level
            List<PFBean> subList = pfList.subList(index + 1, pfList.size());

            // subList is a view of pfList, so clear() removes these entries from pfList itself. With 5
            // stored entries and index 1, entries 0 and 1 remain. The stored list needs at least index
            // + 1 entries.
            subList.clear();
            // Row 0 trims the stored list to its first entry but opens no new screen.
            if (index != 0) {


                // POS and Threshold are built by string concatenation, so a null value arrives as
                // the text "null".
                Intent i = new Intent(context, TargetAchMenu7.class);
                i.putExtra("HierarchyBean", pfBean.getHbean());
                i.putExtra("POS", "" + this.pos);
                i.putExtra("Threshold", "" + threshold);
                i.putExtra("INDI_BR", br);
                context.startActivity(i);
            }

            // The trimmed list is saved after startActivity is called; commit writes synchronously
            // and replaces the previous JSON under the same key.
            SharedPreferences.Editor prefsEditor = prefs.edit();

            Gson gson1 = new Gson();
            String json1 = gson1.toJson(pfList);
            prefsEditor.putString("ForSecondList", json1);
            prefsEditor.commit();

        }
    }
}
