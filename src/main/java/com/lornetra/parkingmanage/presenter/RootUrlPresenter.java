/*
 * Requests a RootUrlBean for a given number on behalf of LoginActivity. getRootUrlBean shows the
 * progress view and asks a RootUrlModel. The reply comes back through setRootUrlBean or
 * serverError, which hide the progress view and pass the bean or message to the activity.
 */
package com.lornetra.parkingmanage.presenter;

import com.lornetra.parkingmanage.Bean.RootUrlBean;
import com.lornetra.parkingmanage.activity.LoginActivity;
import com.lornetra.parkingmanage.contract.RootUrlContract;
import com.lornetra.parkingmanage.model.RootUrlModel;

public class RootUrlPresenter implements RootUrlContract.Presenter {
   public LoginActivity loginActivity;
    RootUrlContract.Model rootUrlModel;

    public RootUrlPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        rootUrlModel = new RootUrlModel();
    }

    @Override
    public void serverError(String errorMsg) {
        loginActivity.hideProgress();
        loginActivity.serverError(errorMsg);
    }

    @Override
    public void getRootUrlBean(String number) {
        // With no activity, no request is sent.
        if (loginActivity != null) {
            loginActivity.showProgress();
            rootUrlModel.getRootUrlBean(loginActivity, this, number);
        }
    }


    @Override
    public void setRootUrlBean(RootUrlBean rootUrlBean) {
        loginActivity.hideProgress();
        loginActivity.setRootUrlBean(rootUrlBean);
    }

    @Override
    public void onDestory() {
        rootUrlModel.onDestory();
    }
}
