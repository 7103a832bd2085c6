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

/**
 * This adapter shows the nine profile figures, each row with its name and its value already
 * formatted. On the user's own profile (isDirect) a row opens that figure down the user's hierarchy
 * (ProfileMenu6); on a member's profile the rows open nothing.
 */
public class CustomAdapterForProfileMenu4 extends BaseAdapter implements Constants {

    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;
    private static LayoutInflater inflater = null;
    Boolean isDirect;

    public CustomAdapterForProfileMenu4(ProfileMenu4 mainList, List<DefaultListBean> prgmNameList2, List<Integer> img, Boolean isDirect) {
        result = prgmNameList2;
        context = mainList;
        imageId = img;
        this.isDirect = isDirect;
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
        rowView = inflater.inflate(R.layout.new_listitems_perf, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(result.get(position).getName());
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        ScalingImages.getInstance().setScaledImage(context,holder.img,imageId.get(position));
        holder.value = (TextView) rowView.findViewById(R.id.value);
        holder.value.setText(result.get(position).getValue());
        if (isDirect) {
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Select(context, position);
                }

            });
        } else {
            holder.arrow = (ImageView) rowView.findViewById(R.id.arrow);
            holder.arrow.setVisibility(View.GONE);
        }
        return rowView;
    }

    //Opening Next Activity
    public void Select(Context ctx, int pos) {
        Intent intent = new Intent(ctx, ProfileMenu6.class);
        intent.putExtra("INDI_PROFILE", result.get(pos));
        // Row n shows field n+1, which is what ProfileMenu6's rows show for POS n.
        intent.putExtra("POS", pos + "");
        ctx.startActivity(intent);
    }

    public class Holder {
        TextView name, value;
        ImageView img, arrow;
    }
}
