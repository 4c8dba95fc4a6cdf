/*
 * Checks the staff tab against the test server. The first test opens the second park, rotates the
 * phone to landscape, and for each exit tab compares every page of RYSFRecord shifts with the rows
 * after pulling to the end, then searches by part of a name. The second test restarts the server
 * with its data rewritten so the first exit has more than a page of shifts, then stops and
 * restarts it around a load-more, a refresh and a search to check what each failure leaves on
 * screen. assertShows matches each laid-out row to the server's array by its adapter position.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;

/** J8 the staff tab: one tab per exit of the park, its shifts, a search by part of a name, paging. */
public class ParkDetailPersonJobTest extends ParkDetailFlow {

    @Test
    public void staffTabListsTheShiftsOfEachExit() throws Exception {
        MainActivity main = logIn();
        // Position 1 of the main list is the second park; the activity it starts is built by hand
        // so its ActivityController is at hand for the rotation.
        mainList(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        ActivityController<ParkDetailActivity> screen = Robolectric.buildActivity(ParkDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ParkDetailActivity park = screen.get();
        // the phone turned on the park screen
        RuntimeEnvironment.setQualifiers("+land");
        // setQualifiers adds landscape to the current qualifiers; configurationChange hands the
        // new configuration to the running activity, so the staff tab is checked after rotation.
        screen.configurationChange(park.getResources().getConfiguration());
        View staff = showTab(park, 2);
        // The staff tab's exit tabs are checked against the same CKList exits the income tab
        // shows, in the same order.
        JsonArray exits = ask("CKList?PARKID=" + park.getParkId() + "&CATE=r").getAsJsonObject("object").getAsJsonArray("ck_list");
        TabLayout tabs = staff.findViewById(R.id.tl_tab);
        waitFor("the exits", () -> tabs.getTabCount() == exits.size());
        for (int i = 0; i < exits.size(); i++) {
            JsonObject exit = exits.get(i).getAsJsonObject();
            assertEquals(exit.get("ck_name").getAsString(), tabs.getTabAt(i).getText().toString());
            tabs.getTabAt(i).select();
            settle(500);
            View tab = page(staff.findViewById(R.id.vp_content), i).getView();
            RecyclerView list = tab.findViewById(R.id.rv_content);
            String q = "RYSFRecord?PARKID=" + park.getParkId() + "&CK_NUM=" + exit.get("ck_num").getAsString() + "&CATE0=r";
            loaded(tab);
            // all() fetches pages of 10 until a short page, and loadAll pulls until the
            // no-more-data toast, so the adapter should hold every shift when compared.
            JsonArray shifts = all(q);
            assertTrue("no shifts at " + exit, shifts.size() > 0);
            loadAll(tab);
            assertShows(list, shifts);
            screenshot(park, "park_staff_" + i);
            // substring(1) drops the first character so the keyword is only part of the name; a
            // one-character name would give an empty keyword.
            String part = shifts.get(0).getAsJsonObject().get("peoplename").getAsString().substring(1);
            search(tab, part);
            // The keyword is URL-encoded before going into the query, since names are not plain
            // ASCII.
            assertShows(list, all(q + "&KEYWORDS=" + URLEncoder.encode(part, "UTF-8")));
        }
    }

    @Test
    public void staffListKeepsItsPagesWhenTheServerFails() throws Exception {
        // every shift at the first park's first exit: more than a page of them today
        String[] oneExit = {"\"park\": \"2\"", "\"park\": \"1\"", "\"park\": \"3\"", "\"park\": \"1\"",
                "\"ck\": \"2\"", "\"ck\": \"1\"", "\"ck\": \"3\"", "\"ck\": \"1\""};
        // The running server is stopped first so restartServer can start the one with the
        // rewritten data in its place.
        server.stop(0);
        restartServer(oneExit);
        ParkDetailActivity park = park();
        View staff = showTab(park, 2);
        waitFor("the exits", () -> ((TabLayout) staff.findViewById(R.id.tl_tab)).getTabCount() > 0);
        View tab = page(staff.findViewById(R.id.vp_content), 0).getView();
        RecyclerView list = tab.findViewById(R.id.rv_content);
        View refresh = tab.findViewById(R.id.refreshLayout);
        loaded(tab);
        JsonArray shifts = all("RYSFRecord?PARKID=" + park.getParkId() + "&CK_NUM=1&CATE0=r");
        // More than 10 shifts means at least two pages, which the load-more steps below need.
        assertTrue(shifts.size() > 10);
        // a failed load-more asks for the same page again
        list.scrollToPosition(9);
        waitFor("the end of the list", () -> !list.canScrollVertically(1));
        server.stop(0);
        // pullFailing waits for the network error toast, so the failed load-more has finished
        // before the server comes back.
        pullFailing(refresh, false);
        restartServer(oneExit);
        pull(refresh, false);
        waitFor("the second page", () -> list.getAdapter().getItemCount() > 10);
        // The total must equal every shift, so the failed attempt neither skipped nor repeated a
        // page.
        assertShows(list, shifts);
        // a refresh that fails leaves the rows shown whole, so the list still scrolls through them
        list.scrollToPosition(0);
        waitFor("the top", () -> !list.canScrollVertically(-1));
        server.stop(0);
        pullFailing(refresh, true);
        // 3000 px down brings later rows onto the screen; assertShows then checks whichever rows
        // are laid out there.
        list.scrollBy(0, 3000);
        assertShows(list, shifts);
        // a search that fails shows the error panel; tapping it loads that search again as a first load
        search(tab, "无此人");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_error).getVisibility());
        restartServer(oneExit);
        tab.findViewById(R.id.ll_error).performClick();
        loaded(tab);
        // The keyword matches nobody, so the retried search ends in the no-data panel with the
        // list hidden.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_nodata).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    /** The rows are the server's shifts in its order; times within a minute (today's times move with the clock). */
    private static void assertShows(RecyclerView list, JsonArray shifts) throws Exception {
        // The count covers every shift, while the loop below checks only the rows currently laid
        // out.
        assertEquals(shifts.size(), list.getAdapter().getItemCount());
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            JsonObject s = shifts.get(list.getChildAdapterPosition(row)).getAsJsonObject();
            assertEquals(s.get("peoplename").getAsString(), text(row, R.id.tv_person_name));
            String on = text(row, R.id.tv_login_time);
            // Both times are parsed as yyyy-MM-dd HH:mm:ss and may differ by under 60 000 ms, one
            // minute.
            assertTrue(on, Math.abs(f.parse(on).getTime() - f.parse(s.get("logintime").getAsString()).getTime()) < 60_000);
            String off = s.get("offtime").getAsString();
            // An empty offtime must show exactly "无", and any other offtime must show something
            // else.
            assertEquals(off.isEmpty(), "无".equals(text(row, R.id.tv_off_time)));
            // The shift label is derived from the shown login time, not the server's, so both
            // sides use the same minute.
            assertEquals(DateUtils.getDateStringMonth(on), text(row, R.id.tv_shift));
            assertEquals(s.get("trueexpense").getAsString() + "元", text(row, R.id.tv_cash_money));
            assertEquals(s.get("onlinepay").getAsString() + "元", text(row, R.id.tv_online_money));
            assertEquals(s.get("apaymoney").getAsString() + "元", text(row, R.id.tv_appointment_money));
            assertEquals(s.get("freemoney").getAsString() + "元", text(row, R.id.tv_free_money));
        }
    }
}
