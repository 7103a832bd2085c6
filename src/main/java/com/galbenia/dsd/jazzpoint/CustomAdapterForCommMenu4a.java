/*
 * Shows one commission row per DefaultListBean, with a name, an icon and three amounts (gross,
 * tax, net) taken from pr by row position. getView builds the row, then checkGrid picks the pr
 * totals for that position and SetValues formats and writes them. Only positions 1, 2, 4 and 5
 * keep a clickable look; the other rows are disabled and greyed. A tap passes the bean's id to
 * Select. Select opens a detail screen with the franchise id and month, plus a BATCH value for
 * some ids.
 */
package com.galbenia.dsd.jazzpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterForCommMenu4a extends BaseAdapter implements Constants{

    // Declare Variables
    String fr = "";
    Context context;

    List<Integer> imageId = new ArrayList<Integer>();
    /**
     * These three hold the text of the amounts written last; each SetValues call overwrites the
     * ones it sets.
     */
    private String grossVal;
    private String taxVal;
    private String netVal;
    /**
     * Sent as MONTHID to every screen Select opens.
     */
    private String month;
    /**
     * Holds the per-category totals; checkGrid maps row positions 0 to 6 onto its getters.
     */
    private FieldTotalCommDataBean pr;

    List<DefaultListBean> result = new ArrayList<DefaultListBean>();

    public CustomAdapterForCommMenu4a(CommMenu4aChangeMenu commMenu4aChangeMenu, List<DefaultListBean> list, List<Integer> imageId, String fr, FieldTotalCommDataBean pr, String month) {
        result = list;
        this.context = commMenu4aChangeMenu;
        this.imageId = imageId;
        this.fr = fr;
        this.pr = pr;
        this.month = month;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Static, so each new adapter replaces the inflater that all instances share.
     */
    private static LayoutInflater inflater = null;

    public class Holder {
        TextView name;
        TextView value1;
        TextView value2;
        TextView value3;
        ImageView img;
        ImageView img2;

    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }


    /**
     * Each amount is formatted on its own with grouping and no decimals, so "1234567.5" becomes
     * 1,234,568 under a locale that groups with commas. An amount skipped by its check leaves that
     * TextView showing the layout's text.
     */
    public void SetValues(String gross, String tax, String net, Holder holder)
    {
        if (gross != "null"  && gross != null) {
            grossVal = String.format("%,.0f", Double.parseDouble(gross));
            holder.value1.setText(grossVal);
        }
        if (tax != null && tax != "null") {
            taxVal = String.format("%,.0f", Double.parseDouble(tax));
            holder.value2.setText(taxVal);
        }
        if (net != null && net != "null"){
            netVal = String.format("%,.0f", Double.parseDouble(net));
            holder.value3.setText(netVal);
        }
    }

    @SuppressLint("DefaultLocale")
    public void checkGrid(String position, Holder holder)
    {
        // The position arrives as the decimal text of the row index. Positions above 6 match no
        // branch, so those rows show no amounts from pr.
        if(position.equalsIgnoreCase("0"))
        {
            SetValues(pr.getTotalCompletegross(), pr.getTotalCompletetax(), pr.getTotalCompletenet(), holder);
        }
        else if(position.equalsIgnoreCase("1"))
        {
            SetValues(pr.getTotalDfsgross(), pr.getTotalDfstax(), pr.getTotalDfsnet(), holder);
        }
        else if(position.equalsIgnoreCase("2"))
        {
            SetValues(pr.getTotalRechargegross(), pr.getTotalRechargetax(), pr.getTotalRechargenet(), holder);
        }

        // A fresh if starts here instead of an else-if, but every branch tests a different
        // literal, so at most one SetValues call runs per position.
        if(position.equalsIgnoreCase("3"))
        {
            SetValues(pr.getTotalupfrontgross(), pr.getTotalupfronttax(), pr.getTotalupfrontnet(), holder);
        }
        else if(position.equalsIgnoreCase("4"))
        {
            SetValues(pr.getTotalPrepaidgross(), pr.getTotalPrepaidtax(), pr.getTotalPrepaidnet(), holder);
        }
        else if(position.equalsIgnoreCase("5"))
        {
            SetValues(pr.getTotalPrepaidb2gross(), pr.getTotalPrepaidb2tax(), pr.getTotalPrepaidb2net(), holder);
        }
        else if(position.equalsIgnoreCase("6"))
        {
            SetValues(pr.getTotalArreargross(), pr.getTotalArreartax(), pr.getTotalArrearnet(), holder);
        }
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

        rowView = inflater.inflate(R.layout.new_listitems_for_labels_img2,
                null);

        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(result.get(position).getName());
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.img2 = (ImageView) rowView.findViewById(R.id.imageView2);
        ImageView arrow = (ImageView) rowView.findViewById(R.id.arrow);
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));

        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
        int level = preference.getInt("LEVEL", 0);
        int arrowId = result.get(position).getId();

        holder.value1 = (TextView) rowView.findViewById(R.id.value1);
        holder.value2 = (TextView) rowView.findViewById(R.id.value2);
        holder.value3 = (TextView) rowView.findViewById(R.id.value3);

        // This must come after value1 to value3 are looked up, because SetValues writes into them.
        checkGrid(""+position, holder);

        // Positions 0, 3, 6 and any beyond 6 become header-like rows. A disabled view does not run
        // its click listener on touch.
        if(position != 1  && position != 2  && position != 4  && position != 5)
        {
            //code added to disable the clickable items in listview
            rowView.setEnabled(false);
            holder.name.setTextColor(Color.DKGRAY);
            holder.name.setPadding(10, 0, 0, 0);
            arrow.setVisibility(View.INVISIBLE);
            holder.img2.setVisibility(View.INVISIBLE);
            holder.img.setVisibility(View.GONE);
            // setTextSize(float) takes scaled pixels, so this follows the user's font size
            // setting.
            holder.name.setTextSize(14f);
            holder.value1.setTextColor(Color.parseColor("#58595B"));
            holder.value2.setTextColor(Color.parseColor("#58595B"));
            holder.value3.setTextColor(Color.parseColor("#58595B"));
            holder.name.setTextColor(Color.parseColor("#58595B"));
        }
        else {
            // Clickable rows drop img2 entirely but keep the icon and arrow.
            holder.img2.setVisibility(View.GONE);
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select switches on the bean's id, not on the row position, so the screen opened
                // follows the data in result.
                Select(context, result.get(position).getId());
            }
        });



        return rowView;
    }

    /**
     * Id 1 opens the DFS details screen and id 2 the recharge details with BATCH "1". Ids 4 and 5
     * both open CommMenu4Main and differ only in BATCH "1" versus "2". Any other id does nothing.
     */
    public void Select(Context context, int id)
    {
        if(id == 1)
        {
            Intent i = new Intent(context, CommMenu4bDfsDetails.class);
            i.putExtra("FRANCHISEID", fr);
            i.putExtra("MONTHID", month);
            context.startActivity(i);
        }
        else if(id == 2)
        {
            Intent i = new Intent(context, CommMenu4cRechargeDetails.class);
            i.putExtra("FRANCHISEID", fr);
            i.putExtra("MONTHID", month);
            i.putExtra("BATCH", "1");
            context.startActivity(i);
        }
        else if(id == 4)
        {
            Intent i = new Intent(context, CommMenu4Main.class);
            i.putExtra("FRANCHISEID", fr);
            i.putExtra("MONTHID", month);
            i.putExtra("BATCH", "1");
            context.startActivity(i);
        }
        else if(id == 5)
        {
            Intent i = new Intent(context, CommMenu4Main.class);
            i.putExtra("FRANCHISEID", fr);
            i.putExtra("MONTHID", month);
            i.putExtra("BATCH", "2");
            context.startActivity(i);
        }
    }


}
