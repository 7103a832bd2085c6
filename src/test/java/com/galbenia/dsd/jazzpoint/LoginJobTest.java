package com.galbenia.dsd.jazzpoint;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login job against the backend's replacement (stubs/backend; users in its data/users.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void logsInWithCaptchaAndOtpAndGreetsTheUser() throws Exception {
        Intent next = Device.logIn("03001110005", "Fr@1001pk");

        MainMenu home = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        assertEquals("Welcome Bilal Ahmed", ((TextView) home.findViewById(R.id.userWellcome)).getText().toString());
    }

    @Test
    public void aWrongPasswordComesBackToLoginPageWithTheServersMessage() throws Exception {
        Intent next = Device.logIn("03001110005", "Wrong@123");

        assertEquals(LoginPage.class.getName(), next.getComponent().getClassName());
        LoginPage login = Robolectric.buildActivity(LoginPage.class, next).setup().get();
        assertEquals("  Invalid MSISDN or Password.", ((TextView) login.findViewById(R.id.errortxt)).getText().toString());
    }
}
