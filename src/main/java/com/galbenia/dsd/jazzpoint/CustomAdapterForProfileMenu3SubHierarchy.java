/*
 * Lists the members of one hierarchy level for ProfileMenu3hElements. A tap clears the icon cache
 * and opens ProfileMenu4 for that member with DIRECT false. filterList holds the full list for the
 * adapter's life, and result holds the rows shown. CustomFilter searches filterList on a worker
 * thread, and publishResults swaps result on the UI thread. Until a filter publishes, both fields
 * refer to the list passed in.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * This adapter lists the members of one hierarchy level, a tap opening that member's profile, and
 * can filter them by a case-insensitive substring of the name.
 */
public class CustomAdapterForProfileMenu3SubHierarchy extends BaseAdapter implements Constants, Filterable {

    /**
     * Rows shown now; read by getCount, getView and the click handler, and replaced by
     * publishResults.
     */
    List<HierarchyBean> result;
    /**
     * Never reassigned, so each new query searches every member, not the last result.
     */
    List<HierarchyBean> filterList;
    Context context;
    /**
     * Parallel to filterList, so it must have an entry for every bean of the full list.
     */
    List<Integer> imageId;
    private static LayoutInflater inflater = null;
    CustomFilter filter;

    public CustomAdapterForProfileMenu3SubHierarchy(ProfileMenu3hElements mainList, List<HierarchyBean> webNameList, List<Integer> img) {
        result = webNameList;
        filterList=webNameList;
        context = mainList;
        imageId = img;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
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
        // A new row per call; convertView is not reused.
        rowView = inflater.inflate(R.layout.new_listitems, null);
        holder.roleName = (TextView) rowView.findViewById(R.id.name);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.roleName.setText(result.get(position).getRoleDesp());

        // Icons are picked by the bean's place in the full list, so after filtering an icon
        // stays with its row.
        ScalingImages.getInstance().setScaledImage(context,holder.img,imageId.get(filterList.indexOf(result.get(position))));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is passed on rather than the id, as FRANCHISEID.
                Select(context, result.get(position).getRoleDesp());
            }

        });
        return rowView;
    }
    public void Select(Context ctx, String roleDesp) {
        ScalingImages.getInstance().recycling();//freeing memory of used images
        Intent intent = new Intent(ctx, ProfileMenu4.class);
        intent.putExtra("FRANCHISEID",roleDesp);
        // DIRECT is false here, against the true that CustomAdapterForProfileMenu1 sends with the
        // stored username.
        intent.putExtra("DIRECT",false);
        ctx.startActivity(intent);

    }

    //Getting filter class
    @Override
    public Filter getFilter() {
        // Created once on first request and reused.
        if(filter==null)
        {
            filter=new CustomFilter();
        }

        return filter;
    }

    public class Holder {

        TextView roleName;
        ImageView img;
    }

    //CUSTOM FILTER CLASS
    class CustomFilter extends Filter
    {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            FilterResults results=new FilterResults();
            //CHECK CONSTRAINT VALIDITY
            if(constraint != null && constraint.length()>0)
            {

                //CHANGE TO UPPER
                constraint=constraint.toString().toUpperCase();

                List<HierarchyBean> filters=new ArrayList<HierarchyBean>();

                //STORE THE MATCHING ITEMS
                for(int i=0;i<filterList.size();i++)
                {
                    // Case-insensitive: the query "ra" becomes "RA" and matches "Sara Malik" as
                    // "SARA MALIK". A member whose name lacks it is left out.
                    if(filterList.get(i).getRoleDesp().toUpperCase().contains(constraint))
                    {
                        HierarchyBean p=filterList.get(i);

                        filters.add(p);
                    }
                }

                results.count=filters.size();
                results.values=filters;

            }else
            {
                // On a null or empty query, the full list object itself is shown again.
                results.count=filterList.size();
                results.values=filterList;

            }
            return results;
        }


        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {

            // result becomes the filtered list while filterList stays whole, so icon positions
            // still come from the full list.
            result =(ArrayList<HierarchyBean>) results.values;
            notifyDataSetChanged();
        }

    }

}
