package com.lornetra.parkingmanage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;

import org.robolectric.shadows.ShadowToast;


/** Steps of the park screen's tests: the first park opened from the main screen, the server's own answers, pulls, search. */
public abstract class ParkDetailFlow extends AppFlow {

    protected ParkDetailActivity park() throws Exception {
        return openPark(logIn(), 0);
    }

    /** Taps a bottom tab of the park screen (0 income, 1 cars, 2 staff); returns that page. */
    protected static View showTab(ParkDetailActivity park, int tab) {
        ViewGroup column = (ViewGroup) park.findViewById(R.id.vp_content).getParent();
        ((TabLayout) column.getChildAt(column.getChildCount() - 1)).getTabAt(tab).select();
        settle(500);
        return page(park.findViewById(R.id.vp_content), tab).getView();
    }

    /** Every page of a paged list of the server (10 a page), e.g. "CarsList?PARKID=1&CATE=gd&CATE0=r". */
    protected JsonArray all(String request) throws Exception {
        JsonArray all = new JsonArray();
        for (int p = 1; p == 1 || all.size() == (p - 1) * 10; p++) {
            all.addAll(ask(request + "&pageNum=" + p).getAsJsonArray("object"));
        }
        return all;
    }

    /** Pulls up at the end of the tab's list until the nomore_data toast, then goes back to its top. */
    protected static void loadAll(View tab) throws Exception {
        RecyclerView list = tab.findViewById(R.id.rv_content);
        String nomore = tab.getContext().getString(R.string.nomore_data);
        ShadowToast.reset();
        for (int pulls = 0; !nomore.equals(ShadowToast.getTextOfLatestToast()); pulls++) {
            assertTrue("the list never ends", pulls < 10);
            int before = list.getAdapter().getItemCount();
            list.scrollToPosition(before - 1);
            waitFor("the end of the list", () -> !list.canScrollVertically(1));
            pull(tab.findViewById(R.id.refreshLayout), false);
            waitFor("the next page", () -> list.getAdapter().getItemCount() > before || nomore.equals(ShadowToast.getTextOfLatestToast()));
        }
        list.scrollToPosition(0);
        waitFor("the top", () -> !list.canScrollVertically(-1));
    }

    /** A pull (down: refresh, up: load more) while the server is down, until the app shows the failure. */
    protected static void pullFailing(View refresh, boolean down) throws Exception {
        ShadowToast.reset();
        pull(refresh, down);
        waitFor("the failure", () -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the tab's search box and presses the keyboard's search key. */
    protected static void search(View tab, String text) throws Exception {
        EditText box = tab.findViewById(R.id.et_search);
        box.requestFocus();
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        loaded(tab);
    }

    /** Waits for the tab's loading panel to go. */
    protected static void loaded(View tab) throws Exception {
        waitFor("the list", () -> tab.findViewById(R.id.ll_progress_layout).getVisibility() == View.GONE);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T page(View pager, int position) {
        return (T) ((FragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(position);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the time pass and draws the window once: views run their scroll animations (drawer, pager) in draw. */
    protected static void settle(Activity activity, long millis) {
        settle(millis);
        View window = activity.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        settle(0);
    }
}
