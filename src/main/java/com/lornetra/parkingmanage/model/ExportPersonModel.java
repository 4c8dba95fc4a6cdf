/*
 * Requests the list for one park exit from the server and hands it to an
 * ExportPersonContract.Presenter. getExportPersonBean forwards the park id, ck_num, cate0, date
 * range, keywords and page number unchanged to getExportPerson. It subscribes on the IO scheduler
 * and observes on the main thread. Status 1 delivers the bean through setExportPersonBean, any
 * other status reports the server's msg, and a failed request reports a fixed network-error text
 * through serverError. onDestory stops the last subscription.
 */
package com.lornetra.parkingmanage.model;

import android.content.Context;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.ExportPersonBean;
import com.lornetra.parkingmanage.contract.ExportPersonContract;
import com.lornetra.parkingmanage.utils.GetRetrofitService;
import com.lornetra.parkingmanage.utils.RetrofitService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExportPersonModel implements ExportPersonContract.Model {
    private Observable<ExportPersonBean> exportPersonBeanObservable;
    private static final String TAG = "ExportPersonModel";
    /**
     * Replaced on every call, so only the latest request can be cancelled by onDestory.
     */
    private Subscription subscribe;

    @Override
    public void getExportPersonBean(Context context, ExportPersonContract.Presenter presenter, String parkId, String ckNum, String cate0, String date1, String date2, String keywords, String pageNum) {
        RetrofitService retrofitService = GetRetrofitService.getRetrofitService(context);
        // The page number travels as a string, so the caller converts it before calling.
        exportPersonBeanObservable = retrofitService.getExportPerson(parkId, ckNum, cate0, date1, date2, keywords, pageNum);
        subscribe = exportPersonBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExportPersonBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());

                        // After onError the Subscriber is finished, so onCompleted does not follow
                        // and the presenter gets exactly one error call for a failed request.
                        presenter.serverError("网络错误");
                    }

                    @Override
                    public void onNext(ExportPersonBean exportPersonBean) {
                        Log.d(TAG, "onNext: " + exportPersonBean.getStatusCode());
                        // A reply that arrives but carries a status other than 1, for example 0,
                        // is reported with the server's own msg rather than the fixed text.
                        if (exportPersonBean.getStatusCode() != 1) {
                            presenter.serverError(exportPersonBean.getMsg());
                        } else {
                            presenter.setExportPersonBean(exportPersonBean);
                        }
                    }
                });    }

    @Override
    public void onDestory() {
        if (exportPersonBeanObservable!=null)
        {
            exportPersonBeanObservable.unsubscribeOn(Schedulers.io());

        }
        // Safe before any request because the field stays null until getExportPersonBean runs.
        if (subscribe!=null)
        {
            subscribe.unsubscribe();
        }
    }
}
