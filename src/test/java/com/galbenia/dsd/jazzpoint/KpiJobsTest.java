/*
 * Exercises the target-and-achievement screens for one login: its own KPIs and one KPI's detail, a
 * KPI drilled down the hierarchy with breadcrumbs, a member found by role and search, the weights
 * list, and the performance table. targetMenu logs in and opens the menu, and each later step
 * clicks a row and follows the started intent with Device.next. texts and rows flatten rows into
 * lines, so that whole lists compare as one string. colourOf reads the text colour the app gave a
 * figure, compared against AMBER, GREEN and RED.
 */
package com.galbenia.dsd.jazzpoint;

import static com.galbenia.dsd.jazzpoint.Device.next;
import static com.galbenia.dsd.jazzpoint.Device.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The KPI jobs, as Ayesha Khan (ZN-LAHORE) runs them against the backend's replacement
 * (stubs/backend: each member's figures are the sums over the DSOs below it in figures.json).
 */
@RunWith(RobolectricTestRunner.class)
public class KpiJobsTest {

    /**
     * Parsed to ints so they compare directly with getCurrentTextColor; in the asserts 94% and 97%
     * show amber, 76% red and 102% green.
     */
    static final int AMBER = Color.parseColor("#FFBF00"), GREEN = Color.parseColor("#3dd73a"), RED = Color.parseColor("#ac0000");

    /** Logs in, then MainMenu's target tile opens TargetAchMenu1. */
    private static TargetAchMenu1 targetMenu() throws InterruptedException {
        // button2 is the target tile; a new login runs for each test.
        MainMenu home = Robolectric.buildActivity(MainMenu.class, Device.logIn("03001110002", "Zone#Lhr1")).setup().get();
        home.findViewById(R.id.button2).performClick();
        return next(home, TargetAchMenu1.class);
    }

    /** The texts of the visible TextViews in the view, in order, each followed by a space. */
    private static String texts(View view) {
        // Unlike CommissionJobsTest.shown, visibility is checked only on TextViews, so the
        // children of a hidden ViewGroup still count.
        if (view instanceof TextView) {
            // Every visible text gets a trailing space, including an empty one.
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText() + " " : "";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** What each row of the list shows, one line a row. */
    private static String rows(Activity screen, int list) throws InterruptedException {
        ListView lv = screen.findViewById(list);
        // Called for its wait only, so the count is read after the first row exists.
        row(screen, list, 0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Only the ends are trimmed: an empty visible TextView between two others leaves two
            // spaces inside the line.
            out.append(texts(lv.getAdapter().getView(i, null, lv)).trim()).append('\n');
        }
        return out.toString();
    }

    /**
     * The row is built anew, so the colour is the one getView sets.
     */
    private static int colourOf(Activity screen, int list, int i, int text) throws InterruptedException {
        return ((TextView) row(screen, list, i).findViewById(text)).getCurrentTextColor();
    }

    @Test
    public void ownKpisAndOnesTargetAchievementWeightThresholdSlashing() throws Exception {
        TargetAchMenu1 menu = targetMenu();
        row(menu, R.id.listView, 0).performClick();
        TargetAchMenu4 kpis = next(menu, TargetAchMenu4.class);
        // Ten KPIs: most rows show an achieved percentage, the QOS row also shows a date, and
        // Active Retailers shows a count.
        assertEquals("Gross Add 94%\nRecharge 94%\nPostpaid 81%\nMFS-DR 92%\nNet Recharge 89%\nMFS Wallet 94%\n"
                + "MBB Devices 79%\nCash-in 89%\nQOS  Sunday, December 13, 2026 88%\nActive Retailers 582\n",
                rows(kpis, R.id.listView));
        assertEquals("ZN-LAHORE", ((TextView) kpis.findViewById(R.id.textView1)).getText().toString());

        row(kpis, R.id.listView, 0).performClick();
        TargetAchMenu5 kpi = next(kpis, TargetAchMenu5.class);
        assertEquals("Gross Add", ((TextView) kpi.findViewById(R.id.textView1)).getText().toString());
        // Achieved % is 1,896 / 2,010, about 94.3%, shown as 94%.
        assertEquals("Target 2,010\nAchieved 1,896\nAchieved % 94%\nWeightage 20%\nThreshold 80%\nSlashing 50%\n",
                rows(kpi, R.id.listView));
        // Row 2, the achieved %, is coloured amber at 94%.
        assertEquals(AMBER, colourOf(kpi, R.id.listView, 2, R.id.value));
        // listViewlbls holds the breadcrumbs; at the top there is one crumb, the login's own
        // figures.
        assertEquals("ZN-LAHORE 2,010 1,896 94%\n", rows(kpi, R.id.listViewlbls));
    }

    @Test
    public void drillsAKpiDownTheHierarchyAndABreadcrumbGoesBackUp() throws Exception {
        TargetAchMenu1 menu = targetMenu();
        row(menu, R.id.listView, 0).performClick();
        TargetAchMenu4 kpis = next(menu, TargetAchMenu4.class);
        row(kpis, R.id.listView, 0).performClick();
        TargetAchMenu5 kpi = next(kpis, TargetAchMenu5.class);
        // Tapping a crumb starts the level below it.
        row(kpi, R.id.listViewlbls, 0).performClick();

        TargetAchMenu6 areas = next(kpi, TargetAchMenu6.class);
        // The areas sum to the top crumb: 1,750 + 260 = 2,010 target and 1,698 + 198 = 1,896
        // achieved.
        assertEquals("AM-LHR-EAST 1,750 1,698 97%\nAM-LHR-WEST 260 198 76%\n", rows(areas, R.id.listView));
        assertEquals(AMBER, colourOf(areas, R.id.listView, 0, R.id.value3));
        assertEquals(RED, colourOf(areas, R.id.listView, 1, R.id.value3));
        row(areas, R.id.listView, 0).performClick();

        // TargetAchMenu7 serves both the territory and franchise levels; each tap starts another
        // instance one level down.
        TargetAchMenu7 territories = next(areas, TargetAchMenu7.class);
        String eastTerritories = "TM-LHR-GULBERG 1,330 1,310 98%\nTM-LHR-SHADMAN 420 388 92%\n";
        assertEquals(eastTerritories, rows(territories, R.id.listView));
        row(territories, R.id.listView, 0).performClick();

        TargetAchMenu7 franchises = next(territories, TargetAchMenu7.class);
        // FR-1001 at 763 / 750, about 101.7%, shows 102% in green; the two franchises sum to their
        // territory's 1,330 and 1,310.
        assertEquals("FR-1001 750 763 102%\nFR-1002 580 547 94%\n", rows(franchises, R.id.listView));
        assertEquals(GREEN, colourOf(franchises, R.id.listView, 0, R.id.value3));
        View franchise = row(franchises, R.id.listView, 0);
        franchise.performClick();
        assertNull("a franchise (level 4) opens nothing", shadowOf(franchises).getNextStartedActivity());
        // The arrow is hidden on franchise rows, matching the tap that opens nothing.
        assertEquals(View.GONE, franchise.findViewById(R.id.arrow).getVisibility());
        // The trail grows by one crumb for each level walked down.
        assertEquals("ZN-LAHORE 2,010 1,896 94%\nAM-LHR-EAST 1,750 1,698 97%\nTM-LHR-GULBERG 1,330 1,310 98%\n",
                rows(franchises, R.id.listViewlbls));
        // Crumb 1 restarts the territory level under AM-LHR-EAST, and the trail of the new screen
        // ends at that crumb.
        row(franchises, R.id.listViewlbls, 1).performClick();

        TargetAchMenu7 backUp = next(franchises, TargetAchMenu7.class);
        assertEquals(eastTerritories, rows(backUp, R.id.listView));
        assertEquals("ZN-LAHORE 2,010 1,896 94%\nAM-LHR-EAST 1,750 1,698 97%\n", rows(backUp, R.id.listViewlbls));

        // Back drops the level's crumb from the saved trail too, so another area starts from the top one.
        backUp.onBackPressed();
        // areas is the earlier screen object, tapped again after back; the trail checked is only
        // two crumbs long.
        row(areas, R.id.listView, 1).performClick();
        assertEquals("ZN-LAHORE 2,010 1,896 94%\nAM-LHR-WEST 260 198 76%\n",
                rows(next(areas, TargetAchMenu7.class), R.id.listViewlbls));
    }

    @Test
    public void findsAMemberByRoleAndSearchAndShowsItsKpis() throws Exception {
        TargetAchMenu1 menu = targetMenu();
        // Row 1 of the target menu opens the role list, and role row 2 is Franchise.
        row(menu, R.id.listView, 1).performClick();
        TargetAchMenu2Hierarchy roles = next(menu, TargetAchMenu2Hierarchy.class);
        assertEquals("Area Manager\nTerritory Manager\nFranchise\nDSO\nRetailer\n", rows(roles, R.id.listView));
        row(roles, R.id.listView, 2).performClick();

        TargetAchMenu3hElements members = next(roles, TargetAchMenu3hElements.class);
        assertEquals("FR-1001\nFR-1002\nFR-1003\nFR-1004\n", rows(members, R.id.listView));
        Toolbar bar = members.findViewById(R.id.my_toolbar);
        ((SearchView) bar.getMenu().findItem(R.id.menu_toolbarsearch).getActionView()).setQuery("1002", false);
        ListView found = members.findViewById(R.id.listView);
        // Filtering is asynchronous; the wait ends when one row remains.
        Device.waitFor(() -> found.getAdapter().getCount() == 1);
        assertEquals("FR-1002\n", rows(members, R.id.listView));
        row(members, R.id.listView, 0).performClick();

        TargetAchMenu4 kpis = next(members, TargetAchMenu4.class);
        // FR-1002's recharge is 3,340,000 / 3,500,000, about 95.4%, shown as 95%.
        assertEquals("Recharge 95%", texts(row(kpis, R.id.listView, 1)).trim());
        assertEquals("FR-1002", ((TextView) kpis.findViewById(R.id.textView1)).getText().toString());
        row(kpis, R.id.listView, 1).performClick();

        TargetAchMenu5 kpi = next(kpis, TargetAchMenu5.class);
        assertEquals("Target 3,500,000\nAchieved 3,340,000\nAchieved % 95%\nWeightage 20%\nThreshold 85%\nSlashing 50%\n",
                rows(kpi, R.id.listView));
        // Reached by search rather than drill-down, the KPI screen sets no adapter on the crumb
        // list.
        assertNull(((ListView) kpi.findViewById(R.id.listViewlbls)).getAdapter());
    }

    @Test
    public void listsTheKpiWeights() throws Exception {
        TargetAchMenu1 menu = targetMenu();
        row(menu, R.id.listView, 2).performClick();
        TargetAchMenu4a weights = next(menu, TargetAchMenu4a.class);
        // The weights add up to 100: 20 + 20 + 10 + 10 + 10 + 10 + 5 + 10 + 5 + 0.
        assertEquals("Gross Add 20%\nRecharge 20%\nPostpaid 10%\nMFS-DR 10%\nNet Recharge 10%\nMFS Wallet 10%\n"
                + "MBB Devices 5%\nCash-in 10%\nQOS 5%\nActive Retailers 0%\n", rows(weights, R.id.listView));
    }

    @Test
    public void performanceTableAndItsButtonToTheHierarchy() throws Exception {
        Device.logIn("03001110002", "Zone#Lhr1");
        // Built with an empty intent after logging in, so the table comes from the session logIn
        // left behind.
        PerformanceView screen = Robolectric.buildActivity(PerformanceView.class, new Intent()).setup().get();
        TableLayout table = screen.findViewById(R.id.tablePerformance);
        // Table rows are added from the reply; the 19 children include the header row.
        Device.waitFor(() -> table.getChildCount() > 0);
        assertEquals(19, table.getChildCount());
        assertEquals("KPIs Target Achd %age Weight Threshold", texts(table.getChildAt(0)).trim());
        assertEquals("Recharges 34.00 3324.00 50.00% 50.00% 50.00%", texts(table.getChildAt(3)).trim());

        // The button leads from the table into the hierarchy's role list.
        screen.findViewById(R.id.btnMyHier).performClick();
        TargetAchMenu2Hierarchy roles = next(screen, TargetAchMenu2Hierarchy.class);
        assertEquals("Area Manager", texts(row(roles, R.id.listView, 0)).trim());
    }
}
