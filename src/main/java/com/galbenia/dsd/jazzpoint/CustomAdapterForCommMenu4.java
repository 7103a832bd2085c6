/*
 * Shows one row per HierarchyBean in result, with its role description, value and the icon from
 * imageId at the same position. getView builds each row and hooks its click to Select, which reads
 * the tapped bean's id. Id 1 opens CommMenu5Total and id 2 opens CommMenu5Deduction. Both get
 * currentJsonObject as text and fr under FRANCHISEID.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CustomAdapterForCommMenu4 extends BaseAdapter implements Constants{

    // Declare Variables
    String fr = "";
    List<HierarchyBean> result = new ArrayList<HierarchyBean>();
    Context context;
    /**
     * Never read here except in Select, which passes it on unchanged as text.
     */
    JSONObject currentJsonObject;
    /**
     * Indexed by row position, so it needs at least as many entries as result or getView throws
     * IndexOutOfBoundsException.
     */
    List<Integer> imageId = new ArrayList<Integer>();
    List<FieldNameBean> fieldNames = new ArrayList<FieldNameBean>();

    /**
     * Static, so each constructor call replaces the inflater that every instance of this adapter
     * uses.
     */
    private static LayoutInflater inflater = null;
    int type;
    int role;

    /**
     * Groups the views of one row; getView makes a new one each call and never stores it on the
     * row.
     */
    public class Holder {
        TextView roleName;
        TextView value;
        ImageView img;
        ImageView arrow;

    }

    /**
     * The lists are kept by reference, so later changes the caller makes to them show on the next
     * getView.
     */
    public CustomAdapterForCommMenu4(String id, CommMenu4Main context, JSONObject jsonObj, List<HierarchyBean> jsonToList, List<Integer> imageId,  List<FieldNameBean> fieldNames) {
        this.fr = id;
        result = jsonToList;
        this.currentJsonObject = jsonObj;
        this.context = context;
        this.imageId = imageId;
        this.fieldNames = fieldNames;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count follows result alone; imageId must keep up with it.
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

        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // between rows.
        rowView = inflater.inflate(R.layout.new_listitems2,
                null);

        holder.roleName = (TextView) rowView.findViewById(R.id.name);
        holder.value = (TextView) rowView.findViewById(R.id.value);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.roleName.setText(result.get(position).getRoleDesp());
        holder.value.setText(result.get(position).getRoleValue());
        holder.arrow = (ImageView) rowView.findViewById(R.id.arrow);

        // Rows whose bean has no children lose the arrow, and GONE also frees its space in the
        // layout.
        if(!result.get(position).getHasChild())
            holder.arrow.setVisibility(View.GONE);

        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is looked up when the row is tapped, so Select sees result as it is at
                // click time.
                Select(context, result.get(position).getId());
            }

        });

        return rowView;
    }

    public void Select(Context context, int id)
    {
        // This runs before the id check, so it happens on every tap, even for ids that open no
        // screen.
        ScalingImages.getInstance().recycling();
        if(id == 1)
        {
            Intent i = new Intent(context, CommMenu5Total.class);
            i.putExtra("COMMDETAILS", currentJsonObject.toString());
            i.putExtra("FRANCHISEID", fr);
            context.startActivity(i);
        }
        else if(id == 2)
        {
            Intent i = new Intent(context, CommMenu5Deduction.class);
            i.putExtra("COMMDETAILS", currentJsonObject.toString());
            i.putExtra("FRANCHISEID", fr);
            context.startActivity(i);
        }
    }


}
