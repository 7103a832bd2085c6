/*
 * Walks the commission screens with Robolectric: a user's own commission by month and batch, a
 * hierarchy list narrowed by search, the annual graph, and the per-franchise commission screens.
 * Tests log in through Device, click rows obtained with the private row helper, and follow each
 * started intent with Device.next. The private helpers flatten what a list row or chart shows into
 * strings (rows, shown, plotted), so expected figures compare as whole lines. row waits on the
 * main looper until the adapter has the position, and rows calls it before reading the count, so
 * reads happen only after replies arrive.
 */
package com.galbenia.dsd.jazzpoint;

import static com.galbenia.dsd.jazzpoint.Device.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The commission jobs against the backend's replacement (stubs/backend; figures in its
 * data/commission.json: a head's figure = base x the franchise's scale x the month's factor).
 */
@RunWith(RobolectricTestRunner.class)
public class CommissionJobsTest {

    @Test
    public void ownCommissionByMonthAndBatch() throws Exception {
        // button3 is the commission tile; this login is the one whose own commission is shown.
        MainMenu home = Robolectric.buildActivity(MainMenu.class, Device.logIn("03001110045", "Fr@1005pk")).setup().get();
        home.findViewById(R.id.button3).performClick();
        CommMenu1 menu = next(home, CommMenu1.class);
        // Both entries are listed for every login, but the first is enabled here while the
        // hierarchy test finds it disabled.
        assertEquals("[My Commission, My Hierarchy Commission]", rows(menu).toString());
        assertTrue(row(menu, 0).isEnabled());
        row(menu, 0).performClick();

        // FR-1005 (scale 0.95), November (factor 1.00)
        CommMenu4aChangeMenu totals = next(menu, CommMenu4aChangeMenu.class);
        // Rows read head, gross, deductions, net; for example 567,150 - 68,058 = 499,092.
        assertEquals("DFS Upfront 567,150 68,058 499,092", rows(totals).get(1));
        // each month's grand total net in millions
        LineChartView chart = totals.findViewById(R.id.chart);
        // Lines are added to the chart only after the reply, so the wait is on the first line
        // existing before plotted reads it.
        Device.waitFor(() -> !chart.getLineChartData().getLines().isEmpty());
        // Points are the monthly grand net totals in millions, labelled by month, oldest first.
        assertEquals("Jun 3.914, Jul 4.003, Aug 4.314, Sep 4.137, Oct 4.270, Nov 4.448", plotted(chart));

        // October (factor 0.96)
        ListView list = totals.findViewById(R.id.listView);
        // The November adapter is kept so that the wait below can tell when the October reply has
        // replaced it.
        Adapter november = list.getAdapter();
        ((Spinner) totals.findViewById(R.id.spinnermonth)).setSelection(1);
        // setSelection(1) on the month spinner picks October; the wait compares adapter identity,
        // since both months may have the same row count.
        Device.waitFor(() -> list.getAdapter() != november);
        List<String> october = rows(totals);
        // October figures: 702,240 - 84,270 = 617,970.
        assertEquals("GSM Upfront 702,240 84,270 617,970", october.get(2));
        // Batch 2 in October: 913,824 - 85,728 = 828,096, the figures the batch menu below
        // restates.
        assertEquals("Comm-Batch 2 913,824 85,728 828,096", october.get(5));

        // Rows 1, 2 and 5 start different screens: DFS details, recharge details and the batch
        // menu.
        row(totals, 1).performClick();
        CommMenu4bDfsDetails dfs = next(totals, CommMenu4bDfsDetails.class);
        assertEquals("Cash-in 164,160 19,699 144,461", rows(dfs).get(0));
        row(totals, 2).performClick();
        CommMenu4cRechargeDetails gsm = next(totals, CommMenu4cRechargeDetails.class);
        assertEquals("Easy Load 310,080 37,210 272,870", rows(gsm).get(0));

        row(totals, 5).performClick();
        CommMenu4Main batch = next(totals, CommMenu4Main.class);
        // The batch menu restates the batch row's three figures as labelled rows; its first two
        // rows open the gross and deduction heads.
        assertEquals("[Gross Commission: 913,824, Total Deductions: 85,728, Net Commission: 828,096]",
                rows(batch).toString());
        row(batch, 0).performClick();
        List<String> gross = rows(next(batch, CommMenu5Total.class));
        // The 27 gross heads and 14 deduction heads are checked by count and by their first and
        // last rows, which pins their order.
        assertEquals(27, gross.size());
        assertEquals("Prepaid Consumption 191,520/-", gross.get(0));
        assertEquals("Special Campaign 19,152/-", gross.get(26));
        row(batch, 1).performClick();
        List<String> deductions = rows(next(batch, CommMenu5Deduction.class));
        assertEquals(14, deductions.size());
        assertEquals("Tax 36,480/-", deductions.get(0));
        assertEquals("Other Deductions 912/-", deductions.get(13));
    }

    @Test
    public void hierarchyCommissionListsTheFranchisesAndSearchNarrowsThem() throws Exception {
        // This login has no own commission: row 0 is disabled, so only the hierarchy path is
        // taken.
        MainMenu home = Robolectric.buildActivity(MainMenu.class, Device.logIn("03001110003", "Area@East3")).setup().get();
        home.findViewById(R.id.button3).performClick();
        CommMenu1 menu = next(home, CommMenu1.class);
        assertFalse(row(menu, 0).isEnabled());
        row(menu, 1).performClick();
        CommMenu3hElements members = next(menu, CommMenu3hElements.class);
        assertEquals("[FR-1001, FR-1002, FR-1003]", rows(members).toString());

        Toolbar toolbar = members.findViewById(R.id.my_toolbar);
        // The toolbar menu is inflated after setup, so the search item is waited for before its
        // SearchView is used.
        Device.waitFor(() -> toolbar.getMenu().findItem(R.id.menu_toolbarsearch) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.menu_toolbarsearch).getActionView()).setQuery("1002", false);
        ListView list = members.findViewById(R.id.listView);
        // The query is set without submitting, and filtering is asynchronous; the wait ends when
        // the one matching franchise remains.
        Device.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("[FR-1002]", rows(members).toString());

        // Built with no intent, CommMenu2Hierarchy still lists the roles; only Franchise is tested
        // as enabled, against DSO as disabled.
        CommMenu2Hierarchy roles = Robolectric.buildActivity(CommMenu2Hierarchy.class).setup().get();
        assertEquals("[Territory Manager, Franchise, DSO, Retailer]", rows(roles).toString());
        assertTrue(row(roles, 1).isEnabled() && !row(roles, 2).isEnabled());
        row(roles, 1).performClick();
        assertEquals("[FR-1001, FR-1002, FR-1003]", rows(next(roles, CommMenu3hElements.class)).toString());
    }

    @Test
    public void annualGraphDrawsItsChart() {
        // No login or wait precedes it: the annual graph draws fixed data, and the viewport top of
        // 10000 lies above the highest point, 6000.
        CommissionAnnualGraph graph = Robolectric.buildActivity(CommissionAnnualGraph.class).setup().get();
        LineChartView chart = graph.findViewById(R.id.chart);
        assertEquals("Jan 5000.000, Feb 2000.000, Mar 1500.000, Apr 3000.000, May 2000.000, June 6000.000", plotted(chart));
        assertEquals(10000f, chart.getCurrentViewport().top, 0f);
    }

    @Test
    public void franchiseCommissionFromTheFranchiseList() throws Exception {
        // The login only leaves a session; the franchise list itself comes from the LOGINRESP
        // extra as JSON, not from a request.
        Device.logIn("03001110004", "Terr$Gul4");
        // Each entry nests its area manager and that manager's region by name, and the list row
        // shows all three names.
        String franchises = "[{name: 'FR-1001', amId: {name: 'AM-LHR-EAST', rdId: {name: 'RD-NORTH'}}},"
                + " {name: 'FR-1002', amId: {name: 'AM-LHR-EAST', rdId: {name: 'RD-NORTH'}}}]";
        FranchiseList list = Robolectric.buildActivity(FranchiseList.class,
                new Intent(RuntimeEnvironment.getApplication(), FranchiseList.class).putExtra("LOGINRESP", franchises))
                .setup().get();
        assertEquals("[FR-1001 AM-LHR-EAST RD-NORTH, FR-1002 AM-LHR-EAST RD-NORTH]", rows(list).toString());
        row(list, 1).performClick();

        // FR-1002 (scale 0.85), the latest month (November), batch 1
        MainActivity franchise = next(list, MainActivity.class);
        TextView net = franchise.findViewById(R.id.net);
        // Figures gain the /- suffix only once formatted from the reply, so waiting on the suffix
        // avoids reading the text the screen starts with.
        Device.waitFor(() -> net.getText().toString().endsWith("/-"));
        // FR-1002 batch 1 in November: 2,493,050 - 307,700 = 2,185,350.
        assertEquals("2,493,050/- 307,700/- 2,185,350/-", shown(franchise.findViewById(R.id.total)) + " "
                + shown(franchise.findViewById(R.id.deductions)) + " " + shown(net));

        // The total and deductions fields each open a detail screen, whose first field shows
        // 527,000 and 100,300.
        franchise.findViewById(R.id.total).performClick();
        TotalDetails total = next(franchise, TotalDetails.class);
        assertEquals("527,000/-", shown(total.findViewById(R.id.editText)));
        franchise.findViewById(R.id.deductions).performClick();
        DeductionDetails deductions = next(franchise, DeductionDetails.class);
        assertEquals("100,300/-", shown(deductions.findViewById(R.id.editText)));
        franchise.findViewById(R.id.button).performClick();
        next(franchise, BusinessRules.class);

        // the KPI figures come after the rules, as a user would wait for them
        Device.waitFor(() -> franchise.pr != null);
        // The performance tap comes only after the wait on pr above.
        franchise.findViewById(R.id.buttonperformance).performClick();
        PerformanceGrid grid = next(franchise, PerformanceGrid.class);
        ((GridView) grid.findViewById(R.id.gridview)).performItemClick(null, 1, 1);
        Performance kpi = next(grid, Performance.class);
        assertEquals("FR-1002 Recharge", shown(kpi.findViewById(R.id.franchiseLabel)) + " "
                + shown(kpi.findViewById(R.id.performanceLabel)));
        // Target then achieved: 3,340,000 of 3,500,000 is about 95%.
        assertEquals("3,500,000 3,340,000", shown(kpi.findViewById(R.id.target)) + " " + shown(kpi.findViewById(R.id.ach)));

        // a franchise with no commission for the login (the reply is an empty list): no figures, and taps open nothing
        MainActivity none = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("FRANCHISEID", "FR-1003")).setup().get();
        // The same wait on pr is used before tapping, so the taps below come after the empty reply
        // is handled.
        Device.waitFor(() -> none.pr != null);
        none.findViewById(R.id.total).performClick();
        none.findViewById(R.id.deductions).performClick();
        // getNextStartedActivity gives null, so neither tap started a screen.
        assertNull(shadowOf(none).getNextStartedActivity());
    }

    /** Row view at the position of the screen's list, once the list has it. */
    private static View row(Activity screen, int position) throws InterruptedException {
        ListView list = screen.findViewById(R.id.listView);
        // The wait needs both a non-null adapter and count above position; an empty list times
        // out.
        Device.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // A null convertView makes the adapter inflate a new detached row on every call.
        return list.getAdapter().getView(position, null, list);
    }

    /** What each row of the screen's list shows. */
    private static List<String> rows(Activity screen) throws InterruptedException {
        // Called for its wait only, so the count is read after the first row exists; an empty list
        // times out rather than giving [].
        row(screen, 0);
        ListView list = screen.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(shown(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /** The chart's points as "label y", the labels under them on the x axis. */
    private static String plotted(LineChartView chart) {
        // Only the first line is read; points and x labels are paired by index, so the axis needs
        // at least as many labels as points, or get throws.
        List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        List<AxisValue> labels = chart.getLineChartData().getAxisXBottom().getValues();
        List<String> plotted = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            // %.3f prints each y with three decimals, as in Nov 4.448.
            plotted.add(String.format("%s %.3f", new String(labels.get(i).getLabelAsChars()), points.get(i).getY()));
        }
        return String.join(", ", plotted);
    }

    /** The texts of the visible text views in the view, in layout order, separated by spaces. */
    private static String shown(View view) {
        // Hidden or gone views give nothing, subtree included.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            // TextView is tested before ViewGroup, so a TextView's text is returned trimmed and
            // its children are never walked.
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = shown(((ViewGroup) view).getChildAt(i));
            // A space goes only between non-empty parts: children showing A, nothing and B give "A
            // B".
            s.append(s.length() > 0 && !text.isEmpty() ? " " : "").append(text);
        }
        return s.toString();
    }
}
