package com.galbenia.dsd.jazzpoint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helper: what the device and its user do around the app. The backend's replacement
 * (stubs/backend) answers the app's requests and writes each SMS it sends to its outbox file.
 */
final class Device {

    static final Path OUTBOX = Paths.get(System.getProperty("backend.outbox", "target/sms-outbox.txt"));

    /**
     * Runs the main looper until the condition holds: HttpHandler's AsyncTasks run on real
     * threads and post their results to it.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the SMS sent to the msisdn so far, oldest first (outbox lines: time, msisdn, text). */
    static List<String> smsTo(String msisdn) {
        List<String> texts = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(OUTBOX, StandardCharsets.UTF_8)) {
                String[] fields = line.split("\t", 3);
                if (fields.length == 3 && fields[1].equals(msisdn)) {
                    texts.add(fields[2]);
                }
            }
        } catch (java.io.IOException e) {
            // nothing sent yet
        }
        return texts;
    }

    /** The OTP in the last SMS sent to the msisdn after the first {@code before} ones. */
    static String otpSentTo(String msisdn, int before) throws InterruptedException {
        waitFor(() -> smsTo(msisdn).size() > before);
        List<String> texts = smsTo(msisdn);
        Matcher otp = Pattern.compile("\\d{5}").matcher(texts.get(texts.size() - 1));
        otp.find();
        return otp.group();
    }

    /**
     * On LoginPage types msisdn and password, taps the captcha picture the screen asks for
     * (rightAndWrong) and taps login: the OTPScreenForLogin the app opens then (it asks for an OTP).
     */
    static OTPScreenForLogin openOtpScreen(String msisdn, String password) throws InterruptedException {
        LoginPage login = Robolectric.buildActivity(LoginPage.class).setup().get();
        TextView prompt = login.findViewById(R.id.textcap);
        waitFor(() -> prompt.getText().length() > 0);
        ((EditText) login.findViewById(R.id.msisdn)).setText(msisdn);
        ((EditText) login.findViewById(R.id.pass)).setText(password);
        login.findViewById(rightAndWrong(login)[0]).performClick();
        login.findViewById(R.id.check).performClick();
        return Robolectric.buildActivity(OTPScreenForLogin.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Taps each captcha picture: returns the one the screen asks for and another one. */
    static int[] rightAndWrong(LoginPage login) {
        TextView prompt = login.findViewById(R.id.textcap);
        int[] picked = new int[2];
        for (int picture : new int[] {R.id.imageButtonc0, R.id.imageButtonc1, R.id.imageButtonc2,
                R.id.imageButtonc3, R.id.imageButtonc4, R.id.imageButtonc5}) {
            login.findViewById(picture).performClick();
            picked[prompt.getText().toString().equals(ShadowToast.getTextOfLatestToast()) ? 0 : 1] = picture;
        }
        return picked;
    }

    /**
     * Logs in as a user does: opens the OTP screen (openOtpScreen) and types the OTP from the
     * SMS. Returns the intent of the screen the app opens then.
     */
    static Intent logIn(String msisdn, String password) throws InterruptedException {
        int sent = smsTo(msisdn).size();
        OTPScreenForLogin otpScreen = openOtpScreen(msisdn, password);
        typeOtp(otpScreen, otpSentTo(msisdn, sent));
        waitFor(() -> shadowOf(otpScreen).peekNextStartedActivity() != null);
        return shadowOf(otpScreen).getNextStartedActivity();
    }

    /** Types the OTP into the five boxes of an OTP screen, one digit a box. */
    static void typeOtp(Activity otpScreen, String otp) {
        int[] boxes = {R.id.editTextot1, R.id.editTextot2, R.id.editTextot3, R.id.editTextot4, R.id.editTextot5};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) otpScreen.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
        }
    }

    /** The screen the activity started, which must be of the given class, built from its intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Row i of the screen's list, once its adapter has that many rows. */
    static View row(Activity screen, int list, int i) throws InterruptedException {
        ListView lv = screen.findViewById(list);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > i);
        return lv.getAdapter().getView(i, null, lv);
    }
}
