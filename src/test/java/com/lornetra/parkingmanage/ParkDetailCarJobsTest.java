/*
 * Runs through the four car tabs of a park's detail screen, comparing each list with the server's
 * CarsList answer, first for one page and then for every page. On the 临时车 tab it then checks plate
 * search, clearing the search, pull refresh, a refresh that fails with the server stopped, and the
 * four fee choices of the filter drawer. assertShows compares the item count with the answer, and
 * the plate of each laid-out row with the entry at its adapter position.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;

import org.junit.Test;

/** J6 the four car lists of a park: pages, plate search, clear, refresh and the fee choices of 临时车. */
public class ParkDetailCarJobsTest extends ParkDetailFlow {
    private static final String[] KINDS = {"gd", "lt", "cq", "yc"};

    @Test
    public void carTabsPageSearchRefreshAndFilterByFee() throws Exception {
        ParkDetailActivity park = park();
        View cars = showTab(park, 1);
        TabLayout kinds = cars.findViewById(R.id.tl_tab);
        for (int k = 0; k < 4; k++) {
            kinds.getTabAt(k).select();
            View tab = page(cars.findViewById(R.id.vp_content), k).getView();
            RecyclerView list = tab.findViewById(R.id.rv_content);
            waitFor("the first page", () -> list.getAdapter() != null);
            String q = "CarsList?PARKID=" + park.getParkId() + "&CATE=" + KINDS[k] + "&CATE0=r&CATE1=xj";
            assertShows(list, ask(q + "&pageNum=1").getAsJsonArray("object"));
            // After the further pages load, the list must match what all(q) returns.
            loadAll(tab);
            assertShows(list, all(q));
            screenshot(park, "park_cars_" + KINDS[k]);
        }
        kinds.getTabAt(1).select();
        View tab = page(cars.findViewById(R.id.vp_content), 1).getView();
        RecyclerView list = tab.findViewById(R.id.rv_content);
        // The temporary tab's first-page query ends with CATE1=, so the search steps and the fee
        // loop can each append their fee code.
        String q = "CarsList?PARKID=" + park.getParkId() + "&CATE=lt&CATE0=r&pageNum=1&CATE1=";
        JsonArray first = ask(q + "xj").getAsJsonArray("object");
        // Search keys are three characters from listed plates: positions 2 to 4 of the second car,
        // then 4 to 6 of the third. The first page therefore needs at least three cars, and the
        // third plate needs seven or more characters.
        String part = plate(first, 1).substring(2, 5);
        search(tab, part);
        assertShows(list, ask(q + "xj&KEYWORDS=" + part).getAsJsonArray("object"));
        part = plate(first, 2).substring(4, 7);
        ((EditText) tab.findViewById(R.id.et_search)).setText(part);
        // This second search types into the field directly and taps tv_search, where the first one
        // used search().
        tab.findViewById(R.id.tv_search).performClick();
        loaded(tab);
        assertShows(list, ask(q + "xj&KEYWORDS=" + part).getAsJsonArray("object"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_delete).getVisibility());
        // The clear icon empties the field and reloads the first unfiltered page.
        tab.findViewById(R.id.iv_delete).performClick();
        assertEquals("", text(tab, R.id.et_search));
        loaded(tab);
        assertShows(list, first);
        RecyclerView.Adapter before = list.getAdapter();
        pull(tab.findViewById(R.id.refreshLayout), true);
        waitFor("the refreshed list", () -> list.getAdapter() != before);
        assertShows(list, first);
        // a refresh that fails leaves the rows shown whole, so the list still scrolls through them
        server.stop(0);
        pullFailing(tab.findViewById(R.id.refreshLayout), true);
        // The scroll brings other rows into view, and assertShows checks them by their adapter
        // positions.
        list.scrollBy(0, 3000);
        assertShows(list, first);
        restartServer();
        // The drawer's fee choices must come in the same order as codes below.
        park.findViewById(R.id.menu_item_screening).performClick();
        settle(500);
        RecyclerView fees = park.findViewById(R.id.rv_screening_fees);
        assertEquals(View.VISIBLE, fees.getVisibility());
        String[] titles = {"现金", "快捷支付", "预约支付", "免费"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], text(fees.getChildAt(i), R.id.tv_screen));
        }
        screenshot(park, "park_drawer_fees");
        String[] codes = {"xj", "kj", "yy", "mf"};
        // Fees are picked from last to first, so each pick differs from the current choice, and
        // the loop ends back at xj.
        for (int i = 3; i >= 0; i--) {
            fees.getChildAt(i).performClick();
            loaded(tab);
            assertShows(list, ask(q + codes[i]).getAsJsonArray("object"));
        }
    }

    private static String plate(JsonArray cars, int i) {
        return cars.get(i).getAsJsonObject().get("CarNumber").getAsString();
    }

    /** The list holds the server's cars, in its order (checked on the rows laid out). */
    private static void assertShows(RecyclerView list, JsonArray cars) {
        // Only laid-out rows are compared, each by its adapter position, so a scrolled list is
        // still checked correctly.
        assertEquals(cars.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String plate = cars.get(list.getChildAdapterPosition(row)).getAsJsonObject().get("CarNumber").getAsString();
            assertEquals(plate, text(row, R.id.tv_car_license));
        }
    }
}
