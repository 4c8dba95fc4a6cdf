/*
 * Two Robolectric tests drive the app's update check against the server that AppFlow provides. The
 * first test grants storage permission and logs in. It then waits for the update dialog and checks
 * that its message equals the GetVersion content. After it accepts the dialog, it expects an
 * ACTION_VIEW apk intent for the file under AppConstants.DOWNLOADLOCALURL, and that file's bytes
 * must match what the advertised url serves. The second test restarts the server so GetVersion
 * reports the installed versionName, logs in, and expects no dialog once the toolbar subtitle has
 * cleared. logIn, waitFor, ask, server and restartServer all come from AppFlow.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.utils.AppConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** J4: a newer version on the server is offered, downloaded and opened for install; the installed one is not offered. */
public class UpdateJobTest extends AppFlow {

    @Test
    public void newerVersionIsDownloadedAndOpenedForInstall() throws Exception {
        // The permission is granted before logIn, so the storage write permission is already held
        // when the update flow starts after login.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = logIn();
        // The dialog appears some time after login, so the test polls until Robolectric's latest
        // dialog is an AlertDialog before casting it.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text is taken live from the server's GetVersion answer rather than written
        // into the test, so the test follows whatever version data the server holds.
        JsonObject version = ask("GetVersion").getAsJsonObject("object");
        assertEquals(version.get("content").getAsString(), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The install intent is started some time after the click, so the test waits until one is
        // queued; peek leaves it queued for getNextStartedActivity to take.
        waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        File apk = new File(AppConstants.DOWNLOADLOCALURL, AppConstants.DOWNLOADAPKNAME);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // The test fetches the advertised url itself, apart from the app, and compares that body
        // byte for byte with the file the app saved, so a partial or wrong download fails.
        Path served = Files.createTempFile("served", ".apk");
        try (InputStream in = new URL(version.get("url").getAsString()).openStream()) {
            Files.copy(in, served, StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(Files.readAllBytes(served), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void installedVersionIsNotOffered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // restartServer is given the old and new version fragments; the assertion after it checks
        // that GetVersion now reports the installed versionName, so a failure there points at the
        // server setup rather than the app.
        server.stop(0);
        restartServer("\"version\": \"1.0.1\"", "\"version\": \"" + installed + "\"");
        assertEquals(installed, ask("GetVersion").getAsJsonObject("object").get("version").getAsString());
        MainActivity main = logIn();
        // With no dialog expected, the test waits instead for the toolbar subtitle to become null,
        // taken as the end of the update check, and then asserts that no dialog was ever shown.
        waitFor("the update check", () -> ((Toolbar) main.findViewById(R.id.index_toolbar)).getSubtitle() == null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
