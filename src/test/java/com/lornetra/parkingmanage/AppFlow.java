/*
 * Base of the app's Robolectric tests. Before each test it starts a StubServer on a free local
 * port and stores that URL under the app's root-URL preference; after each test it stops the
 * server. Subclasses drive the screens with the helpers below: launch and logIn, then mainList or
 * openPark. waitFor and settle advance the paused main looper, through which the Rx replies
 * arrive. ask and post call the server directly, and restartServer starts it again with edited
 * data. screenshot writes PNGs to target.
 */
package com.lornetra.parkingmanage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lornetra.parkingmanage.activity.LoginActivity;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stand-in server on a free port of 127.0.0.1, the app pointed at it, and the steps a
 * user takes from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppFlow {
    /**
     * Replaced by restartServer, so serverUrl always reports the port currently in use.
     */
    protected HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 asks the system for a free port, so tests running at the same time do not clash.
        server = StubServer.start(0);
        // Written before any activity starts, so the app reads this server's URL from its first
        // request.
        SPUtils.put(RuntimeEnvironment.getApplication(), AppConstants.ROOTURLKEY, serverUrl());
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    protected String serverUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/steward/app/";
    }

    /** The stand-in server's answer to a call such as "Index?USER_ID=1&DATE=2024&CATE=2". */
    protected JsonObject ask(String call) throws Exception {
        // A plain GET; the reply is parsed as one JSON object, and a non-JSON body makes Gson
        // throw.
        try (Reader r = new InputStreamReader(new URL(serverUrl() + call).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    /** The stand-in server's answer to a form posted to it, such as ("Login", "USERNAME=admin&PASSWORD=123456"). */
    protected JsonObject post(String call, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(serverUrl() + call).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Writing to the output stream with doOutput set sends the request as a POST.
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // getInputStream throws IOException for an error status, so a failing call fails the test
        // here.
        try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    /** After server.stop(0): a new stand-in server on the same port, reading its data with each from replaced by its to. */
    protected void restartServer(String... fromTo) throws Exception {
        // Each run edits a fresh copy, so stubs/stub-data.json itself is never changed.
        Path data = Files.createTempFile("stub-data", ".json");
        String text = new String(Files.readAllBytes(Paths.get("stubs/stub-data.json")), StandardCharsets.UTF_8);
        // fromTo holds pairs, applied in order: ("A","B","C","D") replaces A with B, then C with
        // D, so a later pair sees the earlier edits. An odd count throws on the last from.
        for (int i = 0; i < fromTo.length; i += 2) {
            text = text.replace(fromTo[i], fromTo[i + 1]);
        }
        Files.write(data, text.getBytes(StandardCharsets.UTF_8));
        // StubServer.start reads the data file from this property. The old value is put back in
        // the finally block, so later starts use the usual data.
        String old = System.setProperty("stubserver.data", data.toString());
        try {
            // The same port keeps the URL stored in SharedPreferences valid, so the running app
            // reaches the new server.
            server = StubServer.start(server.getAddress().getPort());
        } finally {
            if (old == null) {
                System.clearProperty("stubserver.data");
            } else {
                System.setProperty("stubserver.data", old);
            }
        }
    }

    /** Runs the main looper until the condition holds (Rx replies arrive through it), or fails after 10 s. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // 10_000 ms is the 10 s limit. Each round idles the looper, checks the condition, then
        // sleeps 20 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            // With the looper paused, main-thread tasks run only when idle is called, including Rx
            // replies posted by observeOn.
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The real-time sleep lets the IO threads finish their HTTP calls before the next
            // idle.
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and makes the window visible, so the views
        // have been laid out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity also removes the intent, so a second call looks at the next
        // started activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return start(type, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected LoginActivity launch() {
        return start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Park number 1001, then admin / 123456, as a user does; returns the main screen. */
    protected MainActivity logIn() throws Exception {
        // Each step waits for the previous reply, because the login fields are used only after the
        // park number check.
        final LoginActivity login = launch();
        type(login, R.id.et_park_number, "1001");
        login.findViewById(R.id.bt_check_number).performClick();
        // The hidden progress layout is the sign that the check's reply has been handled.
        waitFor("the park number check", () -> login.findViewById(R.id.ll_progress_layout).getVisibility() == View.GONE);
        type(login, R.id.et_username, "admin");
        type(login, R.id.et_password, "123456");
        login.findViewById(R.id.bt_login).performClick();
        // LoginActivity finishes itself after a successful login and starts MainActivity, which
        // next then builds.
        waitFor("the login", login::isFinishing);
        return next(login, MainActivity.class);
    }

    /** The shown page's list of the main screen, once loaded. */
    protected static RecyclerView mainList(MainActivity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.vp_content);
        // Assumes the pager's adapter is a FragmentPagerAdapter; any other adapter throws
        // ClassCastException here.
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        final RecyclerView list = page.findViewById(R.id.rv_main_content);
        // Waits for more than one child, since position 0 is not a park row; openPark adds one for
        // the same reason.
        waitFor("the parks", () -> list.getAdapter() != null && list.getChildCount() > 1);
        return list;
    }

    /** Taps the park row at the given position (0 is the first park) of the 日 tab. */
    protected ParkDetailActivity openPark(MainActivity main, int park) throws Exception {
        RecyclerView list = mainList(main);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // parks on screen can be opened.
        list.findViewHolderForAdapterPosition(park + 1).itemView.performClick();
        return next(main, ParkDetailActivity.class);
    }

    /** A finger drag of the refresh layout: down (refresh) or up (load more), then the header's close delay. */
    protected static void pull(View layout, boolean down) {
        // For a layout 640 px high, y is 320 and a downward pull ends at 820. The moves go to 370,
        // then 820, then up at 820, 10 ms apart.
        float y = layout.getHeight() / 2f;
        float to = y + (down ? 500 : -500);
        long t = SystemClock.uptimeMillis();
        // The short first move lets the layout see the drag start before the full 500 px jump.
        float[] ys = {y, y + (to - y) / 10, to, to};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], layout.getWidth() / 2f, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        // Advances the looper clock 2100 ms so the refresh header's close delay passes.
        settle(2100);
    }

    protected static void settle(long millis) {
        // idleFor moves the paused looper's clock forward and runs every task that falls due in
        // that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void screenshot(Activity activity, String name) throws Exception {
        View window = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size, so the activity must have been through setup first.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
