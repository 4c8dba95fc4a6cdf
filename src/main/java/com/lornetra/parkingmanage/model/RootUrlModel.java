/*
 * Looks up a root URL from the server for a given number and delivers it to a
 * RootUrlContract.Presenter. getRootUrlBean calls getRootUrl, runs the request on the IO scheduler
 * and handles the reply on the main thread. Only status 1 goes to setRootUrlBean; other codes send
 * the response's msg to serverError, and a request error sends a fixed network-error text.
 * onDestory cancels the most recent subscription.
 */
package com.lornetra.parkingmanage.model;

import android.content.Context;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.RootUrlBean;
import com.lornetra.parkingmanage.contract.RootUrlContract;
import com.lornetra.parkingmanage.utils.GetRetrofitService;
import com.lornetra.parkingmanage.utils.RetrofitService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RootUrlModel implements RootUrlContract.Model {
    private static final String TAG = "RootUrlModel";
    private Observable<RootUrlBean> rootUrlBeanObservable;
    /**
     * Holds the subscription of the most recent getRootUrlBean call only.
     */
    private Subscription subscribe;

    @Override
    public void getRootUrlBean(Context context, RootUrlContract.Presenter presenter, String number) {
        RetrofitService retrofitService = GetRetrofitService.getRetrofitService(context);
        rootUrlBeanObservable = retrofitService.getRootUrl(number);
        subscribe = rootUrlBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RootUrlBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Any failure to get or parse a reply reaches the presenter as the same
                        // fixed text.
                        presenter.serverError("网络错误");
                    }

                    @Override
                    public void onNext(RootUrlBean rootUrlBean) {
                        Log.d(TAG, "onNext: " + rootUrlBean.getStatusCode());
                        // Any reply whose status is not 1 is treated as a failure and shows the
                        // server's msg instead of calling setRootUrlBean.
                        if (rootUrlBean.getStatusCode() != 1) {
                            presenter.serverError(rootUrlBean.getMsg());
                        } else {
                            presenter.setRootUrlBean(rootUrlBean);
                        }
                    }
                });

    }

    @Override
    public void onDestory() {
        if (rootUrlBeanObservable != null) {
            rootUrlBeanObservable.unsubscribeOn(Schedulers.io());

        }
        // Without a prior request the field is null, so onDestory skips it.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
