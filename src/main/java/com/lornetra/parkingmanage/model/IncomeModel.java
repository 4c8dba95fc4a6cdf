/*
 * Loads income figures for a park and hands them to an IncomeContract.Presenter. getIncomeBean
 * sends the park id, category and start and end dates to getIncomeContent, runs the request on the
 * IO scheduler and switches to the main thread for the callbacks. Only status code 1 reaches
 * setIncomeBean; other codes pass the response's msg to serverError, and failures pass a fixed
 * network-error text. onDestory cancels the subscription from the most recent call.
 */
package com.lornetra.parkingmanage.model;

import android.content.Context;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.contract.IncomeContract;
import com.lornetra.parkingmanage.utils.GetRetrofitService;
import com.lornetra.parkingmanage.utils.RetrofitService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomeModel implements IncomeContract.Model {
    private static final String TAG = "IncomeModel";
    private Observable<IncomeBean> incomeBeanObservable;
    /**
     * Keeps just the latest request's subscription for onDestory to cancel.
     */
    private Subscription subscribe;

    @Override
    public void getIncomeBean(Context context, IncomeContract.Presenter mPresenter, String parkId, String cate, String date1, String date2) {
        RetrofitService retrofitService = GetRetrofitService.getRetrofitService(context);
        incomeBeanObservable = retrofitService.getIncomeContent(parkId, cate, date1, date2);
        subscribe = incomeBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IncomeBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // Network and parsing failures both end here with the same fixed text; the
                        // exception detail only goes to the log.
                        mPresenter.serverError("网络错误");
                    }

                    @Override
                    public void onNext(IncomeBean incomeBean) {
                        Log.d(TAG, "onNext: " + incomeBean.getStatusCode());
                        // Treats 1 as the only success code, so a reply with status 0 never
                        // reaches setIncomeBean.
                        if (incomeBean.getStatusCode() != 1) {
                            mPresenter.serverError(incomeBean.getMsg());
                        } else {
                            mPresenter.setIncomeBean(incomeBean);
                        }
                    }
                });

    }

    @Override
    public void onDestory() {
        if (incomeBeanObservable != null) {
            incomeBeanObservable.unsubscribeOn(Schedulers.io());

        }
        // Null until the first getIncomeBean call, which lets onDestory run safely even if no load
        // happened.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
