/*
 * Builds the rows of a menu list and opens a different screen for each tapped row. Each row shows
 * a name from a DefaultListBean and an icon taken from a parallel list at the same position.
 * getView builds a new row from new_listitems_diff_weight on every call and attaches a click
 * listener that passes the bean's id to Select. Ids 1 and 4 forward the stored USERNAME preference
 * as FRANCHISEID, id 2 opens the hierarchy screen with no extras, and any other id does nothing.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

//  This class used for getting  menu list in Target and Achievements Activity
public class CustomAdapterForTarAchMenu1 extends BaseAdapter implements Constants {

    /**
     * Row data whose size sets the row count, so imageId must hold at least as many entries or
     * getView throws IndexOutOfBoundsException.
     */
    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;
    /**
     * Static, so every instance shares it and each constructor call replaces it.
     */
    private static LayoutInflater inflater = null;

    public CustomAdapterForTarAchMenu1(TargetAchMenu1 mainList, List<DefaultListBean> prgmNameList2, List<Integer> img) {
        result = prgmNameList2;
        context = mainList;
        imageId = img;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;
        // convertView is ignored, so each call inflates a new row and the Holder is dropped once
        // the row is returned.
        rowView = inflater.inflate(R.layout.new_listitems_diff_weight, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(result.get(position).getName());
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        ScalingImages.getInstance().setScaledImage(context, holder.img,imageId.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is built, and the bean at that index in
                // result is read when the row is tapped.
                Select(context, result.get(position).getId());
            }

        });
        return rowView;
    }

    // Function for opening the Selected Activity
    public void Select(Context ctx, int id) {

        // Id 1 opens TargetAchMenu4 with DIRECT true and FRANCHISEID set to the stored USERNAME,
        // or to an empty string when none is stored.
        if (id == 1) {
            Intent intent = new Intent(ctx, TargetAchMenu4.class);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            String restoredText = prefs.getString("USERNAME", "");

            intent.putExtra("FRANCHISEID", restoredText);
            intent.putExtra("DIRECT", true);
            ctx.startActivity(intent);
        } else if (id == 2) {
            // This branch starts the activity through the adapter's own context instead of the ctx
            // argument.
            Intent i = new Intent(context, TargetAchMenu2Hierarchy.class);
            context.startActivity(i);
        } else if (id == 4) {
            // Id 4 sends the same FRANCHISEID extra to TargetAchMenu4a but falls back to a
            // non-empty default when USERNAME is not stored, and sends no DIRECT flag.
            Intent i = new Intent(context, TargetAchMenu4a.class);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            String restoredText = prefs.getString("USERNAME", "JDOE");
            i.putExtra("FRANCHISEID", restoredText);
            context.startActivity(i);
        }

    }

    /**
     * Holds a row's views only while getView builds it.
     */
    public class Holder {
        TextView name;
        ImageView img;
    }
}
