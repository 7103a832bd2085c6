/*
 * Backs the notifications log list. Each row shows a notification's title, its time as the value
 * text and the image at the same position in imageId. Tapping a row opens NotificationDesp with
 * the title and body under NOTIFICATIONTITLE and NOTIFICATIONBODY. imageId is read by row
 * position, so it needs an entry for every notification.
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

public class CustomAdapterForAllNotificationsLog extends BaseAdapter implements Constants {

    List<NotificationsBean> result;
    Context context;
    List<Integer> imageId;
    /**
     * Static and reassigned by each constructor, so all instances use the inflater of the newest
     * context.
     */
    private static LayoutInflater inflater = null;
    int role, type;

    public CustomAdapterForAllNotificationsLog(AllNotificationsLog allNotificationsLog, List<NotificationsBean> nbl, List<Integer> imgId) {
        result = nbl;
        context = allNotificationsLog;
        imageId = imgId;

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
        TextView title;
        TextView value;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored, so each call inflates a fresh new_listitems row.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.new_listitems, null);

        holder.title = (TextView) rowView.findViewById(R.id.name);
        holder.value = (TextView) rowView.findViewById(R.id.value);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

        holder.title.setText(result.get(position).getTitle());
        // The value column shows getTime, not the body; the body is passed on only when the row is
        // tapped.
        holder.value.setText(result.get(position).getTime());
        //Setting Image
        ScalingImages scalingImages = ScalingImages.getInstance();
        scalingImages.setScaledImage(context, holder.img, imageId.get(position) );

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Select(context, result.get(position).getTitle(), result.get(position).getBody());
            }
        });

        return rowView;
    }

    public void Select(Context context, String title, String body) {
        // Calls recycling() on the shared ScalingImages instance before leaving this list, which
        // the other adapters here do not do on tap.
        ScalingImages.getInstance().recycling();
        Intent intent = new Intent(context, NotificationDesp.class);
        intent.putExtra(NOTIFICATIONTITLE, title);
        intent.putExtra(NOTIFICATIONBODY, body);
        context.startActivity(intent);
    }

}
