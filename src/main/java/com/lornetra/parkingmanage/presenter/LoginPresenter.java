/*
 * Sends a login request for LoginActivity. getLoginBean shows the progress view and passes the
 * username and password to a LoginModel, which answers through setLoginBean or serverError. Both
 * answers hide the progress view before handing the bean or message to the activity.
 */
package com.lornetra.parkingmanage.presenter;

import com.lornetra.parkingmanage.Bean.LoginBean;
import com.lornetra.parkingmanage.activity.LoginActivity;
import com.lornetra.parkingmanage.contract.LoginContract;
import com.lornetra.parkingmanage.model.LoginModel;

public class LoginPresenter implements LoginContract.Presenter {

    LoginActivity loginActivity;
    LoginContract.Model loginModel;
    
    public LoginPresenter(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        loginModel=new LoginModel();
    }

    @Override
    public void serverError(String errorMsg) {
        loginActivity.hideProgress();
        loginActivity.serverError(errorMsg);
    }
    @Override
    public void getLoginBean(String username, String password) {
    // With no activity, no request is sent.
    if(loginActivity!=null){
        loginActivity.showProgress();
        loginModel.getLoginBean(loginActivity, this, username, password);
    }
    }

    @Override
    public void setLoginBean(LoginBean loginbean) {
        loginActivity.hideProgress();
        loginActivity.setLoginBean(loginbean);
    }

    @Override
    public void onDestory() {
        loginModel.onDestory();
    }
}
