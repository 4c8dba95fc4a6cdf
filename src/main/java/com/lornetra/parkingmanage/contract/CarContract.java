/*
 * Declares the view, presenter and model roles for loading a paged, filtered car list for one
 * park. The Model gets the Presenter as callBack, and the Presenter repeats the View's setCarBean
 * and serverError, so results can pass from Model to Presenter to View. Both Presenter and Model
 * carry onDestory for teardown.
 */
package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.CarBean;

public interface CarContract {

    interface View {
        void setCarBean(CarBean carBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        void getCarBean(String parkId, String cate, String cate0, String cate1, String date1, String date2, String keywords, int page, boolean isFirstLoading);

        void setCarBean(CarBean carBean);

        void serverError(String errorMsg);

        void queryList();

        void reloadData();

        void onDestory();

    }

    interface Model {
        /**
         * pageNum is a String here but an int on the Presenter, so the presenter converts it
         * before calling.
         */
        void getCarBean(Context context, Presenter callBack, String parkId, String cate, String cate0, String cate1, String date1, String date2, String keywords, String pageNum);

        void onDestory();
    }

}
