/*
 * Turns a list of bundle beans into expandable rows. getView inflates a new row for every
 * position, fills the name, the "Rs." price and ten detail fields, and starts the row with its
 * details layout hidden. A tap collapses the last tapped row through hidePrevious if it is a
 * different row, toggles the tapped row through Select, and stores it in previousrow, so taps
 * leave at most one row open. The constructor must run before getView because it sets the static
 * inflater that getView uses.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterForBundleMenu2 extends BaseAdapter implements Constants {

/**
 * Indexed directly by position in getView, so getCount and the row contents always come from this
 * one list.
 */
List<BundleBean> result;
 Context context;
 List<Integer> imageId;

/**
 * Last row the user tapped, compared by object identity; null until the first tap and never
 * cleared afterwards.
 */
View previousrow ;
        /**
         * Static, so every adapter instance shares it and each constructor call replaces it with
         * one from its own context.
         */
        private static LayoutInflater inflater=null;
        public CustomAdapterForBundleMenu2(BundleMenu2 bundleMenu2, List<BundleBean> result,List<Integer> imageId) {

                this.result=result;
                context=bundleMenu2;
                this.imageId =imageId;

                inflater = ( LayoutInflater )context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        /**
         * A fresh Holder is built on every getView call and is not stored on the row, so it only
         * groups the view lookups for that call.
         */
        public class Holder
        {
                TextView name;
                ImageView arrow;
            TextView value;

        TextView val1;
        TextView val2;
        TextView val3;
        TextView val4;
        TextView val5;
        TextView val6;
        TextView val7;
        TextView val8;
        TextView val9;
        TextView val10;
            ImageView img;

        LinearLayout layoutl;
        }
        @Override
        public int getCount() {
                return result.size();
        }

        @Override
        public Object getItem(int position) {
                // Returns the boxed position rather than the bean, so callers of getItem must
                // index result themselves.
                return position;
        }

        /**
         * Parses the text as a double and formats it with grouping separators and no decimals in
         * the default locale. For example, "1500.00" becomes "1,500" and "1234.5" rounds to
         * "1,235". Null or non-numeric input throws inside the try, gets printed, and returns the
         * empty string.
         */
        public String getStringWithoutDEcimal(String str)
        {
            String formatted="";
            try {
                double value=Double.parseDouble(str);
                formatted= String.format("%,.0f", value);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return formatted;
        }

    @Override
        public long getItemId(int position) {
                return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

                CustomAdapterForBundleMenu2.Holder holder=new CustomAdapterForBundleMenu2.Holder();

                final View rowView;
                // convertView is ignored, so each call builds a brand-new row whose details are
                // collapsed even if that position was expanded before it scrolled away.
                rowView= inflater.inflate(R.layout.new_listitems_bundle, null);

        holder.name=(TextView) rowView.findViewById(R.id.name);

        holder.value=(TextView) rowView.findViewById(R.id.value);
                holder.arrow = (ImageView) rowView.findViewById(R.id.arrow);
        holder.val1=(TextView) rowView.findViewById(R.id.val1);
        holder.val2=(TextView) rowView.findViewById(R.id.val2);
        holder.val3=(TextView) rowView.findViewById(R.id.val3);
        holder.val4=(TextView) rowView.findViewById(R.id.val4);
        holder.val5=(TextView) rowView.findViewById(R.id.val5);
        holder.val6=(TextView) rowView.findViewById(R.id.val6);
        holder.val7=(TextView) rowView.findViewById(R.id.val7);
        holder.val8=(TextView) rowView.findViewById(R.id.val8);

        holder.val9=(TextView) rowView.findViewById(R.id.val9);
        holder.val10=(TextView) rowView.findViewById(R.id.val10);

                holder.name.setText(result.get(position).getName());

        holder.val1.setText(result.get(position).getUssdString());
        holder.val2.setText(result.get(position).getType());
        holder.val3.setText(result.get(position).getValidity());
        holder.val4.setText(result.get(position).getData());
        holder.val5.setText(result.get(position).getOnnet());
        holder.val6.setText(result.get(position).getOffnet());
        holder.val7.setText(result.get(position).getSms());
        holder.val8.setText(result.get(position).getConditionfield());

        holder.val10.setText(result.get(position).getAvailstr());


        // Required load is the only field passed through the no-decimal formatter, so a value that
        // won't parse shows as an empty field.
        String s=result.get(position).getRequiredload();
        s=getStringWithoutDEcimal(s);
        holder.val9.setText(s);

        // The price is shown exactly as the bean returns it, with only the "Rs. " prefix added.
        holder.value.setText("Rs. "+result.get(position).getPrice());

                holder.img=(ImageView) rowView.findViewById(R.id.imageView1);
             holder.layoutl=(LinearLayout)rowView.findViewById(R.id.despLayout);

        // Starting as GONE matches Select's check, so the first tap on a row expands it.
        holder.layoutl.setVisibility(View.GONE);
                rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                                // collapse the previously expanded row before toggling this one
                                if(previousrow!=null)
                                {
                                        // Skipping the tapped row itself matters: collapsing it
                                        // here and then toggling it in Select would reopen it, and
                                        // the row could never be closed by a second tap.
                                        if(previousrow!=rowView)
                                        {
                                                hidePrevious(previousrow);
                                        }
                                }


                                Select(context,position,rowView);

                                // Recorded after the toggle, so even a tap that closes a row
                                // becomes previousrow; the next tap's hidePrevious then finds it
                                // already GONE and leaves it alone.
                                previousrow=rowView;

                        }});


                return rowView;
        }

    /**
     * Collapses the row only if its details are not GONE (so INVISIBLE counts as open), and resets
     * the arrow to uparrow, the same image Select uses for a closed row.
     */
    public void hidePrevious( View rowView )
    {
        LinearLayout layoutl=(LinearLayout)rowView.findViewById(R.id.despLayout);
        ImageView arrow = (ImageView) rowView.findViewById(R.id.arrow);
        if(layoutl.getVisibility()  !=  View.GONE) {
            arrow.setImageResource(R.drawable.uparrow);
            layoutl.setVisibility(View.GONE);
        }
    }

        /**
         * Toggles rowView's details: GONE becomes VISIBLE with downarrow5, anything else becomes
         * GONE with uparrow. Only rowView is read; context and position are ignored.
         */
        public void Select(Context context, int position,View rowView)
        {
            LinearLayout layoutl=(LinearLayout)rowView.findViewById(R.id.despLayout);
            ImageView arrow = (ImageView) rowView.findViewById(R.id.arrow);
            if (layoutl.getVisibility() == View.GONE) {
                arrow.setImageResource(R.drawable.downarrow5);
                layoutl.setVisibility(View.VISIBLE);
            } else {
                arrow.setImageResource(R.drawable.uparrow);
                layoutl.setVisibility(View.GONE);
            }

        }

}
