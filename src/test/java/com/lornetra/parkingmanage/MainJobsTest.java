/*
 * Logs in and exercises the main screen's three period tabs against the server's Index answers.
 * assertShows is the central check. For a flag (0 year, 1 month, 2 day) and a distance from today,
 * it fetches that period and compares the head row's label, totals and pie, then every park row.
 * The tests move the period with the arrows, the date picker, pull refresh and the error and
 * no-data panels. reload waits for a new adapter before the checks run. Tab i uses flag 2 - i.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

/** J3: the 日, 月 and 年 tabs of the main screen, their periods, refresh and panels. */
public class MainJobsTest extends AppFlow {
    /**
     * Sum keys of the Index answer, in the order of the four money views. A park row uses the same
     * keys with a 0 suffix.
     */
    private static final String[] SUMS = {"ss_sum", "kj_sum", "yy_sum", "mf_sum"};
    /**
     * The head and park rows differ only in the view used for the appointment amount.
     */
    private static final int[] HEAD = {R.id.tv_indeed_income, R.id.tv_online_money, R.id.tv_appointment, R.id.tv_free_income};
    private static final int[] ROW = {R.id.tv_indeed_income, R.id.tv_online_money, R.id.tv_appointment_money, R.id.tv_free_income};

    private MainActivity main() throws Exception {
        MainActivity main = logIn();
        // Waits until the toolbar subtitle is cleared, which the test takes as the end of the
        // update check.
        waitFor("the update check", () -> ((Toolbar) main.findViewById(R.id.index_toolbar)).getSubtitle() == null);
        return main;
    }

    /** Selects tab i and returns its page once its list is loaded. */
    private static View tab(MainActivity main, int i, String title) throws Exception {
        TabLayout tabs = main.findViewById(R.id.tl_tab);
        assertEquals(title, tabs.getTabAt(i).getText());
        tabs.getTabAt(i).select();
        ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(i, pager.getCurrentItem());
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
        RecyclerView list = page.findViewById(R.id.rv_main_content);
        // More than one child means the head row and at least one park row are laid out.
        waitFor("the parks", () -> list.getAdapter() != null && list.getChildCount() > 1);
        return page;
    }

    private static View row(View page, int pos) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_main_content);
        // The scroll is repeated inside the wait, so each retry asks for the position again until
        // the list has bound it.
        waitFor("row " + pos, () -> {
            list.scrollToPosition(pos);
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Taps the view and waits until the page has built its list anew. */
    private static void reload(View page, View tapped) throws Exception {
        RecyclerView list = page.findViewById(R.id.rv_main_content);
        // The adapter is captured before the tap; the reload counts as done once a different
        // adapter is set, the list is shown and it holds more than the head row.
        Object old = list.getAdapter();
        tapped.performClick();
        waitFor("the reload", () -> list.getAdapter() != old && list.isShown() && list.getChildCount() > 1);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String yuan(JsonObject o, String key) {
        return o.get(key).getAsInt() + "元";
    }

    /** The page shows period distance of flag: label, totals, pie and one row per park as the server answers. */
    private void assertShows(View page, int flag, int distance) throws Exception {
        // CATE is 2 - flag, so the day flag 2 sends CATE 0 and the year flag 0 sends CATE 2, which
        // is the tab index.
        JsonObject o = ask("Index?USER_ID=1&DATE=" + DateUtils.getInternetDate(flag, distance) + "&CATE=" + (2 - flag)).getAsJsonObject("object");
        View head = row(page, 0);
        assertEquals(DateUtils.getZNUnitDate(flag, distance), text(head, R.id.tv_date));
        View pie = head.findViewById(R.id.pieView);
        // The pie's fields are read by reflection: shouldMoney holds ys_sum as yuan text, and
        // persents holds the four shares.
        assertEquals(yuan(o, "ys_sum"), ReflectionHelpers.getField(pie, "shouldMoney"));
        float[] shares = ReflectionHelpers.getField(pie, "persents");
        // Each share is its sum divided by the total of the four, or 0.25 each when all are zero.
        // For example, sums 30, 10, 0 and 10 give 0.6, 0.2, 0 and 0.2.
        float total = 0;
        for (String s : SUMS) {
            total += o.get(s).getAsInt();
        }
        for (int i = 0; i < 4; i++) {
            assertEquals(yuan(o, SUMS[i]), text(head, HEAD[i]));
            assertEquals(total == 0 ? .25f : o.get(SUMS[i]).getAsInt() / total, shares[i], 1e-6);
        }
        JsonArray parks = o.getAsJsonArray("p_list");
        // The list holds one head row plus one row per park.
        assertEquals(parks.size() + 1, ((RecyclerView) page.findViewById(R.id.rv_main_content)).getAdapter().getItemCount());
        for (int j = 0; j < parks.size(); j++) {
            JsonObject p = parks.get(j).getAsJsonObject();
            View r = row(page, j + 1);
            assertEquals(p.get("pname").getAsString(), text(r, R.id.tv_park_name));
            assertEquals(p.get("number").getAsString(), text(r, R.id.tv_free_parknum));
            // The total number of places is shown after a slash, next to the free count.
            assertEquals("/" + p.get("zc_num").getAsString(), text(r, R.id.tv_total_parknum));
            assertEquals("应收:" + yuan(p, "ys_sum0"), text(r, R.id.tv_total_money));
            for (int i = 0; i < 4; i++) {
                assertEquals(yuan(p, SUMS[i] + "0"), text(r, ROW[i]));
            }
        }
    }

    @Test
    public void tabsShowTodayThisMonthAndThisYear() throws Exception {
        MainActivity main = main();
        String[] titles = {"日", "月", "年"};
        for (int i = 0; i < 3; i++) {
            // Tab i must show flag 2 - i at distance 0: today, this month and this year.
            assertShows(tab(main, i, titles[i]), 2 - i, 0);
        }
    }

    /** Taps the date label, goes monthsBack months back in the picker and picks the 1st. */
    private static void pickFirst(View page, int monthsBack) throws Exception {
        // the picker opens on the month of android.text.format.Time, which reads Robolectric's clock (1970 at start)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // The head row's date label opens the picker dialog.
        row(page, 0).findViewById(R.id.tv_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup picker = dialog.findViewById(R.id.date_picker);
        // The first child of the picker's first child is taken as the previous-month control.
        for (int i = 0; i < monthsBack; i++) {
            ((ViewGroup) picker.getChildAt(0)).getChildAt(0).performClick();
        }
        // The third child holds the week rows, and day 1 is looked for only in the first week row,
        // scanning past cells with other text.
        ViewGroup week = (ViewGroup) ((ViewGroup) picker.getChildAt(2)).getChildAt(0);
        int i = 0;
        while (!"1".contentEquals(((TextView) week.getChildAt(i)).getText())) {
            i++;
        }
        // Picking the day must reload the page and close the dialog.
        reload(page, week.getChildAt(i));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void arrowsAndDatePickerMoveThePeriod() throws Exception {
        MainActivity main = main();
        View month = tab(main, 1, "月");
        // iv_before moves the month back by one, so the page must show distance -1.
        reload(month, row(month, 0).findViewById(R.id.iv_before));
        assertShows(month, 1, -1);
        // The picker opens on the current month, not on the month shown, so twelve steps back give
        // now minus 12 months.
        pickFirst(month, 12);
        assertEquals(YearMonth.now().minusMonths(12).format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(row(month, 0), R.id.tv_date));
        assertShows(month, 1, -12);
        View day = tab(main, 0, "日");
        // iv_next moves the day tab forward to tomorrow.
        reload(day, row(day, 0).findViewById(R.id.iv_next));
        assertShows(day, 2, 1);
        pickFirst(day, 0);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        assertEquals(first.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")), text(row(day, 0), R.id.tv_date));
        // The 1st of this month lies 1 minus today's day away, e.g. -14 on the 15th.
        assertShows(day, 2, first.getDayOfMonth() - LocalDate.now().getDayOfMonth());
    }

    @Test
    public void pullRefreshesAndErrorAndNoDataPanelsReloadOnATap() throws Exception {
        View page = tab(main(), 2, "年");
        RecyclerView list = page.findViewById(R.id.rv_main_content);
        View progress = page.findViewById(R.id.ll_progress_layout);
        Object old = list.getAdapter();
        // A pull refresh must not show the page's progress panel; it only swaps the adapter.
        pull(page.findViewById(R.id.refreshLayout), true);
        assertEquals(View.GONE, progress.getVisibility());
        waitFor("the refresh", () -> list.getAdapter() != old);
        // The port is kept so the full server can be started again on the same address.
        int port = server.getAddress().getPort();
        server.stop(0);
        // With the server stopped, the back arrow shows progress, then the error panel and a 网络错误
        // toast.
        row(page, 0).findViewById(R.id.iv_before).performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        View error = page.findViewById(R.id.ll_error);
        waitFor("the error panel", error::isShown);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        // The restart is given a replacement of the parks list by an empty one, so the retry from
        // the error panel leads to the no-data panel.
        restartServer("\"parks\": [\"1\", \"2\", \"3\"]", "\"parks\": []");
        error.performClick();
        View noData = page.findViewById(R.id.ll_nodata);
        waitFor("the no-data panel", noData::isShown);
        server.stop(0);
        // A plain StubServer on the kept port serves the full data again before the no-data panel
        // is tapped.
        server = stubserver.StubServer.start(port);
        reload(page, noData);
        // The year tab is still one year back, from the earlier back-arrow tap.
        assertShows(page, 0, -1);
    }
}
