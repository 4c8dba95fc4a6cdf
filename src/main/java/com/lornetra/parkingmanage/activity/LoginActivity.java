/*
 * Runs a two-step sign-in screen. The check-number button sends the trimmed park number to
 * RootUrlPresenter, and its reply is saved through SPUtils. The login button sends the username
 * and password to LoginPresenter, and its reply saves the user id, opens MainActivity and closes
 * this screen. Both presenters report back through the View callbacks below, which show or hide a
 * progress panel and toast errors.
 */
package com.lornetra.parkingmanage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornetra.parkingmanage.Bean.LoginBean;
import com.lornetra.parkingmanage.Bean.RootUrlBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.contract.LoginContract;
import com.lornetra.parkingmanage.contract.RootUrlContract;
import com.lornetra.parkingmanage.presenter.LoginPresenter;
import com.lornetra.parkingmanage.presenter.RootUrlPresenter;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.SPUtils;
import com.lornetra.parkingmanage.utils.T;

/**
 * Launcher: the park number gives the server address (stored under rooturlkey), then the user logs
 * in (user id stored under useridkey) and MainActivity opens.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, RootUrlContract.View {

    private EditText etParkNumber;
    private EditText etUsername;
    private EditText etPassword;
    private LinearLayout llProgressLayout;
    /**
     * Each presenter is given this activity as its view in onCreate and is notified again in
     * onDestroy.
     */
    private LoginPresenter loginPresenter;
    private RootUrlPresenter rootUrlPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
        etParkNumber = findViewById(R.id.et_park_number);
        etUsername = findViewById(R.id.et_username);
        etPassword = findViewById(R.id.et_password);
        llProgressLayout = findViewById(R.id.ll_progress_layout);
        loginPresenter = new LoginPresenter(this);
        rootUrlPresenter = new RootUrlPresenter(this);

        findViewById(R.id.bt_check_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surrounding spaces are trimmed, so an input of only spaces counts as empty and
                // is refused.
                String number = etParkNumber.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    T.showShort(LoginActivity.this, "请输入车场编号");
                    return;
                }
                rootUrlPresenter.getRootUrlBean(number);
            }
        });
        findViewById(R.id.bt_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = etUsername.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces are sent as typed.
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    T.showShort(LoginActivity.this, "请输入用户名");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    T.showShort(LoginActivity.this, "请输入密码");
                    return;
                }
                // Nothing here checks that a park number was checked first; the request depends on
                // whichever address SPUtils already holds.
                loginPresenter.getLoginBean(username, password);
            }
        });
    }

    @Override
    public void setRootUrlBean(RootUrlBean rootUrlBean) {
        // GetRetrofitService reads this address for every later request, the login included.
        SPUtils.put(this, AppConstants.ROOTURLKEY, rootUrlBean.getObject());
        T.showShort(this, AppConstants.GETROOTURLRESULTFLAGSUCCESSSTATUS);
    }

    @Override
    public void setLoginBean(LoginBean loginBean) {
        // getObject() is dereferenced at once, so this depends on the presenter passing only
        // replies that carry a user.
        SPUtils.put(this, AppConstants.USERIDKEY, loginBean.getObject().getUSER_ID());
        startActivity(new Intent(this, MainActivity.class));
        // finish() removes the login screen from the back stack, so Back from MainActivity does
        // not return to it.
        finish();
    }

    @Override
    public void showProgress() {
        llProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        llProgressLayout.setVisibility(View.GONE);
    }

    @Override
    public void serverError(String errorMsg) {
        T.showShort(this, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters received this activity in onCreate and are notified here as it is
        // destroyed.
        loginPresenter.onDestory();
        rootUrlPresenter.onDestory();
    }
}
