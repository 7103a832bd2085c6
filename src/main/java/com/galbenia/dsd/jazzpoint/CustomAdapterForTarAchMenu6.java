/*
 * Renders one row per hierarchy member with a target, an achievement and an achievement
 * percentage, colors the percentage against a threshold, and lets rows be filtered by name.
 * checkGrid picks the figures from the member's PerformanceBean using the pos selector. As a side
 * effect it stores the chosen raw strings in targetVal and achVal, which getView and Select read
 * next, so checkGrid must run first for each row. Clicking a drillable row appends a PFBean
 * breadcrumb to the JSON list kept under "ForSecondList" in the default SharedPreferences, then
 * opens TargetAchMenu7 for that member.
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterForTarAchMenu6 extends BaseAdapter implements Constants,Filterable {
	Context context;
	/**
	 * Images are indexed by each member's position in the unfiltered list, so a row keeps its
	 * image after filtering.
	 */
	List<Integer> imageId;
	int role, type;
	/**
	 * Static, so it holds the inflater from whichever adapter instance was constructed last.
	 */
	private static LayoutInflater inflater = null;
	List<HierarchyBeanWithPerformance> result;
	/**
	 * The full unfiltered list that every filter pass searches. It starts as the same list object
	 * as result, which publishResults later replaces with the matches.
	 */
	List<HierarchyBeanWithPerformance> filterList;
	public class Holder {
		ImageView img;
		TextView name;
		TextView value1;
		TextView value2;
		TextView value3;
		ImageView arrow;
	}

	/**
	 * Raw target and achievement strings left by the latest SetValues call; every row that is
	 * drawn or selected overwrites them.
	 */
	private String achVal, targetVal;
	private String threshold;
	String pos;
	CustomFilter filter;
	BRBean br;
	public CustomAdapterForTarAchMenu6(TargetAchMenu6 targetAchMenu6,
									   List<HierarchyBeanWithPerformance> result, List<Integer> imageId, String pos,
									   String threshold, List<PFBean> pfBeanList, BRBean br) {
		this.result = result;
		this.filterList = result;

		this.br = br;
		this.threshold = threshold;
		this.pos = pos;
		this.context = targetAchMenu6;
		this.imageId = imageId;
		inflater = (LayoutInflater) context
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
		final HierarchyBeanWithPerformance bean = result.get(position);
		final PerformanceBean performanceBean = bean.getPerformance();
		final int roleLevel = bean.getRoleLevel();
		final Holder holder = new Holder();
		// A fresh row is inflated on every call and convertView is not reused, so the Holder is
		// only a local bundle of views.
		View rowView = inflater.inflate(R.layout.new_listitems_hierarchy_performance, null);

		holder.name = (TextView) rowView.findViewById(R.id.name);
		holder.value1 = (TextView) rowView.findViewById(R.id.value1);
		holder.value2 = (TextView) rowView.findViewById(R.id.value2);
		holder.value3 = (TextView) rowView.findViewById(R.id.value3);

		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);
		holder.arrow = (ImageView) rowView.findViewById(R.id.arrow);
		holder.name.setText(result.get(position).getRoleDesp());
		// Sets targetVal and achVal, which the next two lines read. Example: target "200" and
		// achievement "150" give 75.0, displayed as "200", "150" and "75%".
		final Double achPer = checkGrid("" + pos, performanceBean);
		holder.value1.setText(checkValue("" + targetVal, false));
		holder.value2.setText(checkValue("" + achVal, false));
		holder.value3.setText(checkValue("" + achPer, true));
		changeColorString("" + achPer, threshold, holder.value3);
		// Looks the bean up in filterList rather than result, so the image follows the member's
		// original position even when result is a filtered subset.
		ScalingImages.getInstance().setScaledImage(context, holder.img, imageId.get(filterList.indexOf(bean)));
		// only levels below 4 can be drilled into
		if (roleLevel < 4) {
			rowView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Select(context, result.get(position));
				}
			});
		}

		if (roleLevel == 4) {
			holder.arrow.setVisibility(View.GONE);
		}
		return rowView;
	}

	public void Select(Context context,
					   HierarchyBeanWithPerformance performanceWithHierarchyBeen) {
		ScalingImages.getInstance().recycling();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// Gson needs the TypeToken to rebuild an ArrayList<PFBean> from JSON, because the generic
		// element type is erased at runtime.
		java.lang.reflect.Type listType = new TypeToken<ArrayList<PFBean>>() {}.getType();
		List<PFBean> pfList = new Gson().fromJson(prefs.getString("ForSecondList", ""), listType);

		Intent intent = new Intent(context, TargetAchMenu7.class);
		PFBean bean = new PFBean();
		bean.setHierarchyElementName(performanceWithHierarchyBeen.getRoleDesp());
		// Recomputes the figures for the clicked member, because targetVal and achVal may still
		// hold whichever row was drawn last.
		Double achPer = checkGrid("" + pos, performanceWithHierarchyBeen.getPerformance());
		bean.setTarget(checkValue("" + targetVal, false));
		bean.setAch(checkValue("" + achVal, false));
		bean.setAchPercent(checkValue("" + achPer, true));
		bean.setThreshold(threshold);
		bean.setHbean(performanceWithHierarchyBeen);

		// Adds this member as the newest breadcrumb; CustomAdapterForTarAchMenuLabel displays this
		// list and trims it when a crumb is clicked.
		pfList.add(bean);

		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("ForSecondList", new Gson().toJson(pfList));
		// commit writes synchronously, so the extended list is stored before the next screen is
		// started.
		editor.commit();

		intent.putExtra("HierarchyBean", performanceWithHierarchyBeen);
		intent.putExtra("Threshold", "" + threshold);
		intent.putExtra("POS", "" + pos);
		intent.putExtra("INDI_BR", br);
		context.startActivity(intent);
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new CustomFilter();
		}

		return filter;
	}

	class CustomFilter extends Filter {

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();

			// check constraint validity
			if (constraint != null && constraint.length() > 0) {

				// change to upper
				constraint = constraint.toString().toUpperCase();

				// store the matching items
				List<HierarchyBeanWithPerformance> filters = new ArrayList<>();

				for (int i = 0; i < filterList.size(); i++) {

					if (filterList.get(i).getRoleDesp().toUpperCase().contains(constraint)) {
						filters.add(filterList.get(i));
					}
				}

				results.count = filters.size();
				results.values = filters;

			} else {
				results.count = filterList.size();
				results.values = filterList;
			}

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint,
									  FilterResults results) {
			result = (ArrayList<HierarchyBeanWithPerformance>) results.values;
			notifyDataSetChanged();
		}

	}
	/**
	 * Stores both strings, then returns the achievement divided by the target, times 100. Example:
	 * ach "45" and target "60" give 75.0. If either value is zero, negative or not parseable,
	 * including the empty target passed for selector "9", the result is 0.0.
	 */
	public Double SetValues(String target, String ach, String type) {
		this.targetVal = target;
		this.achVal = ach;
		Double ATA = 0.0;
		try {
			Double a = Double.parseDouble(this.achVal);
			Double b = Double.parseDouble(this.targetVal);
			if (a > 0 && b > 0) {

				ATA = (a / b) * (double) (100);

			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return ATA;
	}

	/**
	 * Compares the selector case-insensitively against "0" through "9". Any other value, including
	 * "null" from a null pos, stores two empty strings and yields 0.0.
	 */
	public Double checkGrid(String string, PerformanceBean performanceBean) {

		if (string.equalsIgnoreCase("0")) {
			return SetValues(performanceBean.getField1(),
					performanceBean.getField2(), "");
		} else if (string.equalsIgnoreCase("1")) {
			return SetValues(performanceBean.getField3(),
					performanceBean.getField4(), "");
		} else if (string.equalsIgnoreCase("2")) {
			return SetValues(performanceBean.getField5(),
					performanceBean.getField6(), "");
		} else if (string.equalsIgnoreCase("3")) {
			return SetValues(performanceBean.getField7(),
					performanceBean.getField8(), "");
		} else if (string.equalsIgnoreCase("4")) {
			return SetValues(performanceBean.getField3(),
					performanceBean.getField9(), "");
		} else if (string.equalsIgnoreCase("5")) {
			return SetValues(performanceBean.getField10(),
					performanceBean.getField11(), "");
		} else if (string.equalsIgnoreCase("6")) {
			return SetValues(performanceBean.getField12(),
					performanceBean.getField13(), "");
		} else if (string.equalsIgnoreCase("7")) {
			return SetValues(performanceBean.getField14(),
					performanceBean.getField15(), "");
		} else if (string.equalsIgnoreCase("8")) {
			return SetValues(performanceBean.getField16(),
					performanceBean.getField17(), "");
		} else if (string.equalsIgnoreCase("9")) {
			return SetValues("", performanceBean.getField18(), "");
		} else {
			return SetValues("", "", "");
		}
	}

	/**
	 * Formats a numeric string as a whole number with grouping separators: "1234567.8" becomes
	 * "1,234,568". With percent true a "%" is appended, so "75.0" becomes "75%". Text that fails
	 * to parse, such as "" or "null", is returned unchanged apart from that suffix.
	 */
	public String checkValue(String value, Boolean percent) {
		Double d = 0.0;
		try {
			d = Double.parseDouble(value);
			if (value != "") {
				if (percent) {
					value = String.format("%,.0f", d);
				} else {
					value = String.format("%,.0f", d);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (percent) {
			return value + "%";
		} else {
			return value;
		}

	}

	/**
	 * Removes "%" from both values and compares them. Above the threshold but under 100 gets the
	 * first color, above the threshold at 100 or more gets the second, and at or below the
	 * threshold gets the third. With threshold "80", 85 gives the first, 100 the second and 80 the
	 * third. If either value fails to parse, the color is left as it was.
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

}
