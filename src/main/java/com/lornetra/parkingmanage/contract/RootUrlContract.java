/*
 * Declares the view, presenter and model roles for looking up a RootUrlBean from a park number.
 * The Model takes the Presenter as callBack along with the number. Failures surface as a message
 * string through serverError on both the Presenter and the View.
 */
package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.RootUrlBean;

public interface RootUrlContract {

    interface View {
        void setRootUrlBean(RootUrlBean rootUrlBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        /**
         * Takes the park number as typed. The parsed RootUrlBean comes back through
         * setRootUrlBean.
         */
        void getRootUrlBean(String number);

        void setRootUrlBean(RootUrlBean rootUrlBean);

        void serverError(String errorMsg);

        void onDestory();

    }

    interface Model {
        void getRootUrlBean(Context context, Presenter callBack, String number);

        void onDestory();
    }

}
