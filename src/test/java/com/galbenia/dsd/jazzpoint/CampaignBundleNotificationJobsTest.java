/*
 * Drives the campaign, bundle and notification screens through Robolectric, one user journey per
 * test. Each journey logs in through Device, which reads the OTP from the SMS outbox, and then
 * taps tiles, drawer items or list rows. After each tap, Device.next builds the activity that the
 * previous screen started from that screen's intent, so screens are visited in the order the app
 * opens them. Device.waitFor runs the main looper until asynchronous replies have filled a list, a
 * text or an image, and only then are the texts and picture sizes compared.
 */
package com.galbenia.dsd.jazzpoint;

import static com.galbenia.dsd.jazzpoint.Device.next;
import static com.galbenia.dsd.jazzpoint.Device.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The campaign, bundle and notification jobs: campaigns, campaigns by channel, bundles, the
 * notification log and a pushed notification, against the backend's replacement (stubs/backend,
 * data/catalogue.json).
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignBundleNotificationJobsTest {

    /**
     * Builds MainMenu from the intent the OTP screen starts; logIn returns only once that intent
     * exists, so the menu can be tapped at once.
     */
    private static MainMenu home() throws InterruptedException {
        return Robolectric.buildActivity(MainMenu.class, Device.logIn("03001110005", "Fr@1001pk")).setup().get();
    }

    /**
     * The cast is unchecked, so id must name a TextView, or a subclass of one, inside view; an id
     * missing from view fails with a NullPointerException rather than an assertion.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The picture arrives asynchronously, so the wait is on the drawable being set; the cast
     * assumes it is a BitmapDrawable, whose bitmap size the tests compare.
     */
    private static Bitmap picture(Activity screen) throws InterruptedException {
        ImageView image = screen.findViewById(R.id.campaignimageView);
        Device.waitFor(() -> image.getDrawable() != null);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    @Test
    public void campaignsOpenTheLatestAsAPictureAndATextOneAsItsDetails() throws Exception {
        MainMenu home = home();
        home.findViewById(R.id.button1).performClick();
        AllCampaigns all = next(home, AllCampaigns.class);
        GridView grid = all.findViewById(R.id.gv);
        // The adapter is set only when the campaign reply is handled, so counting before this wait
        // would dereference null.
        Device.waitFor(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // getView with a null convertView inflates a detached row, so the later click on sims
        // reaches only a listener that getView itself puts on that TextView.
        TextView sims = grid.getAdapter().getView(0, null, grid).findViewById(R.id.but);
        assertEquals("Every SIM counts", sims.getText().toString());

        // The top tile opens the latest campaign as a Campaign screen showing a picture, expected
        // here at 240 x 320.
        all.findViewById(R.id.gvForTopTile).performClick();
        Bitmap shown = picture(next(all, Campaign.class));
        assertEquals(240, shown.getWidth());
        assertEquals(320, shown.getHeight());

        // Tapping the text campaign opens its details as name/value rows instead of a picture.
        sims.performClick();
        CampaignMenuTextDetails details = next(all, CampaignMenuTextDetails.class);
        assertEquals("Campaign Name", text(row(details, R.id.listView, 0), R.id.name));
        assertEquals("SIM Sales Drive", text(row(details, R.id.listView, 0), R.id.value));
        assertEquals("Rs. 50 extra per activated SIM above 120% of target", text(row(details, R.id.listView, 4), R.id.value));
    }

    @Test
    public void campaignsByChannelFetchTheCampaignOfTheChannelTypeAndRelease() throws Exception {
        // The result of logIn is dropped: CampaignHierarchyList is built with an empty intent, so
        // whatever it needs from the login comes from what logIn left behind in the app.
        Device.logIn("03001110005", "Fr@1001pk");
        CampaignHierarchyList channels = Robolectric.buildActivity(CampaignHierarchyList.class, new Intent()).setup().get();
        assertEquals("Retailer", text(row(channels, R.id.listView, 1), R.id.name));
        // Row 1 is only checked by name; row 0 is tapped, and each step of channel, type and
        // release narrows the campaign fetched at the end.
        row(channels, R.id.listView, 0).performClick();

        CampaignTypeList types = next(channels, CampaignTypeList.class);
        assertEquals("Acquisition", text(row(types, R.id.listView, 1), R.id.name));
        row(types, R.id.listView, 1).performClick();

        CampaignRelease releases = next(types, CampaignRelease.class);
        assertEquals("Latest", text(row(releases, R.id.listView, 0), R.id.name));
        row(releases, R.id.listView, 0).performClick();

        Campaign campaign = next(releases, Campaign.class);
        TextView shown = campaign.findViewById(R.id.campaigntxt);
        // The campaign text is filled by a reply, so the wait ends on the first non-empty text.
        Device.waitFor(() -> shown.getText().length() > 0);
        assertEquals("SIM Sales Drive", shown.getText().toString());
    }

    @Test
    public void bundlesOfATypeAndValidityOpenTheirDetailsEachTimeAValidityIsPicked() throws Exception {
        MainMenu home = home();
        home.findViewById(R.id.button9).performClick();
        BundleMenu1 types = next(home, BundleMenu1.class);
        // The same path runs for the first two bundle types; each pass ends on a new BundleMenu1
        // reassigned to types, so the next pass clicks rows of that screen and follows its started
        // intent.
        for (int type = 0; type < 2; type++) {
            row(types, R.id.listView, type).performClick();
            BundleMenu2 validities = next(types, BundleMenu2.class);
            // BundleMenu2 serves two steps: picking validity row 1 starts another BundleMenu2 that
            // lists the bundles in listViewdetails.
            row(validities, R.id.listView, 1).performClick();
            BundleMenu2 bundles = next(validities, BundleMenu2.class);
            View second = row(bundles, R.id.listViewdetails, 1);
            assertEquals(type == 0 ? "Daily Social" : "Daily Mix Plus", text(second, R.id.name));
            assertEquals(type == 0 ? "Rs. 15" : "Rs. 70", text(second, R.id.value));
            // Tapping a bundle row expands despLayout in place rather than starting a screen, so
            // the visibility and dial code are read from the same row view.
            second.performClick();
            assertEquals(View.VISIBLE, second.findViewById(R.id.despLayout).getVisibility());
            assertEquals(type == 0 ? "*114*4#" : "*115*4#", text(second, R.id.val1));
            // The logo leaves the bundle list for a fresh type menu, which the loop needs for its
            // next pass.
            bundles.findViewById(R.id.logoXmarks).performClick();
            types = next(bundles, BundleMenu1.class);
        }
    }

    @Test
    public void theNotificationLogListsTheUsersNotificationsAndOpensOne() throws Exception {
        // The log is opened through the navigation drawer's menu item, not a home tile.
        MainMenu home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.notification, 0);
        AllNotificationsLog log = next(home, AllNotificationsLog.class);
        View stock = row(log, R.id.listView, 1);
        assertEquals("Stock delivered", text(stock, R.id.name));
        assertEquals("11-12-2026", text(stock, R.id.value));
        assertEquals("Load and Win starts", text(row(log, R.id.listView, 0), R.id.name));

        stock.performClick();
        NotificationDesp desp = next(log, NotificationDesp.class);
        // Title and body are looked up from the window's decor view.
        assertEquals("Stock delivered", text(desp.getWindow().getDecorView(), R.id.textView1));
        assertEquals("500 SIMs have been delivered to FR-1001.", text(desp.getWindow().getDecorView(), R.id.textView2));
    }

    @Test
    public void aPushedNotificationShowsItsPicture() throws Exception {
        // Built with an empty intent, the pushed-notification screen still loads a picture,
        // expected at 240 x 120.
        Bitmap shown = picture(Robolectric.buildActivity(Notification.class, new Intent()).setup().get());
        assertEquals(240, shown.getWidth());
        assertEquals(120, shown.getHeight());
    }
}
