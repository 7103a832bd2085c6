/*
 * Lists the hierarchy levels for ProfileMenu2Hierarchy, each row showing the role description and
 * the icon at the same position in img. Rows at role level 6 or 7 are drawn grey. A tap passes the
 * bean's id to Select, which clears the icon cache and opens ProfileMenu3hElements for that level.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

// This Class used for getting Hierarchy List in Profile Activity
public class CustomAdapterForProfileMenu2Hierarchy extends BaseAdapter implements Constants {

    List<HierarchyBean> result;
    Context context;
    /**
     * Read by row position, so it needs an entry for every bean in result.
     */
    List<Integer> imageId;
    private static LayoutInflater inflater = null;

    public CustomAdapterForProfileMenu2Hierarchy(ProfileMenu2Hierarchy mainList, List<HierarchyBean> webNameList, List<Integer> img) {
        result = webNameList;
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
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.new_listitems, null);
        holder.roleName = (TextView) rowView.findViewById(R.id.name);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.roleName.setText(result.get(position).getRoleDesp());

        ScalingImages.getInstance().setScaledImage(context,holder.img,imageId.get(position));

        // Levels other than 6 and 7 keep the normal colours. Each call inflates a fresh row, so a
        // grey row is never reused for another level.
        int roleLevel=result.get(position).getRoleLevel();

        // Role levels 6 and 7 are shown greyed out and disabled
        if (roleLevel==6 || roleLevel==7)
        {
            rowView.setEnabled(false);
            holder.roleName.setTextColor(Color.GRAY);
            // SRC_IN keeps only the icon's shape and fills it with the grey colour, matching the
            // grey text.
            holder.img.setColorFilter(holder.img.getContext().getResources().getColor(R.color.colorgrey), PorterDuff.Mode.SRC_IN);
        }
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Select(context, result.get(position).getId());
            }

        });
        return rowView;
    }
    public void Select(Context ctx, int id) {
        // Done before the next screen starts, so that screen decodes its icons afresh.
        ScalingImages.getInstance().recycling();//freeing memory of used images
        Intent intent = new Intent(ctx, ProfileMenu3hElements.class);
        // The id goes as a string extra; for example, id 12 is sent as "12" under hierarchyChild.
        String roleId=String.valueOf(id);
        intent.putExtra("hierarchyChild",roleId);
        ctx.startActivity(intent);

    }

    public class Holder {

        TextView roleName;
        ImageView img;
    }
}
