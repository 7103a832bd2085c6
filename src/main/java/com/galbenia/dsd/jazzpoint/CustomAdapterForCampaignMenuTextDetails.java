/*
 * Shows name/value pairs from DefaultListBean, one freshly inflated new_listitems_desp row per
 * position, with both texts taken straight from the bean. Each row's tap passes the bean's id to
 * Select, whose body is empty, so a tap changes nothing on screen. The static inflater is shared
 * with any other instance and is set by the constructor.
 */
package com.galbenia.dsd.jazzpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class CustomAdapterForCampaignMenuTextDetails extends BaseAdapter implements Constants {

List<DefaultListBean> result;
 Context context;
 List<Integer> imageId;

        private static LayoutInflater inflater=null;
        public CustomAdapterForCampaignMenuTextDetails(CampaignMenuTextDetails campaignMenuTextDetails, List<DefaultListBean> result,List<Integer> imageId) {

                this.result=result;
                context=campaignMenuTextDetails;
                this.imageId =imageId;

                inflater = ( LayoutInflater )context.
                        getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public class Holder
        {
                TextView name;
            TextView value;
            ImageView img;

        }
        @Override
        public int getCount() {
                return result.size();
        }

        @Override
        public Object getItem(int position) {
                // Returns the boxed position, not the DefaultListBean.
                return position;
        }

        @Override
        public long getItemId(int position) {
                return position;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

                // This Holder lives only for this call and is never attached to the row as a tag.
                Holder holder=new Holder();
                View rowView;
                rowView= inflater.inflate(R.layout.new_listitems_desp, null);

        holder.name=(TextView) rowView.findViewById(R.id.name);

        holder.value=(TextView) rowView.findViewById(R.id.value);

                holder.name.setText(result.get(position).getName());

                // The value is displayed exactly as returned, with no formatting or prefix, unlike
                // the bundle adapter's price.
                holder.value.setText(result.get(position).getValue());

                rowView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The id is read from result when the tap happens, using the
                                // captured position.
                                Select(context,result.get(position).getId());

                        }});


                return rowView;
        }

        /**
         * Empty body: the context and id it receives are not used, so this is where any tap
         * behaviour would go.
         */
        public void Select(Context context, int id)
        {
        }

}
