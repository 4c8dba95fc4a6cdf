/*
 * Declares the view, presenter and model roles for a username and password login. The Model
 * receives the Presenter as callBack. The Presenter exposes the same setLoginBean and serverError
 * calls as the View, so it can relay the outcome.
 */
package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.LoginBean;

public interface LoginContract {

    interface View {
        void setLoginBean(LoginBean loginBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        void getLoginBean(String username, String password);

        void setLoginBean(LoginBean loginBean);

        void serverError(String errorMsg);

        void onDestory();

    }

    interface Model {
        void getLoginBean(Context context, Presenter callBack, String username, String password);

        void onDestory();
    }

}
