/*
 * Builds the first commission menu, with a name, an icon and an arrow per row. Each getView call
 * reads LEVEL from the default shared preferences and greys out the entry with id 1 unless the
 * level is 5. Select sends id 2 to CommMenu3hElements with a fixed hierarchyChild of "5". It sends
 * id 1 to CommMenu4aChangeMenu with the stored USERNAME as FRANCHISEID. Any other id does nothing.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterForCommMenu1 extends BaseAdapter implements Constants {

    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;

    private static LayoutInflater inflater = null;

    public CustomAdapterForCommMenu1(CommMenu1 commMenu1, List<DefaultListBean> result, List<Integer> imageId) {
        this.result = result;
        context = commMenu1;
        this.imageId = imageId;

        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {

        TextView name;

        ImageView img;

    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.new_listitems_diff_weight, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);

        holder.name.setText(result.get(position).getName());


        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

        ImageView   arrow = (ImageView) rowView.findViewById(R.id.arrow);

        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));

        // item 1 is only available to level 5 users; others see it greyed out
        int level = PreferenceManager.getDefaultSharedPreferences(context).getInt("LEVEL", 0);
        // The check is on the bean's id, not its position, so reordering result does not change
        // which entry is restricted.
        int roleId = result.get(position).getId();
        // A missing LEVEL preference reads as 0, so a user with no stored level also sees the
        // entry disabled.
        if (level!=5) {
            if (roleId==1) {
                // A disabled view does not fire its OnClickListener on touch, so the listener set
                // below reaches Select's id 1 branch only for level-5 users.
                rowView.setEnabled(false);
                holder.name.setTextColor(Color.GRAY);
                arrow.setVisibility(View.GONE);
                // SRC_IN replaces every opaque pixel of the icon with the grey colour while
                // keeping its shape.
                holder.img.setColorFilter(holder.img.getContext().getResources().getColor(R.color.colorgrey), PorterDuff.Mode.SRC_IN);

            }
        }



        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(context, result.get(position).getId());
            }
        });

        return rowView;
    }

    public void Select(Context context, int id) {


        // The hierarchyChild value here is the literal "5", not the row's id, unlike the hierarchy
        // adapter which sends the tapped id.
        if (id == 2) {

            Intent i = new Intent(context, CommMenu3hElements.class);
            i.putExtra("hierarchyChild", "5");

            context.startActivity(i);


        } else if (id == 1) {


            // If USERNAME was never stored, an empty string is sent as FRANCHISEID.
            String franchsiseId = PreferenceManager.getDefaultSharedPreferences(context).getString("USERNAME", "");

            Intent i2 = new Intent(context, CommMenu4aChangeMenu.class);
            i2.putExtra("FRANCHISEID", franchsiseId);
            context.startActivity(i2);

        }

    }

}
