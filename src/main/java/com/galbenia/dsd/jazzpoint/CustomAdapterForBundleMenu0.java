/*
 * Backs the validity list on BundleMenu2 and marks the current choice. getView shows each row's
 * name and image. It colours the row whose name matches validity, ignoring case, red and greys the
 * rest, and when validity is empty every row is red. Select maps a tapped bean's id to a validity
 * constant. It then reopens BundleMenu2 with the same bundleType and the new validity, unless that
 * validity is already shown.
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

public class CustomAdapterForBundleMenu0 extends BaseAdapter implements Constants {

    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;
    private static LayoutInflater inflater = null;
    /**
     * Both come from the launching BundleMenu2 and decide the highlighting and whether a tap
     * navigates.
     */
    String bundleType;
    String validity;

    public CustomAdapterForBundleMenu0(BundleMenu2 bundleMenu2, String vl, String bt, List<DefaultListBean> items, List<Integer> imgId) {
        result = items;
        context = bundleMenu2;
        imageId = imgId;
        validity=vl;
        bundleType=bt;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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


    public class Holder {
        TextView name;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.new_listitems_diff_weight_bundle, null);

        holder.name = (TextView) rowView.findViewById(R.id.name);
        // Kept because the highlight test compares it with validity; a row is marked only if its
        // text equals the validity constant ignoring case, e.g. "Weekly" or "weekly".
        String namevalue=result.get(position).getName();
        holder.name.setText(namevalue);

        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        //Setting Image
        ScalingImages scalingImages = ScalingImages.getInstance();
        scalingImages.setScaledImage(context, holder.img, imageId.get(position) );

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(context,result.get(position).getId());
            }
        });

        // Rows other than the selected validity are greyed out
        if(!validity.equalsIgnoreCase(namevalue)&&!validity.equalsIgnoreCase(""))
        {
            holder.name.setTextColor(Color.parseColor("#58595B"));
            holder.img.setColorFilter(holder.img.getContext().getResources().getColor(R.color.colorgrey), PorterDuff.Mode.SRC_IN);
        }
        else
        {
            // Reached for the matching row, and for all rows when validity is empty, as it is when
            // BundleMenu1 opens BundleMenu2.
            holder.name.setTextColor(Color.parseColor("#ac0000"));
            holder.img.clearColorFilter();
        }
        return rowView;
    }

    public void Select(Context context, int type) {

        // Ids outside 1 to 4 fall back to TWOHRS. Example: id 3 gives "Weekly", and if this screen
        // already shows "weekly", nothing happens.
        String validity=TWOHRS;

        if(type==1)validity=TWOHRS;
        else if(type==2)validity=DAILY;
        else if(type==3)validity=WEEKLY;
        else if(type==4)validity=MONTHLY;

        // Tapping the validity this screen shows does nothing. Any other reopens BundleMenu2 with the
        // same bundle type and the new validity.
        if(!validity.equalsIgnoreCase(this.validity)) {
            // Uses this.context, the activity given to the constructor, not the context parameter.
            Intent intent = new Intent(this.context, BundleMenu2.class);
            intent.putExtra(BUNDLETYPE, bundleType);
            intent.putExtra(VALIDITY, validity);
            this.context.startActivity(intent);
        }
    }

}
