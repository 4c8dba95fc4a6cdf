/*
 * Asks the server for the newest app version on an IO thread and passes the answer to the
 * presenter on the main thread. A reply with status code 1 goes to setUpdateBean. Every other
 * code, and every network or parse failure, goes to serverError. onDestory cancels the
 * subscription so a late reply never reaches the presenter.
 */
package com.lornetra.parkingmanage.model;

import android.content.Context;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.UpdateBean;
import com.lornetra.parkingmanage.contract.UpdateContract;
import com.lornetra.parkingmanage.utils.GetRetrofitService;
import com.lornetra.parkingmanage.utils.RetrofitService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks for the newest app version and hands it to the UpdateContract presenter.
 */
public class UpdateModel implements UpdateContract.Model {
    private static final String TAG = "UpdateModel";
    /**
     * Fields rather than locals so onDestory can reach the request made by getUpdateBean.
     */
    private Observable<UpdateBean> updateBeanObservable;
    /**
     * Only the latest request is held. A second getUpdateBean call overwrites it, and onDestory
     * then cancels only that one.
     */
    private Subscription subscribe;

    @Override
    public void getUpdateBean(Context context, UpdateContract.Presenter presenter) {
        RetrofitService retrofitService = GetRetrofitService.getRetrofitService(context);
        updateBeanObservable = retrofitService.getUpdateData();
        // The request runs on Schedulers.io, and the callbacks run on the main thread, where the
        // presenter can update views.
        subscribe = updateBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UpdateBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures only log their message; the presenter gets the fixed text
                        // below, not e.
                        Log.e(TAG, "onError: " + e.getMessage());
                        // The presenter receives the text "网络错误" (network error), whatever the
                        // failure was.
                        presenter.serverError("网络错误");
                    }

                    @Override
                    public void onNext(UpdateBean updateBean) {
                        Log.d(TAG, "onNext: " + updateBean.getStatusCode());
                        // Status code 1 means success; any other code forwards the server's msg.
                        if (updateBean.getStatusCode() != 1) {
                            presenter.serverError(updateBean.getMsg());
                        } else {
                            presenter.setUpdateBean(updateBean);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        if (updateBeanObservable != null) {
            updateBeanObservable.unsubscribeOn(Schedulers.io());
        }
        // Null until getUpdateBean has run, so onDestory is safe to call before any request.
        if (subscribe != null) {
            // Keeps a late reply from reaching a destroyed presenter.
            subscribe.unsubscribe();
        }
    }
}
