/*
 * Lists HierarchyBean rows, each with its role description, value and the icon from imageId at the
 * same position. The two constructors do the same work and differ only in which screen type they
 * accept. Every row hides its arrow. A tap reaches Select, which only runs the ScalingImages
 * recycling call and opens no screen.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomAdapterForCommMenu5 extends BaseAdapter implements Constants{

    // Declare Variables
    List<HierarchyBean> result = new ArrayList<HierarchyBean>();
    Context context;
    JSONObject currentJsonObject;
    List<Integer> imageId = new ArrayList<Integer>();

    /**
     * Static, so each construction replaces the inflater shared by all instances.
     */
    private static LayoutInflater inflater = null;
    int type;
    int role;

    public class Holder {
        TextView roleName;
        TextView value;
        ImageView img;
        ImageView arrow;

    }

    /**
     * Keeps the caller's lists by reference; imageId must have an entry for every row in result.
     */
    public CustomAdapterForCommMenu5(CommMenu5Total commMenu5Total, List<HierarchyBean> jsonToList, List<Integer> imageId) {
        result = jsonToList;
        this.context = commMenu5Total;
        this.imageId = imageId;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Same setup as the other constructor, for the deduction screen.
     */
    public CustomAdapterForCommMenu5(CommMenu5Deduction commMenu5Deduction, List<HierarchyBean> jsonToList, List<Integer> imageId) {
        result = jsonToList;
        this.context = commMenu5Deduction;
        this.imageId = imageId;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        Holder holder = new Holder();
        View rowView;

        // A new row is inflated per call, and convertView is not reused.
        rowView = inflater.inflate(R.layout.new_listitems,
                null);

        holder.roleName = (TextView) rowView.findViewById(R.id.name);
        holder.value = (TextView) rowView.findViewById(R.id.value);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.arrow = (ImageView) rowView.findViewById(R.id.arrow);
        // The arrow is hidden on every row, since a tap leads nowhere.
        holder.arrow.setVisibility(View.GONE);
        holder.roleName.setText(result.get(position).getRoleDesp());
        holder.value.setText(result.get(position).getRoleValue());
        // Throws IndexOutOfBoundsException if imageId is shorter than result.
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read from the bean, but Select ignores it.
                Select(context, result.get(position).getId());
            }

        });

        return rowView;
    }

    public void Select(Context context, int id)
    {
        // The only effect of tapping any row.
        ScalingImages.getInstance().recycling();
    }

}
