/*
 * Renders each campaign as a full-width button tile and opens its detail screen on click.
 * Image-based campaigns get a Base64-decoded bitmap as the button background. They are handed to
 * the Campaign screen through the static Campaign.obj before it starts. Text campaigns show their
 * tagline and travel as an intent extra to CampaignMenuTextDetails. A new tile is inflated on
 * every getView call.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterForCampaignAll extends BaseAdapter implements Constants {
    int type;
    List<CampaignBean> result;
    Context context;
    List<Integer> imageId;
    int role;
    private static LayoutInflater inflater = null;

    public CustomAdapterForCampaignAll(AllCampaigns allCampaigns, List<CampaignBean> result) {
        this.result = result;
        context = allCampaigns;

        inflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class Holder {

        TextView roleName;
        ImageView img;
        Button bt;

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
        rowView = inflater.inflate(R.layout.campaign_tileitem, null);
        holder.bt = (Button) rowView.findViewById(R.id.but);
        // The 170 here is in pixels, because LayoutParams takes raw pixel sizes, so the tile's
        // physical height varies with screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 170);
        holder.bt.setLayoutParams(params);
        holder.bt.setGravity(Gravity.CENTER_HORIZONTAL);

        CampaignBean cb = result.get(position);

        if (cb.getImageBased()) {
            // thumbnail is delivered as a Base64-encoded image
            byte[] decodedString = Base64.decode(cb.getThumbnailImagePath(), Base64.DEFAULT);
            // Malformed Base64 makes Base64.decode throw IllegalArgumentException, and nothing in
            // getView catches it.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            BitmapDrawable background = new BitmapDrawable(context.getResources(), decodedByte);

            holder.bt.setBackground(background);

            holder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean is looked up again at click time by the captured position, so the
                    // click sees whatever sits at that index when it fires.
                    Select(context, result.get(position));
                }
            });


        } else {
            cb.getCampaignText();
            holder.bt.setText(cb.getTagline());


            holder.bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SelectForText(context, result.get(position));
                }
            });

        }

        return rowView;
    }


    public void SelectForText(Context context, CampaignBean obj) {
        Intent i = new Intent(context, CampaignMenuTextDetails.class);
        // Using this putExtra overload means CampaignBean is Serializable or Parcelable, and the
        // receiving screen reads it under "CAMPAIGNSELECTEDOBJ".
        i.putExtra("CAMPAIGNSELECTEDOBJ", obj);
        context.startActivity(i);

    }

    public void Select(Context context, CampaignBean obj) {
        // Campaign reads the bean from a static field, so it must be assigned before
        // startActivity. A later assignment from another tile overwrites it.
        Campaign.obj = obj;
        Intent i = new Intent(context, Campaign.class);
        context.startActivity(i);
    }

}
