/*
 * Shows the detail rows of one KPI, each with a label, a value and an icon, and colors the third
 * row's value against the fifth row's value, used as a threshold. getView builds a new row on
 * every call and hides its arrow. It also attaches a listener that passes the row's position to
 * Select. The constructor stores the rows, icons, position string, direct flag and BRBean but not
 * the PFBean list.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONObject;

public class CustomAdapterForTarAchMenu5 extends BaseAdapter implements Constants {

    /**
     * Rows in fixed order, where index 2 is the achieved percentage and index 4 the threshold.
     */
    List<HierarchyBean> result;
    Context context;
    List<Integer> imageId;
    /**
     * Static, so the latest constructor call sets it for every instance.
     */
    private static LayoutInflater inflater = null;
    int type, role;
    String pos;
    JSONObject currentJsonObject;
    Integer isDirect;
    BRBean br;

    public CustomAdapterForTarAchMenu5(TargetAchMenu5 mainList, List<HierarchyBean> prgmNameList2, List<Integer> img, String pos, Integer isDirect, List<PFBean> listPFBean2, BRBean brB) {
        result = prgmNameList2;
        context = mainList;
        imageId = img;
        this.isDirect = isDirect;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.pos = pos;
        this.br = brB;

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


    //Setting Red,Green And Yellow Colors In The Achieved % Label
    public void changeColorString(String achPercent, String threshold, TextView textView) {
        // Both strings have % removed and are compared as numbers. A value above the threshold but
        // under 100 turns amber, above the threshold and 100 or more turns green, and equal to or
        // below the threshold turns red. Against 80%, 85% is amber, 104% is green and 70% is red.
        // If either string fails to parse, an empty one included, the color is left as it is.
        if (!(achPercent.equalsIgnoreCase("")) || !(threshold.equalsIgnoreCase(""))) {
            String s2 = achPercent.replace("%", "");
            String s3 = threshold.replace("%", "");
            try {
                Double val1 = Double.parseDouble(s2);
                Double val2 = Double.parseDouble(s3);
                if (val1 > val2 && val1 < 100) {
                    textView.setTextColor(Color.parseColor("#FFBF00"));
                } else if (val1 > val2) {
                    textView.setTextColor(Color.parseColor("#3dd73a"));
                } else {
                    textView.setTextColor(Color.parseColor("#ac0000"));
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // A new view is inflated for every row because convertView is ignored.
        rowView = inflater.inflate(R.layout.new_listitems, null);
        holder.roleName = rowView.findViewById(R.id.name);
        holder.value = rowView.findViewById(R.id.value);
        holder.img = rowView.findViewById(R.id.imageView1);
        holder.roleName.setText(result.get(position).getRoleDesp());
        holder.value.setText(result.get(position).getRoleValue());
        //Setting Achieved % Color According To Values
        if (position == 2) {
            // Row 4 is read while row 2 is built, so the list needs at least five rows or get(4)
            // throws IndexOutOfBoundsException.
            changeColorString(result.get(2).getRoleValue(), result.get(4).getRoleValue(), holder.value);

        }
        holder.arrow = rowView.findViewById(R.id.arrow);
        //Hiding Right Arrow
        holder.arrow.setVisibility(View.GONE);
        // The icon is chosen by position, so imageId must be at least as long as result.
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's final position is captured and passed to Select on tap.
                Select(context, position);
            }

        });

        return rowView;
    }

    public void Select(Context ctx, int pos) {

    }

    public class Holder {
        TextView roleName, value;
        ImageView img;
        ImageView arrow;
    }
}
