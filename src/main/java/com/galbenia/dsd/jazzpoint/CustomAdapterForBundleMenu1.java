/*
 * Backs the bundle type list: each row shows a bean's name and the image at the same position in
 * imageId, and a tap opens BundleMenu2 with the chosen type. Select maps id 1 to DATA, 2 to HYBRID
 * and 3 to LBC, and any other id falls back to DATA.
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

public class CustomAdapterForBundleMenu1 extends BaseAdapter implements Constants {

    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;
    private static LayoutInflater inflater = null;

    public CustomAdapterForBundleMenu1(BundleMenu1 bundleMenu1, List<DefaultListBean> items, List<Integer> imgId) {
        result = items;
        context = bundleMenu1;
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
        TextView name;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // No view reuse: every call inflates new_listitems_diff_weight anew.
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.new_listitems_diff_weight, null);

        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(result.get(position).getName());

        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        //Setting Image
        ScalingImages scalingImages = ScalingImages.getInstance();
        scalingImages.setScaledImage(context, holder.img, imageId.get(position) );

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(context, result.get(position).getId());
            }
        });

        return rowView;
    }

    public void Select(Context context, int type) {

        String bundleType=DATA;

        if(type==1)bundleType=DATA;
        else if(type==2)bundleType=HYBRID;
        else if(type==3)bundleType=LBC;

        // Launched from this.context, the BundleMenu1 passed to the constructor; the context
        // parameter is not used.
        Intent intent = new Intent(this.context, BundleMenu2.class);
        intent.putExtra(BUNDLETYPE, bundleType);
        // An empty validity means none is chosen yet, so CustomAdapterForBundleMenu0 shows every
        // validity row highlighted and treats any tap as a change.
        intent.putExtra(VALIDITY, "");
        this.context.startActivity(intent);


    }

}
