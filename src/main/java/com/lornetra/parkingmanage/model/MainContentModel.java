/*
 * Fetches the main screen's data for a user, date and category and returns it to a
 * MainContentContract.Presenter. getMainContentBean builds the request through getMainContent,
 * subscribes on the IO scheduler and observes on the main thread. Status 1 goes to
 * setMainContentBean, any other status sends the response's msg to serverError, and an error in
 * the request or its parsing sends a fixed network-error text. onDestory cancels the subscription
 * saved from the latest call.
 */
package com.lornetra.parkingmanage.model;

import android.content.Context;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.MainContentBean;
import com.lornetra.parkingmanage.contract.MainContentContract;
import com.lornetra.parkingmanage.utils.GetRetrofitService;
import com.lornetra.parkingmanage.utils.RetrofitService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainContentModel implements MainContentContract.Model {
    private static final String TAG = "MainContentModel";
    private Observable<MainContentBean> mainContentBeanObservable;
    /**
     * Only the newest request's subscription is kept for cancelling in onDestory.
     */
    private Subscription subscribe;

    @Override
    public void getMainContentBean(Context context, MainContentContract.Presenter presenter, String userId, String date, String cate) {
        RetrofitService retrofitService = GetRetrofitService.getRetrofitService(context);
        mainContentBeanObservable = retrofitService.getMainContent(userId, date, cate);
        subscribe = mainContentBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainContentBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs the whole exception via toString, which includes its class name,
                        // before reporting the fixed text.
                        Log.e(TAG, "onError: " + e.toString());
                        presenter.serverError("网络错误");
                    }

                    @Override
                    public void onNext(MainContentBean mainContentBean) {
                        Log.d(TAG, "onNext: " + mainContentBean.getStatusCode());
                        // A status other than 1, such as 0, is shown with the server's msg, and
                        // setMainContentBean is skipped.
                        if (mainContentBean.getStatusCode() != 1) {
                            presenter.serverError(mainContentBean.getMsg());
                        } else {
                            presenter.setMainContentBean(mainContentBean);
                        }

                    }
                });

    }

    @Override
    public void onDestory() {
        if (mainContentBeanObservable != null) {
            mainContentBeanObservable.unsubscribeOn(Schedulers.io());

        }
        // The null check lets onDestory run before any data was requested.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
