/*
 * Backs the searchable member list on the ProfileMenu7 screen and follows the same row, filter and
 * selection flow as the ProfileMenu6 adapter. Tapping a row below role level 4 opens ProfileMenu7
 * again for that member, so each drill-down adds one PFBean to the "ForProfList" breadcrumb list
 * in shared preferences. Rows read from result, which the filter replaces. Images are looked up
 * through the full filterList, so they keep their original index. SetValues adds a standalone
 * percentage helper that also records its last inputs in achVal and targetVal.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CustomAdapterForProfileMenu7 extends BaseAdapter implements
        Constants, Filterable {

    /**
     * Forwarded to the next screen as "INDI_PROFILE".
     */
    DefaultListBean br;
    /**
     * Grid position string that chooses which profile field every row shows.
     */
    String pos;
    private String threshold;
    /**
     * Holds the last achievement string passed to SetValues.
     */
    private String achVal;
    /**
     * Holds the last target string passed to SetValues.
     */
    private String targetVal;
    Context context;
    /**
     * Looked up by an item's index in filterList, so filtering does not shift images.
     */
    List<Integer> imageId;
    int role;
    int type;
    /**
     * Shared by all instances; every constructor overwrites it.
     */
    private static LayoutInflater inflater = null;
    /**
     * Visible rows; publishResults replaces this reference with the filtered list.
     */
    List<HierarchyBeanWithProfile> result;
    /**
     * Unfiltered list, the same reference the constructor received.
     */
    List<HierarchyBeanWithProfile> filterList;


    public CustomAdapterForProfileMenu7(ProfileMenu7 context,
                                        List<HierarchyBeanWithProfile> result, List<Integer> imageId, String POS, String threshold,List<PFBean> pfList, DefaultListBean br) {
        this.result = result;
        // Both fields start as the same list; only publishResults later separates them.
        this.filterList=result;
        this.pos=POS;
        this.threshold = threshold;
        this.br = br;
        this.context=context;
        this.imageId = imageId;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return result.size();
    }

    public Object getItem(int position) {
        // Gives back the position itself rather than the bean.
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // position indexes the filtered list when a filter is active.
        HierarchyBeanWithProfile profileData = result.get(position);
        ProfileBean result1 = profileData.getProfile();
        int roleLevel = profileData.getRoleLevel();
        Holder holder = new Holder();
        View rowView;
        // Inflates a new row on every call; convertView is not used.
        rowView = inflater.inflate(R.layout.new_listitems_hierarchy_profile,
                null);


        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.img = (ImageView)rowView.findViewById(R.id.imageView1);
        holder.value3 = (TextView) rowView.findViewById(R.id.value3);
        holder.arrow = (ImageView)rowView.findViewById(R.id.arrow);
        holder.name.setText(result.get(position).getRoleDesp());

        String value3 = checkGrid("" + pos, result1);
        // Shows the chosen field as a grouped whole number, e.g. "98765.4" as "98,765".
        String value = checkValue(value3 + "", false);
        holder.value3.setText(value);
        // Looks the item up in the full list so its image matches after filtering.
        ScalingImages.getInstance().setScaledImage(context,holder.img,imageId.get(filterList.indexOf(profileData)));
        // Level 4 and above get no click handler, so they are the deepest tappable limit.
        if(roleLevel < 4){
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Select(context,result.get(position));
                }
            });
        }
        // Hides the drill-down arrow on level 4 rows, which have no click handler.
        if(roleLevel == 4){
            holder.arrow.setVisibility(View.GONE);
        }
        return rowView;
    }

    /**
     * Records the tapped member as a new breadcrumb and drills into it. The stored list is read,
     * extended, committed synchronously, and only then is the activity started. Storage must
     * already hold a JSON array, since the decoded list is appended to directly.
     */
    public void Select(Context c, HierarchyBeanWithProfile pBean) {
        ScalingImages.getInstance().recycling();
        SharedPreferences sharedPrefProf = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        String json = sharedPrefProf.getString("ForProfList", "");
        Type type = new TypeToken<ArrayList<PFBean>>() {}.getType();
        List<PFBean> arrayPfBean = gson.fromJson(json, type);
        // Opens the same screen type again, one level deeper, for the tapped member.
        Intent intent = new Intent(c, ProfileMenu7.class);
        PFBean pfBean = new PFBean();
        pfBean.setHierarchyElementName(pBean.getRoleDesp());
        // Stores the value exactly as the row displays it.
        pfBean.setAchPercent(""+checkValue(""+checkGrid(""+pos,pBean.getProfile()),false));
        pfBean.setThreshold(threshold);
        // Keeps the full bean so the breadcrumb adapter can reopen this level later.
        pfBean.setHpean(pBean);
        arrayPfBean.add(pfBean);
        SharedPreferences.Editor prefsEditor = sharedPrefProf.edit();
        Gson gson1 = new Gson();
        json = gson1.toJson(arrayPfBean);
        prefsEditor.putString("ForProfList", json);
        prefsEditor.commit();
        intent.putExtra("HierarchyBean", pBean);
        intent.putExtra("POS", "" + pos);
        intent.putExtra("Threshold", "" + threshold);
        intent.putExtra("INDI_PROFILE", br);
        c.startActivity(intent);
    }

    @Override
    public Filter getFilter() {
        if(filter == null){
            filter = new CustomFilter();
        }
        return filter;
    }
    CustomFilter filter;

    class CustomFilter extends Filter{

        /**
         * Runs off the UI thread and reads only filterList, so result stays stable for the visible
         * rows meanwhile.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if(constraint != null && constraint.length() > 0){
                // Upper-cases the constraint; the role description is upper-cased below too, for a
                // case-insensitive substring match.
                constraint = constraint.toString().toUpperCase();
                List<HierarchyBeanWithProfile> filters = new ArrayList<HierarchyBeanWithProfile>();
                for(int i = 0; i<filterList.size();i++){

                    if(filterList.get(i).getRoleDesp().toUpperCase().contains(constraint)){
                        filters.add(filterList.get(i));
                    }
                }
                results.count = filters.size();
                results.values = filters;
            }
            else{
                results.count=filterList.size();
                results.values = filterList;
            }

            return results;
        }
        /**
         * Runs on the UI thread, where replacing result and redrawing is allowed.
         */
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            result = (ArrayList<HierarchyBeanWithProfile>) results.values;
            notifyDataSetChanged();
        }

    }

    // Achievement as a percentage of target; 0 unless both values are positive.
    public Double SetValues(String value1, String value2, String value3){
        // Stays 0.0 when either value is zero, negative or unparsable.
        Double achiPer = 0.0;
        targetVal = value1;
        // value2 is the achievement and value1 the target, recorded in the fields before parsing.
        achVal = value2;
        try {
            Double val1 = Double.parseDouble(achVal);
            Double val2 = Double.parseDouble(targetVal);
            if(val1>0 && val2 >0){
                // E.g. target "200" and achievement "50" give (50/200)*100 = 25.0.
                achiPer = (val1/val2)*100;
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
        return achiPer;
    }

    // Picks the profile field that belongs to the selected grid position.
    public String checkGrid(String pos, ProfileBean result1){
        // Kept for "9" and any other unmatched pos, since only "0" to "8" have branches here.
        String result = "0";
        if(pos.equalsIgnoreCase("0")){
            result = result1.getField1();
        }else if (pos.equalsIgnoreCase("1")){
            result = result1.getField2();
        }
        else if (pos.equalsIgnoreCase("2")){
            result = result1.getField3();
        }
        else if (pos.equalsIgnoreCase("3")){
            result = result1.getField4();
        }
        else if (pos.equalsIgnoreCase("4")){
            result = result1.getField5();
        }else if (pos.equalsIgnoreCase("5")){
            result = result1.getField6();
        }else if (pos.equalsIgnoreCase("6")){
            result = result1.getField7();
        }else if (pos.equalsIgnoreCase("7")){
            result = result1.getField8();
        }else if (pos.equalsIgnoreCase("8")){
            result = result1.getField9();
        }
        return result;
    }

    /**
     * Converts a numeric string to a grouped whole number, rounding half up, e.g. "2500.5" gives
     * "2,501"; percent only appends "%".
     */
    public String checkValue(String value, Boolean percent){
        String value1 = value;
        try {
            Double val = Double.parseDouble(value);
            if(!value.equals("")){
                if(percent){
                    value1 = String.format("%,.0f",val);
                }else{

                    value1 = String.format("%,.0f",val);

                }
            }
        }catch (Exception e){
            // On a parse failure, such as "", the original text is returned.
            e.printStackTrace();
        }
        if(percent){
            return value1+"%";
        }
        return value1;
    }

    public class Holder {

        TextView value1, value2, value3, name;
        ImageView img, arrow;

    }

    /**
     * Strips "%" and compares two numbers to pick a text colour. It uses #FFBF00 if the first is
     * greater and below 100, #3dd73a if it is greater and 100 or more, and #ac0000 otherwise. E.g.
     * ("95","90") gives #FFBF00 and ("90","95") gives #ac0000.
     */
    public void changeColorString(String str1, String str2, TextView textView) {

        // An empty string here reaches parseDouble and is caught, leaving the colour as it was.
        if (!str1.equalsIgnoreCase("") || !str2.equalsIgnoreCase("")) {
            str1 = str1.replace("%", "");
            str2 = str2.replace("%", "");
            try {
                Double str1Val = Double.parseDouble(str1);
                Double str2Val = Double.parseDouble(str2);
                if (str1Val > str2Val && str1Val<100) {
                    textView.setTextColor(Color.parseColor("#FFBF00"));
                } else if (str1Val > str2Val) {
                    textView.setTextColor(Color.parseColor("#3dd73a"));
                } else {
                    textView.setTextColor(Color.parseColor("#ac0000"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

}
