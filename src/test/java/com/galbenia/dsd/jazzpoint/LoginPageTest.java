package com.galbenia.dsd.jazzpoint;

import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

	@Test
	public void startsWithTheLoginForm() {
		LoginPage screen = Robolectric.buildActivity(LoginPage.class).setup().get();
		assertTrue(screen.findViewById(R.id.msisdn) instanceof EditText);
		assertTrue(screen.findViewById(R.id.pass) instanceof EditText);
		assertTrue(screen.findViewById(R.id.check) instanceof Button);
	}
}
