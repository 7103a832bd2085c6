/*
 * Lists the breadcrumb trail stored as PFBeans, showing each crumb's pre-formatted target,
 * achievement and percentage, with the percentage colored against that crumb's threshold. Clicking
 * a crumb cuts the "ForSecondList" preference list back to that crumb and stores the shorter list.
 * It then opens TargetAchMenu6 for the first crumb, or TargetAchMenu7 with the crumb's saved
 * hierarchy bean for any other.
 */
package com.galbenia.dsd.jazzpoint;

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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterForTarAchMenuLabel extends BaseAdapter implements Constants {
	Context context;
	
	int role, type;
	/**
	 * Static, so the latest constructed instance's inflater is used by all.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Breadcrumbs in trail order; a row's position is the index that Select applies to the stored
	 * list.
	 */
	List<PFBean> result;
	
	public class Holder {
		TextView roleName;
		TextView value1;
		TextView value2;
		TextView value3;
		ImageView img;
	}

	String pos;
	BRBean br;
	public CustomAdapterForTarAchMenuLabel(Context context,
										   List<PFBean> result, List<Integer> imgId, String pos, BRBean br) {
		this.result = result;
		this.context = context;
		this.pos = pos;
		this.br = br;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
		View rowView = inflater.inflate(R.layout.new_listitems_for_labels, null);
		holder.roleName = (TextView) rowView.findViewById(R.id.name);
		holder.value1 = (TextView) rowView.findViewById(R.id.value1);
		holder.value2 = (TextView) rowView.findViewById(R.id.value2);
		holder.value3 = (TextView) rowView.findViewById(R.id.value3);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
		// The figures were already formatted when the crumb was created, so they are displayed as
		// stored without recalculation.
		holder.roleName.setText(result.get(position).getHierarchyElementName());
		holder.value1.setText(result.get(position).getTarget());
		holder.value2.setText(result.get(position).getAch());
		holder.value3.setText(result.get(position).getAchPercent());
		
		changeColorString("" + result.get(position).getAchPercent(), result.get(position).getThreshold(),
				holder.value3);
		rowView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Select(context, position, result.get(position).getThreshold(), result.get(position));
			}
		});
		
		return rowView;
	}
	/**
	 * Same rule as the level adapters: above the threshold and under 100 gets the first color,
	 * above the threshold at 100 or more the second, and at or below the threshold the third.
	 * Unparseable values leave the color unchanged.
	 */
	public void changeColorString(String str, String threshold,
								  TextView v) {
		if (str.equalsIgnoreCase("") && threshold.equalsIgnoreCase("")) {

		} else {
			str = str.replace("%", "");
			threshold = threshold.replace("%", "");
			try {
				Double perChiev = Double.parseDouble(str);
				Double thresholdValue = Double.parseDouble(threshold);

				if (perChiev > thresholdValue && perChiev < 100) {
					v.setTextColor(Color.parseColor("#FFBF00"));
				} else if (perChiev > thresholdValue) {
					v.setTextColor(Color.parseColor("#3dd73a"));
				} else {
					v.setTextColor(Color.parseColor("#ac0000"));
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With three crumbs, clicking index 2 does nothing while index 0 or 1 proceeds; a lone crumb
	 * at index 0 still proceeds.
	 */
	public void Select(Context context,
					   int index, String threshold, PFBean pfBean) {
		// clicking the last breadcrumb does nothing unless it is the only one
		if (result.size() == 1 || result.size() != index + 1) {
			ScalingImages.getInstance().recycling();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			java.lang.reflect.Type listType = new TypeToken<ArrayList<PFBean>>() {
			}.getType();
			List<PFBean> pfList = new Gson().fromJson(prefs.getString("ForSecondList", ""), listType);

			// drop every breadcrumb after the selected one
			List<PFBean> newList = pfList.subList(index + 1, pfList.size());
			// subList returns a view, so clearing it removes those entries from pfList itself.
			// With four stored crumbs and index 1, two remain.
			newList.clear();

			// The first crumb returns to TargetAchMenu6 without a HierarchyBean extra; deeper
			// crumbs reopen TargetAchMenu7 for the hierarchy bean saved in that crumb.
			if (index==0) {
				Intent intent = new Intent(context, TargetAchMenu6.class);
				intent.putExtra("Threshold", "" + threshold);
				intent.putExtra("POS", "" + pos);
				intent.putExtra("INDI_BR", br);
				context.startActivity(intent);
			} else {
				Intent intent = new Intent(context, TargetAchMenu7.class);
				intent.putExtra("HierarchyBean", pfBean.getHbean());
				intent.putExtra("POS", "" + pos);
				intent.putExtra("INDI_BR", br);
				intent.putExtra("Threshold", "" + threshold);
				context.startActivity(intent);
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("ForSecondList", new Gson().toJson(pfList));
			// The trimmed list is written synchronously with commit, before this method returns.
			editor.commit();

		}
	}


}
