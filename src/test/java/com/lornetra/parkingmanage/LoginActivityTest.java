/*
 * Launches the login screen and checks that the park-number, user-name and password fields and the
 * check and login buttons are all visible.
 */
package com.lornetra.parkingmanage;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lornetra.parkingmanage.activity.LoginActivity;

import org.junit.Test;

public class LoginActivityTest extends AppFlow {

    @Test
    public void launcherShowsParkNumberUserAndPasswordFields() {
        LoginActivity login = launch();
        for (int id : new int[]{R.id.et_park_number, R.id.et_username, R.id.et_password, R.id.bt_check_number, R.id.bt_login}) {
            assertEquals(View.VISIBLE, login.findViewById(id).getVisibility());
        }
    }
}
