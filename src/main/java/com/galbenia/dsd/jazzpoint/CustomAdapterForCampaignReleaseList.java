/*
 * Lists the releases of one campaign type with a name and an icon per row. The type and role
 * strings given to the constructor are held for the adapter's lifetime. A tap opens Campaign with
 * those two values plus the tapped release id as "campaignLatest", all as strings. This is the
 * last step of the hierarchy, type, release and campaign chain driven by the adapters here.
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

public class CustomAdapterForCampaignReleaseList extends BaseAdapter implements Constants {

    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;
    String role;
    String type;
    private static LayoutInflater inflater = null;

    /**
     * Parameters arrive as type then role, the reverse of the field order, so callers passing two
     * Strings can swap them without a compile error.
     */
    public CustomAdapterForCampaignReleaseList(CampaignRelease campaignRelease, String type, String role, List<DefaultListBean> result, List<Integer> imageId) {
        this.result = result;
        this.role = role;
        this.type = type;
        context = campaignRelease;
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

        // Requires imageId to be at least as long as result, since both use the same position.
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(context, result.get(position).getId());
            }
        });

        return rowView;
    }

    public void Select(Context context, int releaseId) {
        // Uses this.context rather than the parameter; the click handler passes the same field, so
        // both refer to one object.
        Intent i = new Intent(this.context, Campaign.class);
        i.putExtra("campaignType", type);
        i.putExtra("role", role);
        // The release id is converted to a String so that all three extras read by Campaign are
        // Strings.
        i.putExtra("campaignLatest", String.valueOf(releaseId));
        this.context.startActivity(i);
    }

}
