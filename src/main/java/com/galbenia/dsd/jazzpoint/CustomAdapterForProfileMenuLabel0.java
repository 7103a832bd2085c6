/*
 * Shows a breadcrumb trail of PFBean entries, each row giving an element name and its stored
 * achievement text. Tapping a row runs Select, which trims the JSON list under "ForProfList" in
 * default shared preferences back to the tapped entry. A tap on the first entry only trims the
 * stored trail. A tap on a later entry also opens ProfileMenu7 for that entry's hierarchy bean. As
 * in the other breadcrumb adapter, whether a tap acts depends on this adapter's own list, not on
 * the stored one.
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

public class CustomAdapterForProfileMenuLabel0 extends BaseAdapter implements
        Constants {

    /**
     * Sent on as "INDI_PROFILE" when a deeper level is reopened.
     */
    DefaultListBean br;
    int type;
    /**
     * Grid position string forwarded as "POS".
     */
    String pos;
    Context context;
    int role;
    /**
     * Shared by every instance; each constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    /**
     * Breadcrumb entries in order, index 0 being the top level.
     */
    List<PFBean> result;


    public CustomAdapterForProfileMenuLabel0(Context context, List<PFBean> result,
                                            List<Integer> imageId, String POS, DefaultListBean br) {
        this.result = result;
        this.context = context;
        this.pos=POS;
        this.br =br;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return result.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {


        Holder holder = new Holder();
        View rowView;
        // Inflates a fresh row for every position instead of reusing convertView.
        rowView = inflater.inflate(R.layout.new_listitems_for_labels_prof,
                null);

        holder.roleName = (TextView) rowView.findViewById(R.id.name);
        holder.value3 = (TextView) rowView.findViewById(R.id.value3);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.roleName.setText(result.get(position).getHierarchyElementName());
        // Displays the text stored with the entry; no formatting happens here.
        holder.value3.setText(result.get(position).getAchPercent());


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row's index and entry; no threshold is carried through this path.
                Select(context, position,result.get(position));
            }
        });

        return rowView;
    }


    public class Holder {

        TextView value3, roleName;
        ImageView img;

    }

    /**
     * Removes "%" and compares the two values: #FFBF00 when the first is greater but below 100,
     * #3dd73a when greater and at least 100, and #ac0000 otherwise. Unparsable input changes
     * nothing.
     */
    public void changeColorString(String str1, String str2, TextView textView) {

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

    // Drops the breadcrumb entries after the tapped one; only deeper levels open a new screen.
    public void Select(Context c, int index,PFBean pfBeanLabel) {
        // Ignores a tap on the last row unless it is the only row. E.g. with four rows, index 3
        // does nothing and indexes 0 to 2 trim the stored list.
        if (result.size() == 1 || result.size() != index + 1) {
            ScalingImages.getInstance().recycling();
            SharedPreferences sharedPrefProf = PreferenceManager.getDefaultSharedPreferences(c);
            Gson gson = new Gson();
            String json = sharedPrefProf.getString("ForProfList", "");
            Type type = new TypeToken<ArrayList<PFBean>>() {}.getType();
            // Needs at least index + 1 stored entries, otherwise the subList call below throws
            // IndexOutOfBoundsException.
            List<PFBean> arrayPfBean = gson.fromJson(json, type);
            // Keeps entries 0 through index; e.g. with four entries, tapping index 2 removes only
            // entry 3.
            arrayPfBean.subList(index + 1, arrayPfBean.size()).clear();
            // Tapping the first entry only trims and saves the stored trail; no screen is opened.
            if (index != 0) {
                Intent intent = new Intent(c, ProfileMenu7.class);
                // The bean goes under the key "HierarchyBeanProf", and no "Threshold" extra is
                // added.
                intent.putExtra("HierarchyBeanProf",pfBeanLabel.getHpean());
                // this.pos is the grid position, not the breadcrumb index.
                intent.putExtra("POS", "" + this.pos);
                intent.putExtra("INDI_PROFILE", br);
                c.startActivity(intent);
            }
            // Saved after startActivity is called; commit completes the write before Select
            // returns.
            SharedPreferences.Editor prefsEditor = sharedPrefProf.edit();
            Gson gson1 = new Gson();
            json = gson1.toJson(arrayPfBean);
            prefsEditor.putString("ForProfList", json);
            prefsEditor.commit();
        }
    }

}
