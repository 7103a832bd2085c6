/*
 * Shows the breadcrumb trail built by the profile list adapters, one row per PFBean with its
 * element name and stored achievement text. Tapping a row calls Select. Select trims the JSON list
 * under "ForProfList" back to that entry and reopens the matching screen: ProfileMenu6 for the
 * first entry, ProfileMenu7 for later ones. The adapter's own list decides whether a tap acts,
 * while the trimming applies to the list read from preferences.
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

public class CustomAdapterForProfileMenuLabel extends BaseAdapter implements
        Constants {

    /**
     * Forwarded unchanged as "INDI_PROFILE" when navigating back.
     */
    DefaultListBean br;
    int type;
    /**
     * Grid position string, forwarded as "POS" to whichever screen is reopened.
     */
    String pos;
    Context context;
    int role;
    /**
     * Static and shared by all instances; each constructor replaces it.
     */
    private static LayoutInflater inflater = null;
    /**
     * Breadcrumb entries in order; index 0 is the top level.
     */
    List<PFBean> result;

    public CustomAdapterForProfileMenuLabel(Context context, List<PFBean> result,
                                            List<Integer> imageId, String POS, DefaultListBean br) {
        this.result = result;
        this.context = context;
        this.pos = POS;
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
        // A new row is inflated on every call; convertView is not reused.
        rowView = inflater.inflate(R.layout.new_listitems_for_labels_prof,
                null);

        holder.roleName = (TextView) rowView.findViewById(R.id.name);
        holder.value3 = (TextView) rowView.findViewById(R.id.value3);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.roleName.setText(result.get(position).getHierarchyElementName());
        // Shows the text saved when the entry was created, already formatted.
        holder.value3.setText(result.get(position).getAchPercent());


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entry's own threshold, so a level reopens with the threshold recorded
                // for it.
                Select(context, position,result.get(position).getThreshold(),result.get(position));
            }
        });

        return rowView;
    }


    public class Holder {

        TextView value3, roleName;
        ImageView img;

    }

    /**
     * Strips "%" and compares the two values. It uses #FFBF00 when the first is greater and under
     * 100, #3dd73a when greater and at least 100, else #ac0000. Unparsable input leaves the colour
     * unchanged.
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

    // Navigates back to the tapped breadcrumb and drops the entries after it.
    public void Select(Context c, int index, String threshold,PFBean pfBeanLabel) {
        // Acts on every row except the last, unless it is the only row. E.g. with three rows,
        // tapping index 2 does nothing, while index 0 or 1 trims and navigates; with one row,
        // index 0 still reopens ProfileMenu6.
        if (result.size() == 1 || result.size() != index + 1) {
            ScalingImages.getInstance().recycling();
            SharedPreferences sharedPrefProf = PreferenceManager.getDefaultSharedPreferences(c);
            Gson gson = new Gson();
            String json = sharedPrefProf.getString("ForProfList", "");
            Type type = new TypeToken<ArrayList<PFBean>>() {}.getType();
            // The stored list must hold at least index + 1 entries, or the subList call below
            // throws IndexOutOfBoundsException.
            List<PFBean> arrayPfBean = gson.fromJson(json, type);
            // Keeps entries 0 through index. E.g. with five entries, tapping index 1 removes entries
            // 2 to 4 and leaves two.
            arrayPfBean.subList(index + 1, arrayPfBean.size()).clear();
            // The first entry is the top level, which ProfileMenu6 reopens from threshold, pos and
            // br alone.
            if (index == 0) {
                Intent intent = new Intent(c, ProfileMenu6.class);
                intent.putExtra("Threshold", "" + threshold);
                // this.pos is the grid position string, not the breadcrumb
                // index.
                intent.putExtra("POS", "" + this.pos);
                intent.putExtra("INDI_PROFILE", br);
                c.startActivity(intent);
            } else {
                Intent intent = new Intent(c, ProfileMenu7.class);
                // Later entries reopen ProfileMenu7 for the hierarchy bean saved in that entry.
                intent.putExtra("HierarchyBean",pfBeanLabel.getHpean());
                intent.putExtra("POS", "" + this.pos);
                intent.putExtra("INDI_PROFILE", br);
                intent.putExtra("Threshold", "" + threshold);
                c.startActivity(intent);
            }
            // The trimmed list is saved right after startActivity is called; commit finishes
            // writing before Select returns.
            SharedPreferences.Editor prefsEditor = sharedPrefProf.edit();
            Gson gson1 = new Gson();
            json = gson1.toJson(arrayPfBean);
            prefsEditor.putString("ForProfList", json);
            prefsEditor.commit();
        }
    }

}
