package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.IncomeBean;

/**
 * Contract for the income screen. The request carries a token, unlike the paged list contracts.
 */
public interface IncomeContract {

    interface View {
        void setIncomeBean(IncomeBean incomeBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        void getIncomeBean(String useridkey, String token, String parkId, String userId);

        void setIncomeBean(IncomeBean incomeBean);

        void serverError(String errorMsg);

        void onDestory();

    }

    interface Model {
        /**
         * callBack is the Presenter that receives setIncomeBean or serverError for this request.
         */
        void getIncomeBean(Context context, Presenter callBack, String useridkey, String token, String parkId, String userId);

        void onDestory();
    }

}
