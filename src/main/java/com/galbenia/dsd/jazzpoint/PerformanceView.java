/*
 * Shows a KPI table built from new Kpis().getRows(). onCreate puts up a non-cancelable spinner and
 * starts LoadDataTask, whose background step only waits two seconds; onPostExecute then hides the
 * spinner and calls loadData on the UI thread. loadData clears the table and rebuilds it as one
 * header row, followed for each PerformanceData by a six-cell row and a one-pixel separator row.
 * The spinner is created once in onCreate and shared by startLoadData, the task and onDestroy, and
 * the home button opens TargetAchMenu2Hierarchy.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;

public class PerformanceView extends AppCompatActivity implements Constants {
	Context context;
	ProgressDialog mProgressBar;
	private TableLayout mTableLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.performance_layout);
		context=this;
		mProgressBar = new ProgressDialog(this);
		mTableLayout = (TableLayout) findViewById(R.id.tablePerformance);
		// Stretching every column lets the six cells of each row share the full table width.
		mTableLayout.setStretchAllColumns(true);
		startLoadData();

		Button btnHome = (Button) findViewById( R.id.btnMyHier );
		btnHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, TargetAchMenu2Hierarchy.class);
				context.startActivity(intent);
			}
		});
	}
	
	public void startLoadData() {
		// Not cancelable, so the user cannot dismiss it before the task reaches onPostExecute.
		mProgressBar.setCancelable(false);
		mProgressBar.setMessage("Fetching Performance..");
		mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		mProgressBar.show();
		// execute returns at once; the table is filled only later, from onPostExecute.
		new LoadDataTask().execute(0);
	}

	@Override
	protected void onDestroy() {
		// onPostExecute only hides the spinner, so its window is released here.
		mProgressBar.dismiss();
		super.onDestroy();
	}

	class LoadDataTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected void onPreExecute() {}

				@Override
		protected String doInBackground(Integer... params) {
			try {
				// A fixed two-second pause; an interruption is only logged, and the task still
				// returns its result, so the table is still built.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return "Task Completed.";
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressBar.hide();
			// onPostExecute runs on the UI thread, which is why the view building in loadData
			// happens here rather than in doInBackground.
			loadData();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {}
	}

	public void loadData()
	{
		// getDimension gives pixels already scaled for the display, so every setTextSize below
		// uses COMPLEX_UNIT_PX to avoid scaling them twice.
		int font_size_verysmall = (int)getResources().getDimension(R.dimen.font_size_verysmall);
		int font_size_small = (int)getResources().getDimension(R.dimen.font_size_small);
		int font_size_medium = (int)getResources().getDimension(R.dimen.font_size_medium);
		
		PerformanceData[] rows = new Kpis().getRows();

		// Two fixed decimals with no grouping, e.g. 1234.5 becomes "1234.50" and 7 becomes "7.00".
		DecimalFormat df = new DecimalFormat("0.00");

		int numOfData = rows.length;

		// Clearing first means a second call replaces the table instead of appending another copy.
		mTableLayout.removeAllViews();
		// The loop starts at -1 so that its first pass builds the header row; p stays null there
		// and is read only in the data branches, for i from 0 to rows.length - 1.
		for (int i = -1; i < numOfData; i++) {
			PerformanceData p = null;
			if (i > -1) {
				p = rows[i];
			} else {
				TextView textFiller = new TextView(this);
				textFiller.setText("");
			}

			TextView t1v = new TextView(this);
			t1v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
			t1v.setGravity(Gravity.LEFT);
			t1v.setPadding(5, 15, 0, 15);
			// Header cells share one color scheme and the small font, and data cells another
			// scheme and the very small font; the same split repeats for all six columns.
			if (i == -1) {
				t1v.setText("KPIs");
				t1v.setBackgroundColor(Color.parseColor("#000000"));
				t1v.setTextColor(Color.parseColor("#fed713"));
				t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_small);
				
			} else {
				t1v.setBackgroundColor(Color.parseColor("#c1161e"));
				t1v.setTextColor(Color.parseColor("#ffffff"));
				t1v.setText(p.kpis);
				t1v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_verysmall);
			}


			TextView t2v = new TextView(this);
			// From this column on, header cells fill the width and wrap the height, while data
			// cells wrap the width and fill the row height.
			if (i == -1) {
				t2v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_small);
			}
			else {
				t2v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
				t2v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_verysmall);
			}

			t2v.setPadding(5, 15, 0, 15);
			t2v.setGravity(Gravity.RIGHT);
			if (i == -1) {
				t2v.setText("Target");
				t2v.setBackgroundColor(Color.parseColor("#000000"));
				t2v.setTextColor(Color.parseColor("#fed713"));
			} else {
				t2v.setBackgroundColor(Color.parseColor("#ffffff"));
				t2v.setTextColor(Color.parseColor("#000000"));
				t2v.setText(df.format(p.target));
			}


			TextView t3v = new TextView(this);
			if (i == -1) {
				t3v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_small);
			}
			else {
				t3v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
				t3v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_verysmall);
			}
			t3v.setGravity(Gravity.RIGHT);
			t3v.setPadding(5, 15, 0, 15);
			if (i == -1) { 
				t3v.setText("Achd");
				t3v.setBackgroundColor(Color.parseColor("#000000"));
				t3v.setTextColor(Color.parseColor("#fed713"));
			} else {
				t3v.setBackgroundColor(Color.parseColor("#ffffff"));
				t3v.setTextColor(Color.parseColor("#000000"));
				t3v.setText(df.format(p.achd));
			}

			TextView t4v = new TextView(this);
			if (i == -1) {
				t4v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				t4v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_small);
			}
			else {
				t4v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
				t4v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_verysmall);
			}
			t4v.setPadding(5, 15, 0, 15);
			t4v.setGravity(Gravity.RIGHT);
			if (i == -1) {
				t4v.setText("%age");
				t4v.setBackgroundColor(Color.parseColor("#000000"));
				t4v.setTextColor(Color.parseColor("#fed713"));
			} else {
				t4v.setBackgroundColor(Color.parseColor("#ffffff"));
				t4v.setTextColor(Color.parseColor("#000000"));
				// Percent, weight and threshold get a "%" after the two-decimal value, e.g. 45
				// shows as "45.00%"; target and achd get none.
				t4v.setText(df.format(p.percent)+"%");
			}

			TextView t5v = new TextView(this);
			if (i == -1) {
				t5v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				t5v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_small);
			}
			else {
				t5v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
				t5v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_verysmall);
			}
			t5v.setPadding(5, 15, 0, 15);
			t5v.setGravity(Gravity.RIGHT);
			if (i == -1) {
				t5v.setText("Weight");
				t5v.setBackgroundColor(Color.parseColor("#000000"));
				t5v.setTextColor(Color.parseColor("#fed713"));
			} else {
				t5v.setBackgroundColor(Color.parseColor("#ffffff"));
				t5v.setTextColor(Color.parseColor("#000000"));
				t5v.setText(df.format(p.weight)+"%");
			}

			TextView t6v = new TextView(this);
			if (i == -1) {
				t6v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
				t6v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_small);
			}
			else {
				t6v.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
				t6v.setTextSize(TypedValue.COMPLEX_UNIT_PX, font_size_verysmall);
			}
			t6v.setPadding(5, 15, 0, 15);
			t6v.setGravity(Gravity.RIGHT);
			if (i == -1) {
				t6v.setText("Threshold");
				t6v.setBackgroundColor(Color.parseColor("#000000"));
				t6v.setTextColor(Color.parseColor("#fed713"));
			} else {
				t6v.setBackgroundColor(Color.parseColor("#ffffff"));
				t6v.setTextColor(Color.parseColor("#000000"));
				t6v.setText(df.format(p.threshold)+"%");
			}
			TableRow row = new TableRow(this);
			// Ids are the loop index shifted by one: 0 for the header, then 1 to rows.length for
			// the data rows.
			row.setId(i+1);
			// The same params object sizes the row and is passed again when the row is added to
			// the table.
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			row.setPadding(0, 0, 0, 0);
			row.setLayoutParams(params);
			row.addView(t1v);
			row.addView(t2v);
			row.addView(t3v);
			row.addView(t4v);
			row.addView(t5v);
			row.addView(t6v);

			if (i > -1) {
				row.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TableRow tr = (TableRow) v;
					}
				});
			}
			// Added before its separator, so each data row sits directly above its own line, and
			// the header has no line.
			mTableLayout.addView(row, params);
			if (i > -1) {
				// thin separator line below each data row
				TableRow trSep = new TableRow(this);
				TableLayout.LayoutParams tlp = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
				tlp.setMargins(0, 0, 0, 0);
				trSep.setLayoutParams(tlp);
				TextView tvSep = new TextView(this);
				TableRow.LayoutParams tlp2 = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
				// Spanning all six columns makes the one-pixel line cross the whole table width.
				tlp2.span = 6;
				tvSep.setLayoutParams(tlp2);
				tvSep.setBackgroundColor(Color.parseColor("#d9d9d9"));
				tvSep.setHeight(1);

				trSep.addView(tvSep);
				mTableLayout.addView(trSep, tlp);
			}
		}
	}
}
