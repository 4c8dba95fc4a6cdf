/*
 * Fetches car records for a park over Retrofit and reports them to a CarContract.Presenter.
 * getCarBean passes the filter strings and page number to getCars, runs the request on the IO
 * scheduler and delivers the result on the Android main thread. A response with status code 1 goes
 * to setCarBean, any other status sends the response's msg to serverError, and a transport or
 * parsing failure sends a fixed network-error text. onDestory cancels the subscription kept from
 * the latest call.
 */
package com.lornetra.parkingmanage.model;

import android.content.Context;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.contract.CarContract;
import com.lornetra.parkingmanage.utils.GetRetrofitService;
import com.lornetra.parkingmanage.utils.RetrofitService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarModel implements CarContract.Model {
    private static final String TAG = "CarModel";
    private Observable<CarBean> carBeanObservable;
    /**
     * Holds only the most recent call's subscription; a second getCarBean replaces it, so
     * onDestory cancels that one.
     */
    private Subscription subscribe;

    @Override
    public void getCarBean(Context context, CarContract.Presenter presenter, String PARKID, String CATE, String CATE0, String CATE1, String DATE1, String DATE2, String KEYWORDS, String pageNum) {
        RetrofitService retrofitService = GetRetrofitService.getRetrofitService(context);
        carBeanObservable = retrofitService.getCars(PARKID, CATE, CATE0, CATE1, DATE1, DATE2, KEYWORDS, pageNum);
        // Because of observeOn, the presenter is always called on the main thread.
        subscribe = carBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage() + e.toString());
                        presenter.serverError("网络错误");
                    }

                    @Override
                    public void onNext(CarBean carBean) {
                        Log.d(TAG, "onNext: " + carBean.getStatusCode());
                        // Success is status 1 only: a status of 0 or 2, for example, goes to
                        // serverError with the response's msg, and setCarBean is not called.
                        if (carBean.getStatusCode() != 1) {
                            presenter.serverError(carBean.getMsg());
                        } else {
                            presenter.setCarBean(carBean);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        // The null checks cover onDestory being called before any request was made.
        if (carBeanObservable != null) {
            carBeanObservable.unsubscribeOn(Schedulers.io());
        }

        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
