package com.galbenia.dsd.jazzpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

/**
 * The home screen, MainMenu, as Sana Malik (a second login of FR-1001) sees it against the
 * backend's replacement (stubs/backend: banners in data/catalogue.json, rings from figures.json).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenJobTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What the KPI ring draws: its text and the colour of its arc. */
    private static String ring(MainMenu home, int id) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
        home.findViewById(id).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        return drawn.getDrawnTextEvent(0).text + " " + String.format("#%06X", 0xFFFFFF & drawn.getDrawnArc(1).paint.getColor());
    }

    /** The picture on the slider's first page. */
    private static ImageView firstBanner(ViewGroup pages) {
        return pages.getChildAt(0).findViewById(com.daimajia.slider.library.R.id.daimajia_slider_image);
    }

    /** The screen the activity started last: its class name after the package. */
    private static String started(MainMenu home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void greetsShowsBannersAndKpiRingsAndOpensEachMenu() throws Exception {
        MainMenu home = Robolectric.buildActivity(MainMenu.class, Device.logIn("03211110005", "Staff@1001")).setup().get();
        assertEquals("Welcome Sana Malik", text(home, R.id.userWellcome));

        SliderLayout slider = home.findViewById(R.id.slider);
        slider.stopAutoCycle(); // holds the first banner while the test reads it
        ViewGroup pages = slider.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        Device.waitFor(() -> pages.getChildCount() > 0 && firstBanner(pages).getDrawable() != null);
        assertEquals(3, ((ViewGroup) slider.findViewById(com.daimajia.slider.library.R.id.default_center_bottom_indicator)).getChildCount());
        assertEquals("https://app-portal.example:443/js-webservice/images/banner-recharge.png", slider.getCurrentSlider().getUrl());
        // the picture shown was decoded from a 320 x 120 PNG, the banners' size in images/
        Bitmap decoded = shadowOf(((BitmapDrawable) firstBanner(pages).getDrawable()).getBitmap()).getCreatedFromBitmap();
        assertEquals("320x120", decoded.getWidth() + "x" + decoded.getHeight());

        Device.waitFor(() -> text(home, R.id.circle_progress_text3).length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Gross Add Recharge Score", text(home, R.id.circle_progress_text1) + " "
                + text(home, R.id.circle_progress_text2) + " " + text(home, R.id.circle_progress_text3));
        assertEquals("100(101%) #D32F2F", ring(home, R.id.circle_progress1));
        assertEquals("100% #1976D2", ring(home, R.id.circle_progress2));
        assertEquals("94% #388E3C", ring(home, R.id.circle_progress3));

        home.findViewById(R.id.circle_progress2).performClick();
        TargetAchMenu4 kpis = Robolectric.buildActivity(TargetAchMenu4.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Device.waitFor(() -> text(kpis, R.id.textView1).equals("FR-1001"));

        pages.getChildAt(0).performClick();
        assertEquals(".AllCampaigns", started(home));
        String tiles = "";
        for (int tile : new int[] {R.id.button1, R.id.button2, R.id.button3, R.id.button7, R.id.button9}) {
            home.findViewById(tile).performClick();
            tiles += started(home) + " ";
        }
        assertEquals(".AllCampaigns .TargetAchMenu1 .CommMenu1 .ProfileMenu1 .BundleMenu1 ", tiles);

        home.findViewById(R.id.logout).performClick();
        Intent out = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginPage.class.getName(), out.getComponent().getClassName());
        assertEquals("", text(Robolectric.buildActivity(LoginPage.class, out).setup().get(), R.id.pass));
        // the home screen closes, on logout as on back, so it doesn't come back behind the login page
        assertTrue(home.isFinishing());
        MainMenu again = Robolectric.buildActivity(MainMenu.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
