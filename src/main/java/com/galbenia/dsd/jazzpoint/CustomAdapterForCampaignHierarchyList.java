/*
 * Lists hierarchy roles, each row showing the role description and an icon taken from imageId at
 * the same position. Tapping a row asks ScalingImages to recycle and then opens CampaignTypeList
 * with the row's id as the string extra "role". That screen's adapter carries the value on to
 * CampaignRelease.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterForCampaignHierarchyList extends BaseAdapter implements Constants {
    int type;
    List<HierarchyBean> result;
    Context context;
    List<Integer> imageId;
    int role;
    private static LayoutInflater inflater = null;

    public CustomAdapterForCampaignHierarchyList(CampaignHierarchyList campaignHierarchyList, List<HierarchyBean> result, List<Integer> imageId) {
        this.result = result;
        context = campaignHierarchyList;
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

        // A new Holder and a new inflated row are made on every call, because convertView is not
        // reused.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.new_listitems, null);
        holder.roleName = (TextView) rowView.findViewById(R.id.name);

        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

        holder.roleName.setText(result.get(position).getRoleDesp());

        // imageId is indexed with the same position as result, so it must hold at least as many
        // entries as result or this throws IndexOutOfBoundsException.
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(context, result.get(position).getId());
            }
        });

        return rowView;
    }


    public void Select(Context context, int role) {
        // ScalingImages is told to recycle before the next screen is started, in the same order as
        // the commission hierarchy adapter.
        ScalingImages.getInstance().recycling();
        Intent i = new Intent(context, CampaignTypeList.class);
        // The numeric id is sent as a String, and CampaignTypeList's adapter keeps it as a String
        // role.
        i.putExtra("role", String.valueOf(role));
        context.startActivity(i);
    }

}
