/*
 * Declares the view, presenter and model roles for the home summary of one user, for a given date
 * and period type. MainChildFragment implements the View. The Model reports through the Presenter
 * it is given, and that Presenter carries the same setMainContentBean and serverError calls as the
 * View.
 */
package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.MainContentBean;

public interface MainContentContract {

    interface View {
        void setMainContentBean(MainContentBean mainContentBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        /**
         * Callers pass a date string from DateUtils.getInternetDate as date, and "2", "1" or "0"
         * as cate.
         */
        void getMainContentBean(String userId, String date, String cate);

        void setMainContentBean(MainContentBean mainContentBean);

        void serverError(String errorMsg);

        void onDestory();

    }

    interface Model {
        void getMainContentBean(Context context, Presenter callBack, String userId, String date, String cate);

        void onDestory();
    }

}
