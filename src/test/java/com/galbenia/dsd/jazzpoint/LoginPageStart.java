package com.galbenia.dsd.jazzpoint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): does the host's part and no more. Opens the launcher, LoginPage, under
 * Robolectric against the backend's replacement (started by surefire's listener), waits for its
 * captcha pictures and prints what the screen shows. Run: mvn -B -q test -Dtest=LoginPageStart
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageStart {

    @Test
    public void start() throws Exception {
        LoginPage screen = Robolectric.buildActivity(LoginPage.class).setup().get();
        TextView prompt = screen.findViewById(R.id.textcap);
        Device.waitFor(() -> prompt.getText().length() > 0);
        System.out.println("LoginPage shows:");
        print(screen.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println(indent + "[field: " + ((EditText) view).getHint() + "] " + ((EditText) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.isClickable()) {
            System.out.println(indent + "[picture " + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
