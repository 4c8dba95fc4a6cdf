/*
 * Declares the view, presenter and model roles for fetching an UpdateBean. The request takes no
 * arguments besides the Context and the Presenter callBack that the Model reports to.
 */
package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.UpdateBean;

public interface UpdateContract {

    interface View {
        void setUpdateBean(UpdateBean updateBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        void getUpdateBean();

        void serverError(String errorMsg);

        void setUpdateBean(UpdateBean updateBean);

        void onDestory();

    }

    interface Model {
        void getUpdateBean(Context context, Presenter callBack);

        void onDestory();
    }

}
