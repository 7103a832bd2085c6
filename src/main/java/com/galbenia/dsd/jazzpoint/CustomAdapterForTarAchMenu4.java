/*
 * Shows one row per BRBean KPI with its name, an icon and an achievement figure, and opens
 * TargetAchMenu5 for the tapped KPI. getView turns the row position into a string and passes it to
 * checkGrid. checkGrid maps it to a pair of PerformanceBean fields, SetValues turns the pair into
 * a percentage, and checkValue formats the result for display. listBR sets the row count, and
 * imageId is read at the same positions, so it must be at least as long. isDirect is passed
 * unchanged to the next screen.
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

public class CustomAdapterForTarAchMenu4 extends BaseAdapter implements Constants {

    /**
     * Holds the weight of the row that getView built most recently.
     */
    String weightVal = "";
    List<DefaultListBean> result;
    Context context;
    List<Integer> imageId;
    List<String> labels;
    private static LayoutInflater inflater = null;
    PerformanceBean pr;
    /**
     * The constructor replaces this empty list with its listBR argument.
     */
    List<BRBean> listBR = new ArrayList<BRBean>();
    Boolean isDirect;

    public CustomAdapterForTarAchMenu4(TargetAchMenu4 mainList, List<BRBean> listBR, PerformanceBean pr, List<DefaultListBean> prgmNameList2, List<Integer> img, Boolean isDirect, List<String> label) {
        result = prgmNameList2;
        context = mainList;
        imageId = img;
        this.listBR = listBR;
        this.pr = pr;
        this.isDirect = isDirect;
        this.labels = label;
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
        // val is the target and val2 the achievement, and val3 is not read. Target 200 with
        // achievement 150 gives 75.0. A value that is zero, negative or not a number, including an
        // empty string, gives 0.0, so a zero target never reaches the division.
        Double out = 0.0;
        try {
            Double ACH = Double.parseDouble(val2);
            Double TGT = Double.parseDouble(val);
            if (ACH > 0 &&  TGT> 0) {
                out = (ACH / TGT) * 100;
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return out;
    }

    //Setting string value to double
    public Double StringToDouble(String val) {
        // Returns 0.0 when the text is not a number, an empty string included.
        Double out = 0.0;
        try {
            out = Double.parseDouble(val);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Maps a row position to PerformanceBean fields. Positions 0 to 8 each use a target and
     * achievement pair, and position 4 uses field3 as its target, as position 1 does. Position 9
     * returns field18 as a plain number, and any other position gets 0.0 because empty strings do
     * not parse.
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
        }else if (grid.equalsIgnoreCase("9")) {
            return StringToDouble(pr.getField18());
        }
        else {
            return SetValues("", "", "");
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.new_listitems_perf, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(listBR.get(position).getKpiName());
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        ScalingImages.getInstance().setScaledImage(context,holder.img,imageId.get(position));
        holder.value = (TextView) rowView.findViewById(R.id.value);
        BRBean tempBr = listBR.get(position);
        // Rows are tied to PerformanceBean fields only by position, so the order of listBR must
        // match the order checkGrid expects.
        Double pfValue = checkGrid(position + "");
        weightVal = listBR.get(position).getWeight();
        // pfValue + "" yields text such as "75.0", which checkValue shows as "75%".
        holder.value.setText(checkValue(pfValue + "", true));
        if (tempBr.getKpiName().equalsIgnoreCase("Active Retailers"))
            holder.value.setText(checkValue(pfValue + "", false));
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's final position is captured and passed to Select on tap.
                Select(context, position);
            }

        });
        return rowView;
    }

    //Opening Next Activity
    public void Select(Context ctx, int pos) {
        // putExtra accepts these beans only as Serializable or Parcelable values, and the position
        // travels as a string.
        Intent intent = new Intent(ctx, TargetAchMenu5.class);
        intent.putExtra("INDI_BR", listBR.get(pos));
        intent.putExtra("PR", pr);
        intent.putExtra("POS", pos + "");
        intent.putExtra("DIRECT", isDirect);
        ctx.startActivity(intent);
    }

    //Formats the value with thousands separators and appends % when percent is set
    public String checkValue(String value, Boolean percent) {
        // Both branches use the same format, and percent only controls the % suffix. "%,.0f" rounds
        // half up and adds grouping, so 1234.6 becomes "1,235". Text that fails to parse is
        // returned as given, still with % appended when percent is true.
        String val;
        try {
            Double valDouble = Double.parseDouble(value);
            if (value != "") {
                // String.format here uses the device's default locale, so the grouping mark
                // follows it; some locales show 1234.6 as "1.235".
                if (percent)
                    val = String.format("%,.0f", valDouble);
                else
                    val = String.format("%,.0f", valDouble);
            } else
                val = value;
        } catch (Exception e) {
            e.printStackTrace();
            val = value;
        }

        if (percent)
            return val + "%";
        else
            return val;
    }

    public class Holder {
        TextView name, value;
        ImageView img;
    }
}
