/*
 * Declares the view, presenter and model roles for fetching an ExportPersonBean for one park, one
 * page at a time. The filters are ckNum, cate0, a date range and keywords. The Presenter shares
 * setExportPersonBean and serverError with the View, so it can relay what the Model reports to it.
 * queryList and reloadData sit beside the fetch call.
 */
package com.lornetra.parkingmanage.contract;

import android.content.Context;

import com.lornetra.parkingmanage.Bean.ExportPersonBean;

public interface ExportPersonContract {

    interface View {
        void setExportPersonBean(ExportPersonBean exportPersonBean);

        void showProgress();

        void hideProgress();

        void serverError(String errorMsg);
    }

    interface Presenter {
        void getExportPersonBean(String parkId, String ckNum, String cate0, String date1, String date2, String keywords, int page, boolean isFirstLoading);

        void setExportPersonBean(ExportPersonBean exportPersonBean);

        void serverError(String errorMsg);

        void queryList();

        void reloadData();

        void onDestory();

    }

    interface Model {
        /**
         * pageNum is a String here but an int on the Presenter. Results come back through
         * callBack.
         */
        void getExportPersonBean(Context context, Presenter callBack, String parkId, String ckNum, String cate0, String date1, String date2, String keywords, String pageNum);

        void onDestory();
    }

}
