/*
 * Backs a searchable list of hierarchy members for the ProfileMenu6 activity passed to the
 * constructor. Each row shows one HierarchyBeanWithProfile's role description and the profile
 * value that checkGrid picks for the grid position pos, formatted by checkValue. getFilter narrows
 * the rows by role description, while filterList keeps the full list so each row's image stays
 * tied to the item's original index. Tapping a row below role level 4 calls Select. Select appends
 * a PFBean breadcrumb to the JSON list stored under "ForProfList" in default shared preferences,
 * then opens ProfileMenu7 with the same pos, threshold and DefaultListBean.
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

public class CustomAdapterForProfileMenu6 extends BaseAdapter implements
        Constants,Filterable{

    /**
     * Passed on unchanged to the next screen as the "INDI_PROFILE" extra.
     */
    DefaultListBean br;
    /**
     * Grid position as a string; checkGrid maps it to the profile field shown in every row, and
     * Select forwards it as "POS".
     */
    String pos;
    Context context;
    /**
     * Indexed by an item's position in the unfiltered filterList, not by its row position.
     */
    List<Integer> imageId;
    int role;
    int type;
    /**
     * Static, so all instances share one inflater and each constructor replaces it with one from
     * its own context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Rows currently shown; publishResults swaps in the filtered list, so getCount and getView
     * follow the filter.
     */
    List<HierarchyBeanWithProfile> result ;
    /**
     * The full list, and the same object the constructor received; every filter pass starts from
     * it.
     */
    List<HierarchyBeanWithProfile> filterList;
    private String threshold;

    public CustomAdapterForProfileMenu6(ProfileMenu6 context,
                                        List<HierarchyBeanWithProfile> result, List<Integer> imageId, String pos, String threshold,List<PFBean> pfList, DefaultListBean indiProf) {
        this.result = result;
        this.filterList = result;
        this.br = indiProf;
        this.threshold = threshold;
        this.pos = pos;
        this.context = context;
        this.imageId = imageId;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return result.size();
    }

    public Object getItem(int position) {
        // Returns the position as an Integer, not the bean; callers needing the item must read
        // result.
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HierarchyBeanWithProfile profileData = result.get(position);
        ProfileBean result1 = profileData.getProfile();
        int roleLevel = profileData.getRoleLevel();
        Holder holder = new Holder();
        View rowView;
        // convertView is ignored and a new row is inflated on every call.
        rowView = inflater.inflate(R.layout.new_listitems_hierarchy_profile,
                null);

        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.value1 = (TextView)rowView.findViewById(R.id.value1);
        holder.value2 = (TextView)rowView.findViewById(R.id.value2);
        holder.value3 = (TextView) rowView.findViewById(R.id.value3);
        holder.img = (ImageView)rowView.findViewById(R.id.imageView1);
        holder.arrow = (ImageView)rowView.findViewById(R.id.arrow);
        holder.name.setText(result.get(position).getRoleDesp());

        // E.g. a field of "1234.6" is shown as "1,235"; a field that does not parse as a number is
        // shown unchanged.
        String value3 = checkGrid("" + pos, result1);
        String value = checkValue(value3 + "", false);
        holder.value3.setText(value);
        // indexOf finds the item in the unfiltered list, so a row keeps its own image after
        // filtering; using the row position would give a filtered row another item's image.
        ScalingImages.getInstance().setScaledImage(context,holder.img,imageId.get(filterList.indexOf(profileData)));
        // Only levels below 4 get a click handler; rows at level 4 or higher cannot be tapped.
        if(roleLevel < 4){
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was built, so rows must be rebuilt
                    // through notifyDataSetChanged whenever result changes.
                    Select(context,result.get(position));
                }
            });
        }
        if(roleLevel == 4){
            holder.arrow.setVisibility(View.GONE);
        }

        return rowView;
    }

    /**
     * Decodes the "ForProfList" list, appends one entry for the tapped member and writes it back
     * before startActivity. commit is synchronous, so the write is finished before the next screen
     * starts. The stored value must already be a JSON array of PFBean, because the decoded list is
     * appended to directly.
     */
    public void Select(Context c, HierarchyBeanWithProfile pBean) {
        ScalingImages.getInstance().recycling();
        SharedPreferences sharedPrefProf = PreferenceManager.getDefaultSharedPreferences(c);
        Gson gson = new Gson();
        String json = sharedPrefProf.getString("ForProfList", "");
        Type type = new TypeToken<ArrayList<PFBean>>() {}.getType();
        List<PFBean> arrayPfBean = gson.fromJson(json, type);
        Intent intent = new Intent(c, ProfileMenu7.class);
        PFBean pfBean = new PFBean();
        pfBean.setHierarchyElementName(pBean.getRoleDesp());
        // Same text the row shows, e.g. "1,235", so the breadcrumb repeats the row's value.
        pfBean.setAchPercent(""+checkValue(""+checkGrid(""+pos,pBean.getProfile()),false));
        pfBean.setThreshold(threshold);
        // The whole bean is stored so that a later breadcrumb tap can reopen this member's level.
        pfBean.setHpean(pBean);
        arrayPfBean.add(pfBean);
        SharedPreferences.Editor prefsEditor = sharedPrefProf.edit();
        Gson gson1 = new Gson();
        json = gson1.toJson(arrayPfBean);
        prefsEditor.putString("ForProfList", json);
        prefsEditor.commit();
        intent.putExtra("HierarchyBean", pBean);
        intent.putExtra("Threshold", "" + threshold);
        intent.putExtra("POS", "" + pos);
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
         * Runs on the Filter's worker thread; it only reads filterList and builds a new list,
         * leaving result alone until publishResults.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if(constraint != null && constraint.length() > 0){
                // Upper-casing both sides makes the match case-insensitive, e.g. "north" matches
                // "North Zone".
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
                // A null or empty constraint restores the full list.
                results.count=filterList.size();
                results.values = filterList;
            }

            return results;
        }

        /**
         * Runs on the UI thread; replacing result and then notifying redraws the rows from the new
         * list.
         */
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            result = (ArrayList<HierarchyBeanWithProfile>) results.values;
            notifyDataSetChanged();
        }

    }

    // Picks the profile field that belongs to the selected grid position.
    public String checkGrid(String pos, ProfileBean result1){
        // Kept when pos matches no branch; the match is on exact strings, so "03" or "" fall back
        // to "0".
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
        }else if (pos.equalsIgnoreCase("9")){
            result = result1.getField1();
        }
        return result;
    }

    /**
     * Formats a numeric string with locale grouping and no decimals, rounding half up, e.g.
     * "1234.5" becomes "1,235". percent only adds a trailing "%".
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
            // Any parse failure, including "" or text such as "N/A", is logged and value1 keeps
            // the original string.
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
     * Colours textView after stripping "%" from both strings: #FFBF00 when the first is greater
     * but under 100, #3dd73a when it is greater and at least 100, and #ac0000 otherwise. E.g.
     * ("85%","70%") gives #FFBF00, ("120","70") gives #3dd73a and ("60","70") gives #ac0000.
     */
    public void changeColorString(String str1, String str2, TextView textView) {

        // Proceeds if either string is non-empty; an empty one then fails to parse, and the catch
        // leaves the colour unchanged.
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
