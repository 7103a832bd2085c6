/*
 * Lists hierarchy roles with a description and an icon, and disables, greys and hides the arrow
 * for every role whose level is not 5. Tapping an enabled row asks ScalingImages to recycle and
 * opens CommMenu3hElements with the row's id as the string "hierarchyChild". A new row is inflated
 * for each position every time, so the greyed state is recomputed from the bean on each call.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterForCommMenu2Hierarchy extends BaseAdapter implements Constants {
    int type;
    List<HierarchyBean> result;
    Context context;
    List<Integer> imageId;
    int role;
    private static LayoutInflater inflater = null;

    public CustomAdapterForCommMenu2Hierarchy(CommMenu2Hierarchy commMenu2, List<HierarchyBean> result, List<Integer> imageId) {
        this.result = result;
        context = commMenu2;
        this.imageId = imageId;

        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {

        TextView roleName;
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
        rowView = inflater.inflate(R.layout.new_listitems, null);
        holder.roleName = (TextView) rowView.findViewById(R.id.name);
        ImageView     arrow = (ImageView) rowView.findViewById(R.id.arrow);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

        holder.roleName.setText(result.get(position).getRoleDesp());

        // imageId must cover every position in result, because both lists are indexed together.
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));

        // only roles of level 5 are shown as selectable
        if (result.get(position).getRoleLevel()!=5) {

            // Because the row is disabled, its click listener is not fired on touch, so only
            // level-5 roles reach Select.
            rowView.setEnabled(false);
            holder.roleName.setTextColor(Color.GRAY);
            arrow.setVisibility(View.GONE);
            holder.img.setColorFilter(holder.img.getContext().getResources().getColor(R.color.colorgrey), PorterDuff.Mode.SRC_IN);

        }



        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bean's id, not its role level, even though Select calls the parameter
                // level.
                Select(context, result.get(position).getId());
            }
        });

        return rowView;
    }


    public void Select(Context context, int level) {


        // Recycling happens before the new screen starts, matching the campaign hierarchy
        // adapter's order.
        ScalingImages.getInstance().recycling();

        Intent i = new Intent(context, CommMenu3hElements.class);
        // For example, a role with id 7 opens CommMenu3hElements with hierarchyChild "7".
        i.putExtra("hierarchyChild", String.valueOf(level));
        context.startActivity(i);

    }

}
