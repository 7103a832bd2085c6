/*
 * Static screen that only inflates the bussiness_rules layout and loads no data.
 */
package com.galbenia.dsd.jazzpoint;

import android.app.Activity;
import android.os.Bundle;

public class BusinessRules extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);setContentView(R.layout.bussiness_rules);
	}

}
