/*
 * Grid menu of KPIs: the adapter draws six identical image cells, and tapping cell n opens
 * Performance with the n-th BRBean from the Intent's "BR" list plus the shared PerformanceBean.
 * onCreate reads both extras into fields, and the click listener uses them later.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PerformanceGrid extends Activity {
	List<BRBean> listBR;
	PerformanceBean pr;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pf_grid);

		GridView gridview = (GridView) findViewById(R.id.gridview);
        // The adapter uses only its own image table, so it can be attached before the extras are
        // read.
        gridview.setAdapter(new ImageAdapter(this));
        
        Intent intent = getIntent();
		listBR = (ArrayList<BRBean>) intent.getSerializableExtra("BR");
		pr = (PerformanceBean) intent.getSerializableExtra("PR");
        
        gridview.setOnItemClickListener(new PerformanceGridItemClickListener());
	}
		
	public class ImageAdapter extends BaseAdapter {
	    private Context mContext;

	    public ImageAdapter(Context c) { mContext = c; }

	    public int getCount() {
	        // The cell count comes from this image table, not from listBR, so listBR needs at
	        // least six entries for every cell tap to find a bean.
	        return mThumbIds.length;
	    }

	    public Object getItem(int position) {
	        return null;
	    }

	    public long getItemId(int position) {
	        return 0;
	    }

	    // create a new ImageView for each item referenced by the Adapter
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ImageView imageView;
	        // Recycled cells keep their scale type and padding, so only new ones need them set;
	        // every cell gets its image set again because a recycled view may have shown another
	        // position.
	        if (convertView == null) {  // if it's not recycled, initialize some attributes
	            imageView = new ImageView(mContext);
	            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	            imageView.setPadding(10, 2, 10, 1);
	        } else {
	            imageView = (ImageView) convertView;
	        }

	        imageView.setImageResource(mThumbIds[position]);
	        return imageView;
	    }

	    private Integer[] mThumbIds = {
	            R.drawable.achieved, R.drawable.achieved,
	            R.drawable.achieved , R.drawable.achieved,
	            R.drawable.achieved, R.drawable.achieved
	    };
	}

	class PerformanceGridItemClickListener implements AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			// The toast joins the position and KPI name with no separator, e.g. position 2 shows
			// as "2" followed directly by the name.
			Toast.makeText(PerformanceGrid.this, "" + position + listBR.get(position).getKpiName(), Toast.LENGTH_SHORT).show();
			Intent i= new Intent(PerformanceGrid.this, Performance.class);
			i.putExtra("INDI_BR", listBR.get(position));
			i.putExtra("PR", pr);
			startActivity(i);
		}
	}
	
}
