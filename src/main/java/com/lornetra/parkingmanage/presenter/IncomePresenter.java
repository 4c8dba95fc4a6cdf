/*
 * Fetches income data for a park, category and date range through an IncomeModel and passes it to
 * the income fragment. getIncomeBean shows the progress view and starts the request. The model
 * answers through setIncomeBean or serverError, and each hides the progress view before passing
 * the result or message on. onDestory forwards to the model made in the constructor.
 */
package com.lornetra.parkingmanage.presenter;

import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.contract.IncomeContract;
import com.lornetra.parkingmanage.fragment.ParkDetailIncomeFragment;
import com.lornetra.parkingmanage.model.IncomeModel;

public class IncomePresenter implements IncomeContract.Presenter {
    private ParkDetailIncomeFragment parkDetailIncomeFragment;
    private IncomeContract.Model model;

    public IncomePresenter(ParkDetailIncomeFragment parkDetailIncomeFragment) {
        this.parkDetailIncomeFragment=parkDetailIncomeFragment;
        model=new IncomeModel();
    }

    @Override
    public void serverError(String errorMsg) {
        parkDetailIncomeFragment.hideProgress();
        parkDetailIncomeFragment.serverError(errorMsg);
    }
    @Override
    public void getIncomeBean(String parkId, String cate, String date1, String date2) {
        // With no fragment, no request is sent and the progress view is not shown.
        if(parkDetailIncomeFragment!=null){
            parkDetailIncomeFragment.showProgress();
            model.getIncomeBean(parkDetailIncomeFragment.getContext(), this, parkId, cate, date1, date2);
        }
    }

    @Override
    public void setIncomeBean(IncomeBean incomeBean) {
        parkDetailIncomeFragment.hideProgress();
        parkDetailIncomeFragment.setIncomeBean(incomeBean);
    }

    @Override
    public void onDestory() {
        model.onDestory();
    }
}
