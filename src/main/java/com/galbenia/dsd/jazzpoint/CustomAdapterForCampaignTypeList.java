/*
 * Lists campaign types for the role it was built with, one row per DefaultListBean with a name and
 * an icon. Tapping a row opens CampaignRelease with the role passed on unchanged and the tapped
 * type id as the string "campaignType". Both of these feed the release adapter's constructor
 * arguments.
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

public class CustomAdapterForCampaignTypeList extends BaseAdapter implements Constants {


    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;

    String role;
    private static LayoutInflater inflater = null;

    /**
     * role holds the String the hierarchy adapter sent as the "role" extra, and is stored
     * unchanged for every tap.
     */
    public CustomAdapterForCampaignTypeList(CampaignTypeList campaignTypeList, String role, List<DefaultListBean> result, List<Integer> imageId) {
        this.result = result;
        this.role = role;
        context = campaignTypeList;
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
        rowView = inflater.inflate(R.layout.new_listitems, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);

        holder.name.setText(result.get(position).getName());

        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

        // result and imageId are indexed together, so a shorter imageId throws
        // IndexOutOfBoundsException.
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(context, result.get(position).getId());
            }
        });

        return rowView;
    }

    public void Select(Context context, int typeId) {
        Intent i = new Intent(context, CampaignRelease.class);
        i.putExtra("role", role);
        // The id becomes a String; the release adapter later forwards it to Campaign under the
        // same key.
        i.putExtra("campaignType", String.valueOf(typeId));
        context.startActivity(i);
    }

}
