/*
 * Declares the view, presenter and model roles for fetching an IncomeBean for one park by cate and
 * a date1 to date2 range. Unlike the list contracts, it has no page number or reload calls, so
 * each request yields a single result.
 */
package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.IncomeBean;

public interface IncomeContract {

    interface View {
        void setIncomeBean(IncomeBean incomeBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        void getIncomeBean(String parkId, String cate, String date1, String date2);

        void setIncomeBean(IncomeBean incomeBean);

        void serverError(String errorMsg);

        void onDestory();

    }

    interface Model {
        void getIncomeBean(Context context, Presenter callBack, String parkId, String cate, String date1, String date2);

        void onDestory();
    }

}
