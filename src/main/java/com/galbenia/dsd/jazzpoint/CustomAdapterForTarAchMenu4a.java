/*
 * Lists the KPIs in listBR, with each row showing a name, an icon and the KPI's weight formatted
 * as a whole-number percentage. getView hides the row's arrow and sets no click listener.
 * checkGrid maps positions 0 to 8 to PerformanceBean field pairs, as in
 * CustomAdapterForTarAchMenu4, and SetValues turns a pair into a percentage. Select opens
 * TargetAchMenu5 with the KPI, the PerformanceBean and the position.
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

public class CustomAdapterForTarAchMenu4a extends BaseAdapter implements Constants {


    /**
     * Holds the weight of the row that getView built most recently.
     */
    String weightVal = "";
    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;
    /**
     * Static and replaced by the latest constructor call.
     */
    private static LayoutInflater inflater = null;
    PerformanceBean pr;
    /**
     * The constructor replaces this empty list with its listBR argument.
     */
    List<BRBean> listBR = new ArrayList<BRBean>();


    public CustomAdapterForTarAchMenu4a(TargetAchMenu4a mainList, List<BRBean> listBR, PerformanceBean pr, List<DefaultListBean> prgmNameList2, List<Integer> img) {
        result = prgmNameList2;
        context = mainList;
        imageId = img;
        this.listBR = listBR;
        this.pr= pr;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return listBR.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //Computing achievement as a percentage of target
    public Double SetValues(String val, String val2, String val3) {
        // val is the target, val2 the achievement, and val3 is not read. Achievement 50 against
        // target 40 gives 125.0. An input that is not a number, or is zero or negative, gives 0.0.
        Double out = 0.0;
        try {
            Double ACH = Double.parseDouble(val2);
            Double TGT = Double.parseDouble(val);
            if(ACH>0 && TGT>0)
            {
                out = (ACH / TGT) * 100;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Position 4 pairs field3 with field9. There is no case for position 9, so it falls through to
     * the default and gives 0.0.
     */
    public Double checkGrid(String grid) {
        if (grid.equalsIgnoreCase("0")) {
            return SetValues(pr.getField1(), pr.getField2(), "");
        } else if (grid.equalsIgnoreCase("1")) {
            return SetValues(pr.getField3(), pr.getField4(), "");
        } else if (grid.equalsIgnoreCase("2")) {
            return SetValues(pr.getField5(), pr.getField6(), "");
        } else if (grid.equalsIgnoreCase("3")) {
            return SetValues(pr.getField7(), pr.getField8(), "");
        } else if (grid.equalsIgnoreCase("4")) {
            return SetValues(pr.getField3(), pr.getField9(), "");
        } else if (grid.equalsIgnoreCase("5")) {
            return SetValues(pr.getField10(), pr.getField11(), "");
        } else if (grid.equalsIgnoreCase("6")) {
            return SetValues(pr.getField12(), pr.getField13(), "");
        } else if (grid.equalsIgnoreCase("7")) {
            return SetValues(pr.getField14(), pr.getField15(), "");
        } else if (grid.equalsIgnoreCase("8")) {
            return SetValues(pr.getField16(), pr.getField17(), "");
        } else {
            return SetValues("", "", "");
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        // A new row is inflated on every call because convertView is ignored.
        rowView = inflater.inflate(R.layout.new_listitems_perf, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(listBR.get(position).getKpiName());
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        ScalingImages.getInstance().setScaledImage(context,holder.img,imageId.get(position));
        holder.value = (TextView) rowView.findViewById(R.id.value);
        holder.arrow=rowView.findViewById(R.id.arrow);
        // With the arrow gone and no listener set, a row shows no sign of leading anywhere and a
        // tap does nothing.
        holder.arrow.setVisibility(View.GONE);

        weightVal = listBR.get(position).getWeight();
        weightVal = listBR.get(position).getWeight();
        // The weight text goes straight to checkValue, so "12.5" shows as "13%" (rounded half up)
        // and an empty weight shows as "%".
        holder.value.setText(checkValue(weightVal, true));
        return rowView;
    }

    //Opening Next Activity
    public void Select(Context ctx, int pos) {
        // Extras match those of CustomAdapterForTarAchMenu4.Select, except that no DIRECT flag is
        // sent.
        Intent intent = new Intent(ctx, TargetAchMenu5.class);
        intent.putExtra("INDI_BR", listBR.get(pos));
        intent.putExtra("PR", pr);
        intent.putExtra("POS", pos + "");
        ctx.startActivity(intent);
    }

    //Formats the value with thousands separators and appends % when percent is set
    public String checkValue(String value, Boolean percent) {
        // Both branches format the same way, and percent only adds the % suffix. 1234.6 becomes
        // "1,235".
        String val;
        try {
            Double valDouble = Double.parseDouble(value);
            if (value != "") {
                // The default locale sets the grouping mark, so 1234.6 may show as "1,235" or
                // "1.235".
                if(percent)
                    val= String.format("%,.0f", valDouble);
                 else
                    val=String.format("%,.0f", valDouble);
            } else
                val=value;
    }catch(Exception e){
        e.printStackTrace();
         val=value;
    }

      // The % is added after the try, so text that fails to parse comes back with % too.
      if(percent)
            return val+"%";
        else
          return val;
    }

    public class Holder {
        TextView name, value;
        ImageView img;
        ImageView arrow;
    }
}
