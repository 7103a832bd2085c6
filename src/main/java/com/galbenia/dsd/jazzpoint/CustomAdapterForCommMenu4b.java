/*
 * getView inflates a new row for each call, names it from fieldNames and sets its icon from
 * imageId. It then lets checkGrid, keyed on the row index as text, pass the matching gross, tax
 * and net strings of pr to SetValues. SetValues parses all three and writes the formatted text
 * into the row, also keeping it in grossVal, taxVal and netVal. The arrow is hidden on every row,
 * and taps reach Select, whose body is empty, so they have no effect. checkValue formats a single
 * value and is not called from getView.
 */
package com.galbenia.dsd.jazzpoint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the field rows in fieldNames. Gross, tax and net come from pr, matched to the row by
 * position.
 */
public class CustomAdapterForCommMenu4b extends BaseAdapter implements Constants{

    // Declare Variables
    List<DefaultListBean> result = new ArrayList<DefaultListBean>();

    Context context;

    List<Integer> imageId = new ArrayList<Integer>();
    List<FieldNameBean> fieldNames = new ArrayList<FieldNameBean>();
    String weightVal = "";
    private String grossVal;
    private String taxVal;
    private String netVal;

    /**
     * Supplies the gross, tax and net strings for each field number, which checkGrid picks by row
     * index.
     */
    FieldDataBean pr;
    List<String> labels;
    Boolean isDirect;

    /**
     * The lists and pr are kept by reference, not copied.
     */
    public CustomAdapterForCommMenu4b(CommMenu4bDfsDetails commMenu4bDfsDetails,List<FieldNameBean> list, FieldDataBean fieldData, List<Integer> imageId, List<String> labels) {
        this.context = commMenu4bDfsDetails;
        this.imageId = imageId;
        this.fieldNames = list;
        this.pr = fieldData;
        this.isDirect = isDirect;
        this.labels = labels;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Static, so each construction replaces the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;

    public class Holder {
        TextView name;
        ImageView img;
        ImageView arrow;
        TextView value1;
        TextView value2;
        TextView value3;
    }

    @Override
    public int getCount() {
        // The row count comes from fieldNames. imageId needs at least as many entries, or getView
        // throws IndexOutOfBoundsException.
        return fieldNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empty, so the click listener set in getView changes nothing on screen.
     */
    public void Select(Context context, int id)
    {
    }

/**
 * All three values are parsed before any TextView is written. A value that fails to parse leaves
 * every amount in the row at its layout text, and the exception (NumberFormatException, or
 * NullPointerException for null) propagates out of getView. As an example, "98765.4" is shown as
 * 98,765 under a comma-grouping locale.
 */
public void SetValues(String gross, String tax, String net, Holder holder)
{
     grossVal = String.format("%,.0f", Double.parseDouble(gross));
     taxVal = String.format("%,.0f", Double.parseDouble(tax));
     netVal = String.format("%,.0f", Double.parseDouble(net));

    holder.value1.setText(grossVal);
    holder.value2.setText(taxVal);
    holder.value3.setText(netVal);
}

@SuppressLint("DefaultLocale")
public void checkGrid(String position, Holder holder)
{
     // Row index n reads field n+1; for example, position 3 reads getField4gross, getField4tax and
     // getField4net, up to index 14 for field 15.
     if(position.equalsIgnoreCase("0"))
      {
          SetValues(pr.getField1gross(), pr.getField1tax(), pr.getField1net(), holder);
      }
    else if(position.equalsIgnoreCase("1"))
     {
         SetValues(pr.getField2gross(), pr.getField2tax(), pr.getField2net(), holder);
     }
    else if(position.equalsIgnoreCase("2"))
     {
         SetValues(pr.getField3gross(), pr.getField3tax(), pr.getField3net(), holder);
     }
    else if(position.equalsIgnoreCase("3"))
     {
         SetValues(pr.getField4gross(), pr.getField4tax(), pr.getField4net(), holder);
     }
    else if(position.equalsIgnoreCase("4"))
    {
        SetValues(pr.getField5gross(), pr.getField5tax(), pr.getField5net(), holder);
    }
    else if(position.equalsIgnoreCase("5"))
    {
        SetValues(pr.getField6gross(), pr.getField6tax(), pr.getField6net(), holder);
    }

    else if(position.equalsIgnoreCase("6"))
    {
        SetValues(pr.getField7gross(), pr.getField7tax(), pr.getField7net(), holder);
    }
    else if(position.equalsIgnoreCase("7"))
    {
        SetValues(pr.getField8gross(), pr.getField8tax(), pr.getField8net(), holder);
    }
    else if(position.equalsIgnoreCase("8"))
    {
        SetValues(pr.getField9gross(), pr.getField9tax(), pr.getField9net(), holder);
    }
    else if(position.equalsIgnoreCase("9"))
    {
        SetValues(pr.getField10gross(), pr.getField10tax(), pr.getField10net(), holder);
    }

    else if(position.equalsIgnoreCase("10"))
    {
        SetValues(pr.getField11gross(), pr.getField11tax(), pr.getField11net(), holder);
    }
    else if(position.equalsIgnoreCase("11"))
    {
        SetValues(pr.getField12gross(), pr.getField12tax(), pr.getField12net(), holder);
    }
    else if(position.equalsIgnoreCase("12"))
    {
        SetValues(pr.getField13gross(), pr.getField13tax(), pr.getField13net(), holder);
    }
    else if(position.equalsIgnoreCase("13"))
    {
        SetValues(pr.getField14gross(), pr.getField14tax(), pr.getField14net(), holder);
    }
    else if(position.equalsIgnoreCase("14"))
    {
        SetValues(pr.getField15gross(), pr.getField15tax(), pr.getField15net(), holder);
    }

     else
     {
         // Rows at index 15 or above land here, which happens when fieldNames has more than 15
         // entries.
         SetValues("", "", "", holder);
     }
}


    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {

        Holder holder = new Holder();
        View rowView;

        // A new row each call; convertView is not reused.
        rowView = inflater.inflate(R.layout.new_listitems_for_labels_img, null);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.name.setText(fieldNames.get(position).getFieldDisplayName());
        holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
        holder.arrow = (ImageView) rowView.findViewById(R.id.arrow);
        ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(position));
        holder.value1 = (TextView) rowView.findViewById(R.id.value1);
        holder.value2 = (TextView) rowView.findViewById(R.id.value2);
        holder.value3 = (TextView) rowView.findViewById(R.id.value3);

        FieldNameBean item = fieldNames.get(position);

        // This comes after value1 to value3 are found, because SetValues writes into them.
        checkGrid(""+position, holder);
        holder.arrow.setVisibility(View.GONE);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row position, not an id from the data, to Select.
                Select(context, position);
            }
        });

        return rowView;
    }

    /**
     * Both branches format the same way, with grouping and no decimals, and isDecimal only decides
     * whether "%" is appended. For example, "12.6" with true gives "13%". A string that fails to
     * parse has its stack trace printed and comes back unformatted, still with "%" when isDecimal
     * is true.
     */
    public String checkValue(String str, Boolean isDecimal)
    {
        try{
            Double value = Double.parseDouble(str);

            if (str != "") {
                if (isDecimal){
                    str = String.format("%,.0f", value);
                }
                else {
                    str = String.format("%,.0f", value);
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        if(isDecimal)
            return str += "%";
        else
            return str;
    }



}
