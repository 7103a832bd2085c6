package com.galbenia.dsd.jazzpoint;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessRulesTest {

	@Test
	public void showsTheRulesLayout() {
		BusinessRules screen = Robolectric.setupActivity(BusinessRules.class);
		TextView title = screen.findViewById(R.id.rulesTitle);
		assertEquals("Business Rules", title.getText().toString());
	}
}
