/*
 * Starts the test server on a port the system picks, writes its base URL into the app's stored
 * settings, and only then creates the launcher activity found through the package manager. After
 * setup the activity's decor view has its laid-out size, so drawing it gives the full first
 * screen, which is compressed to a PNG file.
 */
package com.lornetra.parkingmanage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The README's start example, the host's part under Robolectric: starts the stand-in server, points the app at it,
 * boots the Application, launches the manifest's launcher activity and saves its window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; the chosen one is read back for the URL.
        HttpServer server = StubServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // The URL is stored before any activity is created, so the launcher already sees it when
        // it starts.
        SPUtils.put(app, AppConstants.ROOTURLKEY, "http://127.0.0.1:" + server.getAddress().getPort() + "/steward/app/");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class is resolved by name from the manifest's launch intent, so the test
        // names no activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start, resume and visible, which gives the
        // decor view its size.
        View window = Robolectric.buildActivity(launcher, launch).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist; try-with-resources
        // closes the file even when compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The server is stopped only when the steps above did not throw.
        server.stop(0);
    }
}
