/*
 * Drives the app's login, OTP and password screens under Robolectric the way a user would: it
 * types into fields, clicks views, and then builds or checks the screen that follows. Device's
 * static helpers log in, wait for conditions, list the SMS sent to a number and return the next
 * started screen. The private helpers here type and read text, join the five OTP boxes and play
 * the SMS Retriever broadcast. Each test that sends an OTP first reads the SMS count, so that only
 * a newer message is used. Tests that change a password set it back before they end.
 */
package com.galbenia.dsd.jazzpoint;

import static com.galbenia.dsd.jazzpoint.Device.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.design.widget.NavigationView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login job and the password jobs against the backend's replacement (stubs/backend; users in
 * its data/users.json). The password jobs use their own users and leave their passwords as found.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Three distinct numbers, so that the tests which change FORGOT's and CHANGE's passwords never
     * disturb logins made as HINA.
     */
    static final String HINA = "03001110015", FORGOT = "03001110025", CHANGE = "03001110035";

    @Test
    public void logsInWithCaptchaAndOtpAndGreetsTheUser() throws Exception {
        // The returned Intent is the one the login flow would start next; building MainMenu from
        // it shows the screen the user lands on.
        Intent next = Device.logIn("03001110005", "Fr@1001pk");

        MainMenu home = Robolectric.buildActivity(MainMenu.class, next).setup().get();
        // The greeting is compared in full, so the name must match the user's record in the
        // backend data exactly.
        assertEquals("Welcome Bilal Ahmed", ((TextView) home.findViewById(R.id.userWellcome)).getText().toString());
    }

    @Test
    public void aWrongPasswordComesBackToLoginPageWithTheServersMessage() throws Exception {
        // A wrong password sends the flow back to LoginPage, and the Intent carries the server's
        // message, which appears once LoginPage is built from it.
        Intent next = Device.logIn("03001110005", "Wrong@123");

        assertEquals(LoginPage.class.getName(), next.getComponent().getClassName());
        LoginPage login = Robolectric.buildActivity(LoginPage.class, next).setup().get();
        // The two leading spaces are part of the expected text; the comparison is exact.
        assertEquals("  Invalid MSISDN or Password.", ((TextView) login.findViewById(R.id.errortxt)).getText().toString());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Plays the system's part once the backend has sent its next SMS to the msisdn: the SMS
     * Retriever broadcast with that message, to the app's receiver. Returns the message.
     */
    private static String smsRetrieved(String msisdn, int sent) throws InterruptedException {
        // Waiting for more than sent messages, where sent was counted before the action, makes the
        // last entry the SMS that this action caused and not an older one.
        Device.waitFor(() -> Device.smsTo(msisdn).size() > sent);
        List<String> texts = Device.smsTo(msisdn);
        // setPackage limits the broadcast to this app's receivers.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // These are the extras the SMS Retriever API defines for a successful retrieval: a success
        // status plus the full message text.
        sms.putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS);
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, texts.get(texts.size() - 1));
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        return texts.get(texts.size() - 1);
    }

    /**
     * The OTP screen has one box per digit; joining the five in order gives a string that can be
     * compared with the code cut from the SMS.
     */
    private static String boxes(Activity otpScreen) {
        return text(otpScreen, R.id.editTextot1) + text(otpScreen, R.id.editTextot2) + text(otpScreen, R.id.editTextot3)
                + text(otpScreen, R.id.editTextot4) + text(otpScreen, R.id.editTextot5);
    }

    @Test
    public void aWrongCaptchaPickOrAnEmptyFieldSendsNothing() throws Exception {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        // The captcha prompt is filled in after the backend answers, so picking before it appears
        // would act on an empty captcha.
        Device.waitFor(() -> text(login, R.id.textcap).length() > 0);
        type(login, R.id.msisdn, HINA);
        type(login, R.id.pass, "Fr@1002pk");
        // As used here, index 1 is a wrong picture's view id and index 0 the right one's.
        int[] picked = Device.rightAndWrong(login);
        login.findViewById(picked[1]).performClick();
        login.findViewById(R.id.check).performClick();
        assertEquals("Inavalid Captcha Image", ShadowToast.getTextOfLatestToast());
        // No next activity means the login request never left the page.
        assertNull(shadowOf(login).getNextStartedActivity());
        // a wrong pick brings a new captcha, with no picture picked
        Device.waitFor(() -> ((ImageView) login.findViewById(picked[0])).getImageAlpha() == 255);

        // The captcha is fetched again after a wrong pick, so the ids are looked up once more;
        // with the right picture picked, only the emptied field can stop the login.
        login.findViewById(Device.rightAndWrong(login)[0]).performClick();
        type(login, R.id.msisdn, "");
        login.findViewById(R.id.check).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.msisdn, HINA);
        type(login, R.id.pass, "");
        login.findViewById(R.id.check).performClick();
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aWrongOtpStaysOutWithTheServersMessage() throws Exception {
        // Counting first lets otpSentTo skip older messages to this number, for example from an
        // earlier test.
        int sent = Device.smsTo(HINA).size();
        OTPScreenForLogin otpScreen = Device.openOtpScreen(HINA, "Fr@1002pk");
        String otp = Device.otpSentTo(HINA, sent);
        // The first digit is changed so the code cannot match: 12345 becomes 92345, and 98765
        // becomes 08765.
        Device.typeOtp(otpScreen, (otp.charAt(0) == '9' ? "0" : "9") + otp.substring(1));

        assertEquals("  Invalid OTP.", text(next(otpScreen, LoginPage.class), R.id.errortxt));
    }

    @Test
    public void theOtpInTheRetrievedSmsFillsTheBoxesAndLogsIn() throws Exception {
        int sent = Device.smsTo(HINA).size();
        OTPScreenForLogin otpScreen = Device.openOtpScreen(HINA, "Fr@1002pk");
        String sms = smsRetrieved(HINA, sent);
        MainMenu home = next(otpScreen, MainMenu.class);

        // Characters 4 to 8 of the SMS, five in all, are the code, one per box.
        assertEquals(sms.substring(4, 9), boxes(otpScreen));
        assertEquals("Welcome Hina Javed", text(home, R.id.userWellcome));
    }

    /**
     * LoginPage's "forgot" for the msisdn: OTPScreen, filled from the retrieved SMS, opens
     * ChangeForgotPassword.
     */
    private static ChangeForgotPassword forgotPassword(String msisdn) throws InterruptedException {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        type(login, R.id.msisdn, msisdn);
        int sent = Device.smsTo(msisdn).size();
        login.findViewById(R.id.textforgotpass).performClick();
        // The forgot path opens OTPScreen, not OTPScreenForLogin, and its next screen is
        // ChangeForgotPassword.
        OTPScreen otpScreen = next(login, OTPScreen.class);
        String sms = smsRetrieved(msisdn, sent);
        ChangeForgotPassword change = next(otpScreen, ChangeForgotPassword.class);
        assertEquals(sms.substring(4, 9), boxes(otpScreen));
        return change;
    }

    private static void setPassword(Activity screen, String newPassword, String again) {
        type(screen, R.id.newpwd, newPassword);
        type(screen, R.id.renewpwd, again);
        screen.findViewById(R.id.enter).performClick();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsOtp() throws Exception {
        ChangeForgotPassword change = forgotPassword(FORGOT);
        setPassword(change, "renew2025", "renew2025");
        assertEquals("Invalid New Password", ShadowToast.getTextOfLatestToast());
        setPassword(change, "Renew@2025", "Renew@2026");
        assertEquals("New Password dont match", ShadowToast.getTextOfLatestToast());
        // The task is still PENDING after both rejections, which shows that the invalid or
        // mismatched passwords were turned down on the screen before any request started.
        assertEquals(AsyncTask.Status.PENDING, change.asyncTask.getStatus());
        setPassword(change, "Renew@2025", "Renew@2025");
        // A successful reset returns to LoginPage; waiting for it also lets the task finish before
        // the toast is read.
        next(change, LoginPage.class);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // the same screen again: the OTP is spent
        setPassword(change, "Renew@2025", "Renew@2025");
        next(change, LoginPage.class);
        assertEquals("Invalid Password.", ShadowToast.getTextOfLatestToast());

        // After the reset, the new password logs in and the old one is refused.
        assertEquals(MainMenu.class.getName(), Device.logIn(FORGOT, "Renew@2025").getComponent().getClassName());
        Intent old = Device.logIn(FORGOT, "Forgot@1003");
        assertEquals("  Invalid MSISDN or Password.", text(Robolectric.buildActivity(LoginPage.class, old).setup().get(), R.id.errortxt));

        // A second reset with a fresh OTP puts back the password the data file started with, so
        // the test can run again.
        change = forgotPassword(FORGOT);
        setPassword(change, "Forgot@1003", "Forgot@1003");
        next(change, LoginPage.class);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    /** MainMenu's drawer item "change password". */
    private static ChangePassword changePassword(MainMenu home) throws InterruptedException {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.changepass, 0);
        // The menu action opens the change-password screen through the drawer's own handler, so no
        // drawer animation is needed.
        return next(home, ChangePassword.class);
    }

    @Test
    public void aPasswordIsChangedFromTheDrawerAndTheNextLoginTakesTheNewOne() throws Exception {
        // Logs in as CHANGE with its stored password and goes straight from the resulting MainMenu
        // to ChangePassword.
        ChangePassword change = changePassword(Robolectric.buildActivity(MainMenu.class, Device.logIn(CHANGE, "Change@1004")).setup().get());
        // A wrong old password is refused before the request starts, as the PENDING check below
        // confirms.
        type(change, R.id.oldpwd, "Change@1005");
        setPassword(change, "Newer@1004", "Newer@1004");
        assertEquals("Invalid Password", ShadowToast.getTextOfLatestToast());
        assertEquals(AsyncTask.Status.PENDING, change.asyncTask.getStatus());
        type(change, R.id.oldpwd, "Change@1004");
        // The two new entries differ only in letter case, so the match check is case sensitive.
        setPassword(change, "Newer@1004", "NEWER@1004");
        assertEquals("New Password dont match", ShadowToast.getTextOfLatestToast());
        assertEquals(AsyncTask.Status.PENDING, change.asyncTask.getStatus());
        setPassword(change, "Newer@1004", "Newer@1004");
        LoginPage login = next(change, LoginPage.class);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // After a change, LoginPage opens with the new password already in the password field.
        assertEquals("Newer@1004", text(login, R.id.pass));
        assertEquals(MainMenu.class.getName(), Device.logIn(CHANGE, "Newer@1004").getComponent().getClassName());

        // back on the same screen, the password is changed back
        type(change, R.id.oldpwd, "Newer@1004");
        // Sets the password back to the data file's value so the next run starts from the same
        // state.
        setPassword(change, "Change@1004", "Change@1004");
        next(change, LoginPage.class);
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }
}
