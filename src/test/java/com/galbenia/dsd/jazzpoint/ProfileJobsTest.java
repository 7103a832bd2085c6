/*
 * Drives the profile screens under Robolectric, from MainMenu's profile button through the
 * figures, the per-level breakdowns and the hierarchy member lists. Each screen is read as a list
 * of rows, where each row is the visible texts of its views joined by spaces, and is compared with
 * figures from the backend's data. The next screen is taken from the Intent each click starts. One
 * test walks the logged-in user's own figures down to franchises and back up by breadcrumbs; the
 * other lists roles, filters members by search and opens one member's figures.
 */
package com.galbenia.dsd.jazzpoint;

import static com.galbenia.dsd.jazzpoint.Device.next;
import static com.galbenia.dsd.jazzpoint.Device.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The profile jobs against the backend's replacement (stubs/backend; hierarchy and figures in its data). */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    @Test
    public void ownProfileGoesDownTheHierarchyAndACrumbGoesBackUp() throws Exception {
        // The user logged in here sits at the top of the hierarchy, since its figures start at the
        // region level.
        MainMenu home = Robolectric.buildActivity(MainMenu.class, Device.logIn("03001110001", "North@2024")).setup().get();
        home.findViewById(R.id.button7).performClick();
        ProfileMenu1 menu = next(home, ProfileMenu1.class);
        // Row 0 of the profile menu is the user's own profile; row 1 is the hierarchy.
        row(menu, R.id.listView, 0).performClick();

        ProfileMenu4 figures = next(menu, ProfileMenu4.class);
        // Each row is a label followed by its count, and the order matters because it decides
        // which row index the next click hits.
        assertEquals(Arrays.asList("Jazz Load Retailers 694", "Prepaid Sales Retailers 502", "MNP Retailers 164",
                "CYN Retailers 232", "COS Retailers 86", "Bundle Upsell Retailers 356", "Active DOs 7",
                "MBB Active Retailers 135", "Cell Sites 34"), rows(figures, R.id.listView));
        // Row 1 is "Prepaid Sales Retailers", whose children are broken down below.
        row(figures, R.id.listView, 1).performClick();

        ProfileMenu6 children = next(figures, ProfileMenu6.class);
        assertEquals("Prepaid Sales Retailers", text(children, R.id.textView1));
        assertEquals(Arrays.asList("ZN-LAHORE 419", "ZN-ISLAMABAD 83"), rows(children, R.id.listView));
        // listView holds the children of the current level, while listViewlbls holds the crumbs on
        // the way down; the crumb total 502 is 419 plus 83.
        assertEquals(Arrays.asList("RD-NORTH 502"), rows(children, R.id.listViewlbls));
        row(children, R.id.listView, 0).performClick();

        ProfileMenu7 zone = next(children, ProfileMenu7.class);
        // Each level's rows add up to the parent's figure: 375 + 44 = 419.
        assertEquals(Arrays.asList("AM-LHR-EAST 375", "AM-LHR-WEST 44"), rows(zone, R.id.listView));
        row(zone, R.id.listView, 0).performClick();

        ProfileMenu7 area = next(zone, ProfileMenu7.class);
        // The next level down also adds up: 280 + 95 = 375.
        assertEquals(Arrays.asList("TM-LHR-GULBERG 280", "TM-LHR-SHADMAN 95"), rows(area, R.id.listView));
        row(area, R.id.listView, 0).performClick();

        // franchises are the last level: their rows open nothing; back drops the territory's crumb
        ProfileMenu7 territory = next(area, ProfileMenu7.class);
        // The franchises also add up: 161 + 119 = 280.
        assertEquals(Arrays.asList("FR-1001 161", "FR-1002 119"), rows(territory, R.id.listView));
        row(territory, R.id.listView, 0).performClick();
        assertNull(shadowOf(territory).getNextStartedActivity());
        territory.findViewById(R.id.back).performClick();
        // Row 1 of the area is TM-LHR-SHADMAN, so its franchise total 95 matches that row.
        row(area, R.id.listView, 1).performClick();

        ProfileMenu7 other = next(area, ProfileMenu7.class);
        assertEquals(Arrays.asList("FR-1003 95"), rows(other, R.id.listView));
        // The crumbs hold the full path down to the current territory, with the dropped territory
        // replaced by the newly chosen one.
        assertEquals(Arrays.asList("RD-NORTH 502", "ZN-LAHORE 419", "AM-LHR-EAST 375", "TM-LHR-SHADMAN 95"),
                rows(other, R.id.listViewlbls));
        // Clicking crumb 1 returns to that zone's level, and the crumbs after it are cut off.
        row(other, R.id.listViewlbls, 1).performClick();

        ProfileMenu7 zoneAgain = next(other, ProfileMenu7.class);
        assertEquals(Arrays.asList("AM-LHR-EAST 375", "AM-LHR-WEST 44"), rows(zoneAgain, R.id.listView));
        assertEquals(Arrays.asList("RD-NORTH 502", "ZN-LAHORE 419"), rows(zoneAgain, R.id.listViewlbls));
        // Crumb 0 is the region, which brings back the first breakdown screen, ProfileMenu6, and
        // not ProfileMenu7.
        row(zoneAgain, R.id.listViewlbls, 0).performClick();

        ProfileMenu6 top = next(zoneAgain, ProfileMenu6.class);
        assertEquals(Arrays.asList("ZN-LAHORE 419", "ZN-ISLAMABAD 83"), rows(top, R.id.listView));
    }

    @Test
    public void hierarchyProfilesListTheRolesTheMembersAndAMembersFigures() throws Exception {
        // This user is a zone-level member, so its roles start at Area Manager.
        MainMenu home = Robolectric.buildActivity(MainMenu.class, Device.logIn("03001110002", "Zone#Lhr1")).setup().get();
        home.findViewById(R.id.button7).performClick();
        ProfileMenu1 menu = next(home, ProfileMenu1.class);
        row(menu, R.id.listView, 1).performClick();

        ProfileMenu2Hierarchy roles = next(menu, ProfileMenu2Hierarchy.class);
        assertEquals(Arrays.asList("Area Manager", "Territory Manager", "Franchise", "DSO", "Retailer"),
                rows(roles, R.id.listView));
        // Row 2 is "Franchise", whose members are listed next.
        row(roles, R.id.listView, 2).performClick();

        ProfileMenu3hElements members = next(roles, ProfileMenu3hElements.class);
        assertEquals(Arrays.asList("FR-1001", "FR-1002", "FR-1003", "FR-1004"), rows(members, R.id.listView));
        Toolbar bar = members.findViewById(R.id.my_toolbar);
        // The search field is the toolbar menu item's action view.
        SearchView search = (SearchView) bar.getMenu().findItem(R.id.menu_toolbarsearch).getActionView();
        // submit is false, so only the query-text change drives the filter.
        search.setQuery("1003", false);
        ListView list = members.findViewById(R.id.listView);
        // The list is filtered after the query changes, so the test waits until the adapter holds
        // the single match.
        Device.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("FR-1003"), rows(members, R.id.listView));
        row(members, R.id.listView, 0).performClick();

        ProfileMenu4 figures = next(members, ProfileMenu4.class);
        assertEquals("FR-1003", text(figures, R.id.textView1));
        assertEquals(Arrays.asList("Jazz Load Retailers 126", "Prepaid Sales Retailers 95", "MNP Retailers 34",
                "CYN Retailers 45", "COS Retailers 19", "Bundle Upsell Retailers 70", "Active DOs 1",
                "MBB Active Retailers 29", "Cell Sites 7"), rows(figures, R.id.listView));
        // a member's figures are not taken down the user's own hierarchy
        row(figures, R.id.listView, 1).performClick();
        // A member's figure rows open nothing, unlike those of the user's own profile.
        assertNull(shadowOf(figures).getNextStartedActivity());
    }

    /** Each row's texts, joined by spaces. */
    private static List<String> rows(Activity screen, int list) throws InterruptedException {
        // The list is filled when the backend answers, so its adapter may still be null when the
        // screen opens.
        ListView lv = screen.findViewById(list);
        Device.waitFor(() -> lv.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            // Passing no recycled view makes the adapter build each row afresh, so no text is
            // carried over from another row.
            collect(lv.getAdapter().getView(i, null, lv), texts);
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        // Visible, non-empty TextViews are collected depth first, in layout order, so a row reads
        // as label and then count. Hidden or empty ones add nothing, and a TextView is never
        // searched for children.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
