/*
 * Requests an UpdateBean for MainActivity. getUpdateBean shows the progress view and asks an
 * UpdateModel, passing no arguments but the activity and this presenter. The model replies through
 * setUpdateBean or serverError, and each hides the progress view first, then hands the bean or
 * message to the activity.
 */
package com.lornetra.parkingmanage.presenter;

import com.lornetra.parkingmanage.Bean.UpdateBean;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.contract.UpdateContract;
import com.lornetra.parkingmanage.model.UpdateModel;

public class UpdatePresenter implements UpdateContract.Presenter {
    private MainActivity mainActivity;
    private UpdateContract.Model model;

    public UpdatePresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        model = new UpdateModel();
    }

    @Override
    public void serverError(String errorMsg) {
        mainActivity.hideProgress();
        mainActivity.serverError(errorMsg);
    }

    @Override
    public void getUpdateBean() {
        if (mainActivity != null) {
            mainActivity.showProgress();
            model.getUpdateBean(mainActivity, this);
        }
    }

    @Override
    public void setUpdateBean(UpdateBean updateBean) {
        mainActivity.hideProgress();
        mainActivity.setUpdateBean(updateBean);
    }

    @Override
    public void onDestory() {
        model.onDestory();
    }
}
