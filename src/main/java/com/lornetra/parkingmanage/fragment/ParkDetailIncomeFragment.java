/*
 * Shows a park's income summary for the selected time screen: a header with a pie chart, totals
 * and a date label above a list of entry rows. Requests go through IncomePresenter with the park
 * id set by the host, the screen type and an optional date range. The presenter answers through
 * setIncomeBean or serverError, and its progress callbacks toggle an overlay unless a
 * pull-to-refresh is running. Each result rebuilds the header and adapter and picks which of the
 * list, empty and error views is visible. The first result also broadcasts the row list for
 * export.
 */
package com.lornetra.parkingmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.adapter.RvParkDetailIcomeAdapter;
import com.lornetra.parkingmanage.contract.IncomeContract;
import com.lornetra.parkingmanage.presenter.IncomePresenter;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;
import com.lornetra.parkingmanage.view.PieCharView;

import java.util.ArrayList;

public class ParkDetailIncomeFragment extends BaseFragment implements IncomeContract.View {


    @BindView(R.id.rv_park_income)
    RecyclerView rvParkIncome;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_progress_layout)
    LinearLayout llProgressLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private RvParkDetailIcomeAdapter rvParkDetailIcomeAdapter;
    private ParkDetailActivity parkDetailActivity;
    private String screenType;
    private IncomeContract.Presenter presenter;
    /**
     * Must be set through setParkId before onActivityCreated runs, because the first request is
     * sent there with whatever value is stored.
     */
    private String parkId;
    /**
     * True while a pull-to-refresh request is in flight, which keeps the full-screen progress
     * overlay hidden. Both the result and the error callbacks reset it.
     */
    private boolean isOnRefresh = false;
    private String date;
    private String date1 = "";
    private String date2 = "";
    /**
     * Cleared after the first result, so the export broadcast carries only the first loaded list
     * and is not resent for later screens or refreshes.
     */
    private boolean isFirstGetOutNums = true;


    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park_detail_income, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parkDetailActivity = (ParkDetailActivity) getActivity();
        screenType = parkDetailActivity.getSearchIndex();
        presenter = new IncomePresenter(this);
        getData();
        // Only pull-to-refresh is enabled; this screen does no paging.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isOnRefresh = true;
                getData();
                // Ends the refresh animation after 2000 ms, whenever the response actually
                // arrives.
                refreshlayout.finishRefresh(2000);
            }
        });

    }

    private void getData() {
        presenter.getIncomeBean(parkId, screenType, date1,date2);


    }

    private void setView(IncomeBean incomeBean) {
        // An empty row list shows the empty view and hides the refresh layout, so pull-to-refresh
        // cannot be reached then. Tapping the empty view reloads instead.
        if (incomeBean.getObject().getCk_list().size() == 0) {
            setViewVisibility(llNodata);
        }
        else{
            setViewVisibility(refreshLayout);
        }
        setExportBroadcast((ArrayList<IncomeBean.ObjectBean.CkListBean>) incomeBean.getObject().getCk_list());
        // A new header and a new adapter are built for every result, replacing the previous ones
        // rather than updating them.
        View parkDetailIncomeRvContentHeader = View.inflate(parkDetailActivity, R.layout.layout_parkdetail_rv_income_head, null);
        TextView tvIndeedIncome = parkDetailIncomeRvContentHeader.findViewById(R.id.tv_indeed_income);
        TextView tvDate = parkDetailIncomeRvContentHeader.findViewById(R.id.tv_date);
        PieCharView pieView = parkDetailIncomeRvContentHeader.findViewById(R.id.pieView);
        TextView tvInternetIncome = parkDetailIncomeRvContentHeader.findViewById(R.id.tv_internet_income);
        TextView tvAppointIncome = parkDetailIncomeRvContentHeader.findViewById(R.id.tv_appointment_income);
        TextView tvFreeIncome = parkDetailIncomeRvContentHeader.findViewById(R.id.tv_free_income);
        IncomeBean.ObjectBean incomeBeanObject = incomeBean.getObject();

        // The four slices are the ss, kj, yy and mf sums, in that order. The ys sum is passed
        // separately as the expected total.
        pieView.setAngles(new int[]{incomeBeanObject.getSs_sum(),incomeBeanObject.getKj_sum(),incomeBeanObject.getYy_sum(),incomeBeanObject.getMf_num()});
        pieView.setShouldIncome(incomeBeanObject.getYs_sum());
        // A single DATE takes priority. Otherwise both DATE1 and DATE2 are needed for a range:
        // with DATE empty and both bounds set, the label reads first-second, and a missing bound
        // shows the no-date text.
        if (TextUtils.isEmpty(incomeBeanObject.getDATE())){

            if (TextUtils.isEmpty(incomeBeanObject.getDATE1()) || TextUtils.isEmpty(incomeBeanObject.getDATE2()) ){
                tvDate.setText("暂无日期");
            }
            else{
                tvDate.setText(DateUtils.getTransZnDate(screenType,incomeBeanObject.getDATE1()) + "-" + DateUtils.getTransZnDate(screenType,incomeBeanObject.getDATE2()));
            }
        }
        else{
            tvDate.setText(DateUtils.getTransZnDate(screenType,incomeBeanObject.getDATE()));
        }

        tvIndeedIncome.setText(StringUtils.getMoneyWithUnit(incomeBeanObject.getSs_sum()));
        tvInternetIncome.setText(StringUtils.getMoneyWithUnit(incomeBeanObject.getKj_sum()));
        tvAppointIncome.setText(StringUtils.getMoneyWithUnit(incomeBeanObject.getYy_sum()));
        tvFreeIncome.setText(StringUtils.getMoneyWithUnit(incomeBeanObject.getMf_num()));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parkDetailIncomeRvContentHeader.setLayoutParams(layoutParams);
        rvParkDetailIcomeAdapter = new RvParkDetailIcomeAdapter(parkDetailActivity, incomeBean.getObject().getCk_list());
        rvParkDetailIcomeAdapter.setHeaderView(parkDetailIncomeRvContentHeader);
        rvParkIncome.setLayoutManager(new LinearLayoutManager(parkDetailActivity));
        rvParkIncome.setAdapter(rvParkDetailIcomeAdapter);
    }

    private void setExportBroadcast(ArrayList<IncomeBean.ObjectBean.CkListBean> ck_list) {
        if (isFirstGetOutNums){
            Intent intent = new Intent();
            intent.setAction(AppConstants.EXPORTINFOSBROADCAST);
            intent.putExtra(AppConstants.EXPORTINFOSDATA, ck_list);
            parkDetailActivity.sendBroadcast(intent);
        }
        isFirstGetOutNums = false;

    }

    @Override
    public void startScreen(String timeScreen) {
        super.startScreen(timeScreen);
        // Only the screen type changes here; date1 and date2 keep any earlier custom range.
        screenType = timeScreen;
        getData();

    }

    @Override
    public void startScreen(String timeScreen, String startDate, String endDate) {
        super.startScreen(timeScreen, startDate, endDate);
        screenType = timeScreen;
        date1 = startDate;
        date2 = endDate;
        getData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void serverError(String errorMsg) {
        isOnRefresh = false;
        setViewVisibility(llError);
        T.showShort(parkDetailActivity, errorMsg);
    }

    @Override
    public void setIncomeBean(IncomeBean incomeBean) {
        isOnRefresh = false;
        setView(incomeBean);
    }

    @Override
    public void showProgress() {
        // A pull-to-refresh already shows its own indicator, so the overlay is skipped while one
        // runs.
        if (!isOnRefresh) {
            llProgressLayout.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void hideProgress() {
        if (!isOnRefresh) {
            llProgressLayout.setVisibility(View.GONE);

        }

    }

    @OnClick(R.id.ll_error)
    public void onViewClicked() {
        getData();
    }

    boolean isNetWorkisFailedBefore = false;

    @Override
    public void netWorkIsSuccess() {
        super.netWorkIsSuccess();
        // Reloads only when a failure was reported since the last success, so repeated success
        // callbacks send no extra requests.
        if (isNetWorkisFailedBefore) {
            getData();
        }
        isNetWorkisFailedBefore = false;
    }

    @Override
    public void netWordIsFailed() {
        super.netWordIsFailed();
        isNetWorkisFailedBefore = true;
    }

    private void setViewVisibility(View view) {
        // Exactly one of the three state views ends up visible; the progress overlay is handled
        // separately.
        llError.setVisibility(View.GONE);
        llNodata.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_error, R.id.ll_nodata})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_error:
                getData();
                break;
            case R.id.ll_nodata:
                getData();
                break;
        }
    }
}
