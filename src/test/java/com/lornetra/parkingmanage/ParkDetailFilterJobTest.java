/*
 * Exercises the park detail's right-hand filter drawer across the income page and the car tabs.
 * Back closes an open drawer without leaving the screen, and a time choice closes the drawer and
 * refetches both lists. Custom dates must have a start no later than the end, and 清除 resets both
 * choices and hides the custom dates. assertIncome and assertCars compare the lists with the
 * server's answer to the same CKList or CarsList query. Each step starts from the state the
 * previous one left, so their order matters.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.adapter.RvParkDetailScreenAdapter;
import com.lornetra.parkingmanage.utils.DateUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** J9 the filter drawer: time choices, custom dates (a start after the end refused), 清除, 确定, back. */
public class ParkDetailFilterJobTest extends ParkDetailFlow {

    @Test
    public void drawerFiltersTheListsByTimeAndDates() throws Exception {
        // Robolectric's android clock starts in 1970; the date dialog opens on its month (DateUtils.getDate)
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ParkDetailActivity park = park();
        DrawerLayout drawer = park.findViewById(R.id.drawer_layout);
        RecyclerView income = page(park.findViewById(R.id.vp_content), 0).getView().findViewById(R.id.rv_park_income);
        // The income list must show its head and at least one more row before the drawer is used.
        waitFor("the income", () -> income.getAdapter() != null && income.getChildCount() > 1);
        RecyclerView times = park.findViewById(R.id.rv_screening);
        RecyclerView fees = park.findViewById(R.id.rv_screening_fees);
        // The car query stops at the kind code; the kind, the time code CATE0 and the fee code
        // CATE1 are appended for each check.
        String cars = "CarsList?PARKID=" + park.getParkId() + "&pageNum=1&CATE=";
        open(park);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Back with the drawer open only closes the drawer, and the activity must not finish.
        park.onBackPressed();
        settle(park, 500);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertFalse(park.isFinishing());

        open(park);
        // The third time choice is this month, sent as CATE y. It closes the drawer and refetches
        // the first car tab with CATE0=y.
        times.getChildAt(2).performClick();
        settle(park, 500);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertIncome(park, income, "y", DateUtils.getZNUnitDate(1, 0));
        View carTabs = page(park.findViewById(R.id.vp_content), 1).getView();
        assertCars(page(carTabs.findViewById(R.id.vp_content), 0).getView(), ask(cars + "gd&CATE0=y"));

        open(park);
        // The sixth choice shows the custom date fields and keeps the drawer open.
        times.getChildAt(5).performClick();
        settle(park, 500);
        assertEquals(View.VISIBLE, park.findViewById(R.id.ll_include_diy_date).getVisibility());
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        screenshot(park, "park_drawer_custom");
        // An end on the 1st with a start on the 2nd is refused: the start_need_smaller toast
        // appears, and the start field keeps its string_pick_date prompt.
        pick(park, R.id.tv_end_date, false, 1);
        pick(park, R.id.tv_start_date, false, 2);
        assertEquals(park.getString(R.string.start_need_smaller), ShadowToast.getTextOfLatestToast());
        assertEquals(park.getString(R.string.string_pick_date), text(park.getWindow().getDecorView(), R.id.tv_start_date));
        // A valid range runs from the 1st of the previous month to today, and once both dates are
        // set the drawer closes.
        pick(park, R.id.tv_end_date, false, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        pick(park, R.id.tv_start_date, true, 1);
        String from = text(park.getWindow().getDecorView(), R.id.tv_start_date);
        String to = text(park.getWindow().getDecorView(), R.id.tv_end_date);
        assertEquals(DateUtils.getInternetDate(2, 0), to);
        // getInternetDate(1, -1) gives the previous month's year and month, and -01 adds the 1st.
        assertEquals(DateUtils.getInternetDate(1, -1) + "-01", from);
        settle(park, 500);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // The range is sent as zdy with DATE1 and DATE2. The label joins both dates, each
        // converted in zdy mode, with a hyphen.
        assertIncome(park, income, "zdy&DATE1=" + from + "&DATE2=" + to, DateUtils.getTransZnDate("zdy", from) + "-" + DateUtils.getTransZnDate("zdy", to));

        showTab(park, 1);
        ((TabLayout) carTabs.findViewById(R.id.tl_tab)).getTabAt(1).select();
        View temporary = page(carTabs.findViewById(R.id.vp_content), 1).getView();
        open(park);
        // With the temporary tab shown, 快捷支付 and then the month choice must refetch both lists
        // with CATE0=y and CATE1=kj.
        fees.getChildAt(1).performClick();
        times.getChildAt(2).performClick();
        assertIncome(park, income, "y", DateUtils.getZNUnitDate(1, 0));
        assertCars(temporary, ask(cars + "lt&CATE0=y&CATE1=kj"));
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // 清除 resets both choices to position 0, hides the custom dates, closes the drawer and
        // brings back the r and xj query.
        park.findViewById(R.id.bt_clear_screening).performClick();
        settle(park, 500);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertEquals(0, ((RvParkDetailScreenAdapter) times.getAdapter()).getSelectedPosition());
        assertEquals(0, ((RvParkDetailScreenAdapter) fees.getAdapter()).getSelectedPosition());
        assertEquals(View.GONE, park.findViewById(R.id.ll_include_diy_date).getVisibility());
        assertCars(temporary, ask(cars + "lt&CATE0=r&CATE1=xj"));

        open(park);
        // 确定 closes the drawer; back then has no drawer to close, so the screen finishes.
        park.findViewById(R.id.bt_commit_screening).performClick();
        settle(park, 500);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        park.onBackPressed();
        assertTrue(park.isFinishing());
    }

    private static void open(ParkDetailActivity park) {
        // Taps the filter menu item and settles so the drawer has opened before the caller checks
        // it.
        park.findViewById(R.id.menu_item_screening).performClick();
        settle(park, 500);
    }

    /** Taps a date field and, in its dialog, the day of this month or of the month before. */
    private static void pick(ParkDetailActivity park, int field, boolean monthBefore, int day) {
        park.findViewById(field).performClick();
        // Settling lets the dialog appear before its picker is looked up.
        settle(0);
        ViewGroup picker = ShadowDialog.getLatestDialog().findViewById(R.id.date_picker);
        // The first child of the picker's first child is taken as the previous-month control.
        if (monthBefore) {
            ((ViewGroup) picker.getChildAt(0)).getChildAt(0).performClick();
        }
        ViewGroup rows = (ViewGroup) picker.getChildAt(2);
        // Scans seven cells in every week row and taps each cell whose text is the day number.
        for (int r = 0; r < rows.getChildCount(); r++) {
            for (int c = 0; c < 7; c++) {
                TextView cell = (TextView) ((ViewGroup) rows.getChildAt(r)).getChildAt(c);
                if (String.valueOf(day).equals(cell.getText().toString())) {
                    cell.performClick();
                }
            }
        }
        settle(0);
    }

    /** The income header shows the period's label and the server's sums for it. */
    private void assertIncome(ParkDetailActivity park, RecyclerView income, String cate, String label) throws Exception {
        // The same park and CATE are sent to CKList; for custom dates, CATE also carries DATE1 and
        // DATE2.
        JsonObject o = ask("CKList?PARKID=" + park.getParkId() + "&CATE=" + cate).getAsJsonObject("object");
        // Waiting for the head row's label to match keeps the sums of the previous period from
        // being read.
        waitFor("the income of " + label, () -> income.getChildCount() > 1 && label.equals(text(income.getChildAt(0), R.id.tv_date)));
        assertEquals(o.get("ss_sum").getAsInt() + "元", text(income.getChildAt(0), R.id.tv_indeed_income));
        assertEquals(o.get("mf_num").getAsInt() + "元", text(income.getChildAt(0), R.id.tv_free_income));
    }

    /** The car tab shows the server's first page. */
    private static void assertCars(View tab, JsonObject answer) throws Exception {
        JsonArray a = answer.getAsJsonArray("object");
        RecyclerView list = tab.findViewById(R.id.rv_content);
        // The counts must match and the first laid-out row must show the first car's plate, so the
        // answer must hold at least one car.
        waitFor("the cars", () -> list.getAdapter().getItemCount() == a.size() && list.getChildCount() > 0
                && text(list.getChildAt(0), R.id.tv_car_license).equals(a.get(0).getAsJsonObject().get("CarNumber").getAsString()));
    }
}
