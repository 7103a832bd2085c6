/*
 * Screen for one KPI of one hierarchy element: onCreate reads a BRBean and a PerformanceBean from
 * the launching Intent, titles the screen from them and fills five buttons. Threshold and weight
 * come straight from the BRBean. checkGrid picks the target and ach pair out of the
 * PerformanceBean by the BRBean id and stores it through SetValues in fields that checkValue then
 * formats.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class Performance extends Activity{

	Button ach=null;
	String achVal="";
	Button achpercent=null;
	String achpercentVal="";
	TextView franchiseLabel = null;
	TextView performanceLabel = null;
	Button target=null;
	String targetVal="";
	Button threshold=null;
	String thresholdVal="";
	Button weight=null;
	String weightVal="";
	BRBean br;
	PerformanceBean pr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pf);
		Intent intent = getIntent();
		br = (BRBean) intent.getSerializableExtra("INDI_BR");
		pr = (PerformanceBean) intent.getSerializableExtra("PR");
		
		franchiseLabel = (TextView) findViewById(R.id.franchiseLabel);
		performanceLabel = (TextView)findViewById(R.id.performanceLabel);
		franchiseLabel.setText(pr.getHierarchyElementName());
		performanceLabel.setText(br.getKpiName());
		threshold=(Button)findViewById(R.id.threshold);
		target=(Button)findViewById(R.id.target);
		ach=(Button)findViewById(R.id.ach);
		achpercent=(Button)findViewById(R.id.achpercent);
		weight=(Button)findViewById(R.id.weight);
		thresholdVal=br.getThreshold();
		weightVal=br.getWeight();
		// Must run before the setText calls below, because it is what fills targetVal and achVal;
		// for an id outside 1 to 6 they stay empty.
		checkGrid(br.getId());
		threshold.setText(checkValue(thresholdVal,true));
		target.setText(checkValue(targetVal,false));
		ach.setText(checkValue(achVal,false));
		// checkGrid always passes an empty achpercent, and an empty string fails to parse, so this
		// button shows just "%".
		achpercent.setText(checkValue(achpercentVal,true));
		weight.setText(checkValue(weightVal, true));
		
	}
	public void SetValues(String target,String ach,String achpercent )
	{
		targetVal=target;
		achVal=ach;
		achpercentVal=achpercent;
	}
	public void checkGrid(String id)
	{
		// Each id picks a consecutive field pair, e.g. "3" gives field5 as target and field6 as
		// ach; any other id leaves the values untouched.
		if(id.equalsIgnoreCase("1"))
		{
			SetValues(pr.getField1(),pr.getField2(),"");
		}
		else if(id.equalsIgnoreCase("2"))
		{
			SetValues(pr.getField3(),pr.getField4(),"");
		}
		else if(id.equalsIgnoreCase("3"))
		{
			SetValues(pr.getField5(),pr.getField6(),"");
		}
		else if(id.equalsIgnoreCase("4"))
		{
			SetValues(pr.getField7(),pr.getField8(),"");
		}
		else if(id.equalsIgnoreCase("5"))
		{
			SetValues(pr.getField9(),pr.getField10(),"");
		}
		else if(id.equalsIgnoreCase("6"))
		{
			SetValues(pr.getField11(),pr.getField12(),"");
		}
	}
	/**
	 * Parsable text is rounded to whole numbers with the default locale's grouping, so "1234.56"
	 * becomes "1,235". Text that does not parse is returned unchanged. When percent is true a
	 * "%" is appended either way, so "" becomes "%".
	 */
	public String checkValue(String str,Boolean percent)
	{
		
		try
		{
			Double dub=Double.parseDouble(str);
			if(str!="")
			{
				if (percent) {
					str = String.format("%,.0f", dub);
				} else {
					str = String.format("%,.0f", dub);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		if(percent)
		{
			return str+"%";
		}
		return str;
	}

}
