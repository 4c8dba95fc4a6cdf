/*
 * Loads a MainContentBean for a user, date and category into MainChildFragment. getMainContentBean
 * shows the progress view and asks the MainContentModel built in the constructor. The model
 * answers through setMainContentBean or serverError, and each hides the progress view and passes
 * the bean or message to the fragment. onDestory forwards to that same model.
 */
package com.lornetra.parkingmanage.presenter;

import android.util.Log;

import com.lornetra.parkingmanage.Bean.MainContentBean;
import com.lornetra.parkingmanage.contract.MainContentContract;
import com.lornetra.parkingmanage.fragment.MainChildFragment;
import com.lornetra.parkingmanage.model.MainContentModel;

public class MainContentPresenter implements MainContentContract.Presenter {
    private static final String TAG = "MainContentPresenter";
    MainContentContract.Model mainContentModel;
    MainChildFragment mainChildFragment;

    public MainContentPresenter(MainChildFragment mainChildFragment) {
        this.mainChildFragment = mainChildFragment;
        mainContentModel = new MainContentModel();
    }

    @Override
    public void serverError(String errorMsg) {
        mainChildFragment.hideProgress();
        mainChildFragment.serverError(errorMsg);
    }

    @Override
    public void getMainContentBean(String userId, String date, String cate) {
        Log.d(TAG, "getMainContentBean: " + date);
        if (mainChildFragment != null) {
            mainChildFragment.showProgress();
            // The fragment's activity is the context the model receives.
            mainContentModel.getMainContentBean(mainChildFragment.getActivity(), this, userId, date, cate);
        }
    }

    @Override
    public void setMainContentBean(MainContentBean mainContentBean) {
        mainChildFragment.hideProgress();
        mainChildFragment.setMainContentBean(mainContentBean);
    }

    @Override
    public void onDestory() {
        mainContentModel.onDestory();
    }
}
