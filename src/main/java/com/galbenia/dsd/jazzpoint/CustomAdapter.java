/*
 * Backs the franchise list. Each row shows the getFrName, getAmName and getRdName values of the
 * bean at its position, with the image at the same position in imageId. Tapping a row opens
 * MainActivity with that franchise name as FRANCHISEID. result and imageId are read by the same
 * index, so imageId needs at least as many entries as result.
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

public class CustomAdapter extends BaseAdapter implements Constants {

    List<FranchiseBean> result;
    Context context;
    List<Integer> imageId;
    /**
     * Static, so it is shared by every instance and replaced by each constructor with the inflater
     * of the latest context.
     */
    private static LayoutInflater inflater = null;

    public CustomAdapter(FranchiseList franchiseList, List<FranchiseBean> franchiseBeanList, List<Integer> imgId) {
        result = franchiseBeanList;
        context = franchiseList;
        imageId = imgId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the bean; data is read through result.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    public class Holder {
        TextView frName;TextView rdName;
        TextView amName;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is never reused, so every call inflates a new row and builds a new Holder.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.program_list, null);
        holder.frName = (TextView) rowView.findViewById(R.id.frName);
        holder.amName = (TextView) rowView.findViewById(R.id.amName);
        holder.rdName = (TextView) rowView.findViewById(R.id.rdName);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

        holder.frName.setText(result.get(position).getFrName());
        holder.amName.setText(result.get(position).getAmName());
        holder.rdName.setText(result.get(position).getRdName());
        ScalingImages scalingImages = ScalingImages.getInstance();
        scalingImages.setScaledImage(context, holder.img, imageId.get(position) );
        rowView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // position is final so the listener reads this row's bean when tapped.
                SelectFranchise(context, result.get(position).getFrName());
            }


        });

        return rowView;
    }

    public void SelectFranchise(Context context, String FransName){
        Intent intent = new Intent(context,MainActivity.class);
        intent.putExtra(FRANCHISEID,FransName);

        context.startActivity(intent);
    }



}
