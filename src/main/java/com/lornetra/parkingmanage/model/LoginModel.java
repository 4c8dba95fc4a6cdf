/*
 * Sends a login request with the given username and password and reports the outcome to a
 * LoginContract.Presenter. The call runs on the IO scheduler and its callbacks run on the main
 * thread. A status code of 1 passes the LoginBean to setLoginBean, another code passes the
 * server's msg to serverError, and a request failure passes a fixed network-error text. onDestory
 * unsubscribes the latest request.
 */
package com.lornetra.parkingmanage.model;

import android.content.Context;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.LoginBean;
import com.lornetra.parkingmanage.contract.LoginContract;
import com.lornetra.parkingmanage.utils.GetRetrofitService;
import com.lornetra.parkingmanage.utils.RetrofitService;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {
    private static final String TAG = "LoginModel";
    private Observable<LoginBean> loginBeanObservable;
    /**
     * Overwritten by each getLoginBean call, so onDestory reaches only the last login attempt.
     */
    private Subscription subscribe;

    @Override
    public void getLoginBean(Context context, LoginContract.Presenter presenter, String username, String password) {
        RetrofitService retrofitService = GetRetrofitService.getRetrofitService(context);
        loginBeanObservable = retrofitService.startLogin(username, password);
        subscribe = loginBeanObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LoginBean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: " + e.getMessage());
                        // A failed connection is reported with the fixed text; only the log keeps
                        // the exception message.
                        presenter.serverError("网络错误");
                    }

                    @Override
                    public void onNext(LoginBean loginBean) {
                        Log.d(TAG, "onNext: " + loginBean.getStatusCode());
                        // Rejected logins, meaning any status other than 1, surface the server's
                        // msg, so the wording the user sees comes from the server.
                        if (loginBean.getStatusCode() != 1) {
                            presenter.serverError(loginBean.getMsg());
                        } else {
                            presenter.setLoginBean(loginBean);
                        }
                    }
                });
    }

    @Override
    public void onDestory() {
        if (loginBeanObservable != null) {
            loginBeanObservable.unsubscribeOn(Schedulers.io());

        }
        // onDestory may run before any login was tried; the field is then null and is skipped.
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }
}
