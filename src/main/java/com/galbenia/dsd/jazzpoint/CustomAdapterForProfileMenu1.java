/*
 * Shows the ProfileMenu1 entries, each row with a name and the icon at the same position in img. A
 * tap goes through Select with the bean's id rather than its row. Select opens the next screen.
 * For the own profile, it first reads the stored username from the default shared preferences.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

//  This class used for getting  menu list in Profile Activity
public class CustomAdapterForProfileMenu1 extends BaseAdapter implements Constants {

    List<DefaultListBean> result;
    Context context;
    /**
     * Read by row position, so it must hold at least as many icons as result has beans.
     */
    List<Integer> imageId;
    private static LayoutInflater inflater = null;

    public CustomAdapterForProfileMenu1(ProfileMenu1 mainList, List<DefaultListBean> prgmNameList2, List<Integer> img) {
        result = prgmNameList2;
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
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder = new Holder();
        View rowView;
        // Inflated anew for each row; convertView is not reused.
        rowView = inflater.inflate(R.layout.new_listitems_diff_weight, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(result.get(position).getName());
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        ScalingImages.getInstance().setScaledImage(context, holder.img,imageId.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured, so the tap reads the bean of this row.
                Select(context, result.get(position).getId());
            }

        });
        return rowView;
    }

    // Function for opening the Selected Activity
    public void Select(Context ctx, int id) {

        // Id 1 opens ProfileMenu4 as a direct view for the stored user and id 2 opens the
        // hierarchy. Any other id does nothing.
        if (id == 1) {
            Intent intent = new Intent(ctx, ProfileMenu4.class);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            // If no USERNAME was stored, the empty default travels as FRANCHISEID.
            String restoredText = prefs.getString("USERNAME", "");

            intent.putExtra("FRANCHISEID", restoredText);
            // DIRECT is true here, whereas the sub-hierarchy adapter sends false with a member's
            // name.
            intent.putExtra("DIRECT", true);
            ctx.startActivity(intent);
        } else if (id == 2) {
            Intent i = new Intent(ctx, ProfileMenu2Hierarchy.class);
            ctx.startActivity(i);
        }

    }

    public class Holder {
        TextView name;
        ImageView img;
    }
}
