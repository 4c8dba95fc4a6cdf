/*
 * Drives the launcher's login screen against the server. One test covers a park-number check that
 * must store the address the server answers; the other covers a login that must stay put on a
 * wrong password and open the main screen on the right one. After each tap the test waits for the
 * progress panel to close before it reads toasts or preferences. Expected values come from asking
 * the server the same query, not from constants.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import com.lornetra.parkingmanage.activity.LoginActivity;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J1 park number check and J2 login, from the launcher. */
public class LoginJobsTest extends AppFlow {
    private final Context app = RuntimeEnvironment.getApplication();

    private static void tap(LoginActivity login, int button) throws Exception {
        login.findViewById(button).performClick();
        // The progress panel going GONE marks the reply as handled, so toasts read before then
        // could be stale.
        waitFor("the reply", () -> login.findViewById(R.id.ll_progress_layout).getVisibility() == View.GONE);
    }

    @Test
    public void parkNumberCheckStoresTheAnsweredAddress() throws Exception {
        // the check goes to an address of another form than the one the server answers
        SPUtils.put(app, AppConstants.ROOTURLKEY, serverUrl().replace("http:", "HTTP:"));
        LoginActivity login = launch();
        type(login, R.id.et_park_number, "1001");
        tap(login, R.id.bt_check_number);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // After the check, the stored root address must equal the server's answer for number 1001,
        // replacing the HTTP: form stored beforehand.
        assertEquals(ask("GetJkStrByNo?number=1001").get("object").getAsString(), SPUtils.get(app, AppConstants.ROOTURLKEY, ""));
        // The server does not know 1003, so the check must toast 编号不存在.
        type(login, R.id.et_park_number, "1003");
        tap(login, R.id.bt_check_number);
        assertEquals("编号不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginOpensTheMainScreenAndAWrongPasswordStays() throws Exception {
        LoginActivity login = launch();
        type(login, R.id.et_username, "admin");
        type(login, R.id.et_password, "12345");
        tap(login, R.id.bt_login);
        // With a wrong password, the toast is the server's msg, and the screen neither finishes
        // nor starts another activity.
        assertEquals(post("Login", "USERNAME=admin&PASSWORD=12345").get("msg").getAsString(), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        type(login, R.id.et_password, "123456");
        tap(login, R.id.bt_login);
        // On success, the USER_ID from the answer's object is stored under USERIDKEY, MainActivity
        // is started and the login screen finishes.
        assertEquals(post("Login", "USERNAME=admin&PASSWORD=123456").getAsJsonObject("object").get("USER_ID").getAsString(),
                SPUtils.get(app, AppConstants.USERIDKEY, ""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, login.isFinishing());
    }
}
