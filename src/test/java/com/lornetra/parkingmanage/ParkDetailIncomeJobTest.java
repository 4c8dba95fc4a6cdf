/*
 * Checks the park screen's income tab, and the charts drawn on the main list, against the test
 * server's own answers. The single test logs in, checks the pie and progress colours of the first
 * two main rows, opens the first park and compares the income list's header and per-exit rows with
 * the CKList answer for today ("CATE=r"). It then refreshes, stops the server so a second refresh
 * fails into the error panel, and restarts it on the same port before tapping that panel to retry.
 * Colours are checked by drawing a view into a bitmap and collecting its pixels; custom views are
 * found by a recursive walk of the view tree.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.view.CirclePointRingView;
import com.lornetra.parkingmanage.view.HorizontalMultiProgressView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** J5 the park's income tab, J10 the drawn pie headers and park rows. */
public class ParkDetailIncomeJobTest extends ParkDetailFlow {
    /**
     * The four pie slice colours in order; entry i is also the colour expected on the i-th
     * CirclePointRingView of the income header.
     */
    private static final int[] PIE = {R.color.piecolor_first, R.color.piecolor_second, R.color.piecolor_third, R.color.piecolor_fourth};

    @Test
    public void incomeTabShowsTodayPerExitRefreshesAndRetries() throws Exception {
        MainActivity main = logIn();
        RecyclerView parks = mainList(main);
        // Lets 1200 ms of looper time pass so the main rows are laid out and drawn before the
        // screenshot and the pixel checks.
        settle(1200);
        screenshot(main, "main_day");
        assertDrawn(parks.getChildAt(0).findViewById(R.id.pieView), PIE);
        // The second main row holds a HorizontalMultiProgressView instead of a pie, checked for
        // the four blue shades.
        assertDrawn(find(parks.getChildAt(1), HorizontalMultiProgressView.class).get(0), R.color.blue_first, R.color.blue_second, R.color.blue_third, R.color.blue_fourth);
        ParkDetailActivity park = openPark(main, 0);
        View tab = page(park.findViewById(R.id.vp_content), 0).getView();
        RecyclerView list = tab.findViewById(R.id.rv_park_income);
        // The adapter is set only once the income arrives; more than one child means the header
        // plus at least one exit row is laid out.
        waitFor("the income", () -> list.getAdapter() != null && list.getChildCount() > 1);
        settle(1200);
        screenshot(park, "park_income");
        JsonObject o = ask("CKList?PARKID=" + park.getParkId() + "&CATE=r").getAsJsonObject("object");
        View head = list.getChildAt(0);
        assertEquals(o.get("ss_sum").getAsInt() + "元", text(head, R.id.tv_indeed_income));
        assertEquals(o.get("kj_sum").getAsInt() + "元", text(head, R.id.tv_internet_income));
        assertEquals(o.get("yy_sum").getAsInt() + "元", text(head, R.id.tv_appointment_income));
        // The free income is read from mf_num, not from a *_sum key like the other three.
        assertEquals(o.get("mf_num").getAsInt() + "元", text(head, R.id.tv_free_income));
        assertDrawn(head.findViewById(R.id.pieView), PIE);
        List<View> dots = find(head, CirclePointRingView.class);
        assertEquals(4, dots.size());
        for (int i = 0; i < 4; i++) {
            assertDrawn(dots.get(i), PIE[i]);
        }
        assertEquals(DateUtils.getZNUnitDate(2, 0), text(head, R.id.tv_date));
        JsonArray exits = o.getAsJsonArray("ck_list");
        // One header row plus one row per exit, so exit i is list row i + 1; getChildAt only
        // reaches laid-out rows, so every exit row must fit on screen.
        assertEquals(exits.size() + 1, list.getAdapter().getItemCount());
        for (int i = 0; i < exits.size(); i++) {
            View row = list.getChildAt(i + 1);
            JsonObject x = exits.get(i).getAsJsonObject();
            assertEquals(x.get("ck_name").getAsString(), text(row, R.id.tv_export_name));
            assertEquals(x.get("ss_sum0").getAsInt() + "元", text(row, R.id.tv_indeed_income));
        }
        RecyclerView.Adapter before = list.getAdapter();
        pull(tab.findViewById(R.id.refreshLayout), true);
        // A refresh is detected by a new adapter instance, as the tab sets a fresh adapter when
        // its reload lands.
        waitFor("the refreshed income", () -> list.getAdapter() != before);
        // The same port is kept because the app's base URL holds it; a server on another port
        // would leave the retry failing.
        int port = server.getAddress().getPort(); // the server goes down, then comes back for the retry
        server.stop(0);
        pull(tab.findViewById(R.id.refreshLayout), true);
        waitFor("the error panel", () -> tab.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        server = stubserver.StubServer.start(port);
        tab.findViewById(R.id.ll_error).performClick();
        // The retry counts as done only when both the refresh layout is back and the error panel
        // is gone.
        waitFor("the retried income", () -> tab.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE && tab.findViewById(R.id.ll_error).getVisibility() == View.GONE);
    }

    /** The view, drawn, holds a pixel of each colour. */
    private static void assertDrawn(View v, int... colors) {
        // The bitmap takes the view's laid-out size; a view of zero width or height makes
        // createBitmap throw, so the view must already be laid out.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        Set<Integer> drawn = new HashSet<>();
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                drawn.add(b.getPixel(x, y));
            }
        }
        for (int c : colors) {
            // Colours are compared as exact ARGB values, so one pixel of the exact shade is enough
            // and blended edge pixels never count.
            assertTrue(v + " lacks " + v.getResources().getResourceEntryName(c), drawn.contains(ContextCompat.getColor(v.getContext(), c)));
        }
    }

    /**
     * Depth-first in child order, and a matching view's own children are not searched; that tree
     * order is what lets the i-th dot be checked against PIE[i].
     */
    private static List<View> find(View v, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(v)) {
            found.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return found;
    }
}
