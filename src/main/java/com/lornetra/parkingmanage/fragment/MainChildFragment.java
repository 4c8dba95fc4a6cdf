/*
 * Shows one period tab of the home screen: an income header with four money totals and a pie
 * chart, above a list of parks. setFlag chooses year, month or day mode, and distance is an offset
 * from the current period. getDateType turns both into a request through MainContentPresenter,
 * which answers through setMainContentBean or serverError and toggles the progress overlay. Each
 * successful answer rebuilds the list and its header. The arrows, the date picker,
 * pull-to-refresh, the retry panels and a restored connection all re-request through getDateType.
 */
package com.lornetra.parkingmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornetra.parkingmanage.Bean.MainContentBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.adapter.RvMainContentAdapter;
import com.lornetra.parkingmanage.contract.MainContentContract;
import com.lornetra.parkingmanage.presenter.MainContentPresenter;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.SPUtils;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;
import com.lornetra.parkingmanage.view.PieCharView;

import java.util.List;

public class MainChildFragment extends BaseFragment implements MainContentContract.View {

    @BindView(R.id.rv_main_content)
    RecyclerView rvMainContent;

    private MainContentContract.Presenter presenter;
    private MainActivity mainActivity;

    private PieCharView pieView;
    private TextView tvIndeedIncome;
    private TextView tvOnlineMoney;
    private TextView tvAppointment;
    private TextView tvFreeIncome;
    private TextView tvDate;

    private View mainRvContentHeader;
    /**
     * Period mode, compared against AppConstants.MAINCHILDYEAR, MAINCHILDMONTH and MAINCHILDDAY.
     * It must be set through setFlag before onActivityCreated, because the first request reads it
     * there.
     */
    private int flag;


    /**
     * Kept in a field so the date-picked listener can dismiss the dialog that builder.show
     * created.
     */
    private AlertDialog datePickerDialog;
    @BindView(R.id.ll_progress_layout)
    LinearLayout llProgressLayout;
    /**
     * True while a pull-to-refresh request is in flight, so the full-screen progress layout stays
     * hidden behind the refresh header. Both result callbacks reset it.
     */
    private boolean isOnRefresh = false;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Offset in periods from the current one, shared by requests, the header label and the detail
     * screen. Example: two taps on the before arrow give -2, which DateUtils.getInternetDate and
     * getZNUnitDate then receive together with flag.
     */
    private int distance = 0;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;


    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        presenter = new MainContentPresenter(this);
        getDateType();
        // Only pull-down refresh is used; the list is not paged.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isOnRefresh = true;
                getDateType();
                // The refresh header closes after a fixed 2000 ms delay, regardless of when the
                // response arrives.
                refreshlayout.finishRefresh(2000);
            }
        });
    }

    // flag 0/1/2 = year/month/day; the search type sent to the server is "2"/"1"/"0"
    private void getDateType() {
        // An unset user id falls back to the empty string and is still sent. A flag that matches
        // none of the three cases sends no request, which leaves the screen unchanged.
        String userid = (String) SPUtils.get(mainActivity, AppConstants.USERIDKEY, "");
        switch (getFlag()) {
            case AppConstants.MAINCHILDYEAR:
                presenter.getMainContentBean(userid, DateUtils.getInternetDate(AppConstants.MAINCHILDYEAR, distance), AppConstants.DATETYPEYEAR);
                break;
            case AppConstants.MAINCHILDMONTH:
                presenter.getMainContentBean(userid, DateUtils.getInternetDate(AppConstants.MAINCHILDMONTH, distance), AppConstants.DATETYPEMONTY);
                break;
            case AppConstants.MAINCHILDDAY:
                presenter.getMainContentBean(userid, DateUtils.getInternetDate(AppConstants.MAINCHILDDAY, distance), AppConstants.DATETYPEDAY);
                break;
            default:
                break;
        }

    }

    /**
     * 初始化
     */
    private void initContent(final List<MainContentBean.ObjectBean.PListBean> parkListDatas) {
        // 设置Adapter
        rvMainContent.setLayoutManager(new LinearLayoutManager(mainActivity));
        // This runs on every successful response, so the adapter, the header view and all header
        // listeners are rebuilt each time. The header TextView fields then point at the newest
        // header.
        final RvMainContentAdapter rvMainContentAdapter = new RvMainContentAdapter(mainActivity, parkListDatas);
        mainRvContentHeader = View.inflate(mainActivity, R.layout.layout_main_rv_content_head, null);
        pieView = mainRvContentHeader.findViewById(R.id.pieView);

        tvIndeedIncome = mainRvContentHeader.findViewById(R.id.tv_indeed_income);
        tvOnlineMoney = mainRvContentHeader.findViewById(R.id.tv_online_money);
        tvAppointment = mainRvContentHeader.findViewById(R.id.tv_appointment);
        tvFreeIncome = mainRvContentHeader.findViewById(R.id.tv_free_income);
        tvDate = mainRvContentHeader.findViewById(R.id.tv_date);
        ImageView ivBefore = mainRvContentHeader.findViewById(R.id.iv_before);
        ImageView ivNext = mainRvContentHeader.findViewById(R.id.iv_next);
        ivBefore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one period back and reloads. The label is updated right away from
                // distance, before the response arrives.
                distance--;
                getDateType();
                tvDate.setText(DateUtils.getZNUnitDate(getFlag(), distance));
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distance++;
                getDateType();
                tvDate.setText(DateUtils.getZNUnitDate(getFlag(), distance));
            }
        });
        tvDate.setText(DateUtils.getZNUnitDate(getFlag(), distance));
        // View.inflate with a null root drops the header root's layout parameters, so full width
        // and wrapped height are set here before the view becomes the adapter header.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainRvContentHeader.setLayoutParams(layoutParams);
        rvMainContentAdapter.setHeaderView(mainRvContentHeader);

        rvMainContentAdapter.setOnItemClickListener(new RvMainContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mainActivity, ParkDetailActivity.class);
                // position is used directly as an index into parkListDatas. The detail screen
                // receives the park plus the current mode's time code and date string, so it opens
                // on the same period shown here.
                intent.putExtra(AppConstants.PARKID, parkListDatas.get(position).getParkID());
                intent.putExtra(AppConstants.PARKNAME, parkListDatas.get(position).getPname());
                intent.putExtra(AppConstants.SCREENINDEX, getSearchIndex());
                intent.putExtra(AppConstants.SCREENDATE, DateUtils.getInternetDate(getFlag(), distance));
                mainActivity.startActivity(intent);
            }
        });
        rvMainContent.setAdapter(rvMainContentAdapter);

        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In year mode a tap only redraws the label; only month and day mode open the
                // picker.
                switch (getFlag()) {
                    case AppConstants.MAINCHILDYEAR:
                        tvDate.setText(DateUtils.getZNUnitDate(AppConstants.MAINCHILDYEAR, distance));
                        break;
                    case AppConstants.MAINCHILDMONTH:
                        getDate();
                        break;
                    case AppConstants.MAINCHILDDAY:
                        getDate();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Maps flag to the matching screen time code; any other value falls back to the day code.
     */
    private String getSearchIndex() {
        return getFlag() == AppConstants.MAINCHILDYEAR ? AppConstants.SCREENTIMECODEYEAR : getFlag() == AppConstants.MAINCHILDMONTH ? AppConstants.SCREENTIMECODEMONTH : getFlag() == AppConstants.MAINCHILDDAY ? AppConstants.SCREENTIMECODEDAY : AppConstants.SCREENTIMECODEDAY;
    }

    private void getDate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dateDialogView = View.inflate(mainActivity, R.layout.layout_date_pick_dialog, null);
        DatePicker picker = dateDialogView.findViewById(R.id.date_picker);
        // The picker opens on the current year and on DateUtils.getDate().month plus one, not on
        // the period currently shown.
        picker.setDate(DateUtils.getDate().year, DateUtils.getDate().month + 1);
        picker.setMode(DPMode.SINGLE);
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
            private long dateDistanceDay;

            @Override
            public void onDatePicked(String date) {
                // The last argument is false in month mode and true in day mode. The picker only
                // opens in those modes, so dateDistanceDay is always set before use.
                if (getFlag() == AppConstants.MAINCHILDMONTH) {
                    // The difference between the picked date and the shown period's date is added
                    // to distance. Example: with distance at -1 and a result of -3, distance
                    // becomes -4. The long result is narrowed with an int cast.
                    dateDistanceDay = DateUtils.getDateDistance(date, DateUtils.getInternetDate(getFlag(), distance), false);
                } else if (getFlag() == AppConstants.MAINCHILDDAY) {
                    dateDistanceDay = DateUtils.getDateDistance(date, DateUtils.getInternetDate(getFlag(), distance), true);
                }
                distance += (int) dateDistanceDay;
                tvDate.setText(DateUtils.getZNUnitDate(getFlag(), distance));
                getDateType();
                datePickerDialog.dismiss();
            }
        });
        builder.setView(dateDialogView);
        datePickerDialog = builder.show();
    }

    @Override
    public void serverError(String errorMsg) {
        // Clearing isOnRefresh lets the next request show the progress layout again. The error
        // panel replaces the list, and tapping it retries.
        isOnRefresh = false;
        setViewVisibility(llError);
        T.showShort(mainActivity, errorMsg);
    }

    @Override
    public void setMainContentBean(MainContentBean mainContentBean) {
        isOnRefresh = false;
        MainContentBean.ObjectBean mainContentBeanObject = mainContentBean.getObject();
        final List<MainContentBean.ObjectBean.PListBean> p_list = mainContentBean.getObject().getP_list();
        // An empty park list shows the no-data panel instead of the list, but initContent still
        // runs, so the header is rebuilt anyway.
        if (p_list.size() == 0) {
            setViewVisibility(llNodata);
        }else {
            setViewVisibility(refreshLayout);
        }
        initContent(p_list);

        if (mainRvContentHeader != null) {
            // The four totals fill the text fields and the pie in the same order (getSs_sum,
            // getKj_sum, getYy_sum, getMf_sum), while getYs_sum goes to setShouldIncome.
            tvIndeedIncome.setText(StringUtils.getMoneyWithUnit(mainContentBeanObject.getSs_sum()));
            tvOnlineMoney.setText(StringUtils.getMoneyWithUnit(mainContentBeanObject.getKj_sum()));
            tvAppointment.setText(StringUtils.getMoneyWithUnit(mainContentBeanObject.getYy_sum()));
            tvFreeIncome.setText(StringUtils.getMoneyWithUnit(mainContentBeanObject.getMf_sum()));
            pieView.setShouldIncome(mainContentBeanObject.getYs_sum());
            pieView.setAngles(new int[]{mainContentBeanObject.getSs_sum(), mainContentBeanObject.getKj_sum(), mainContentBeanObject.getYy_sum(), mainContentBeanObject.getMf_sum()});
        }
    }

    @Override
    public void showProgress() {
        // The overlay is skipped during pull-to-refresh because the refresh header already shows
        // progress.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Set when connectivity is lost, so that only the first available-network broadcast after a
     * loss triggers a reload.
     */
    boolean isNetWorkisFailedBefore = false;
    @OnClick({R.id.ll_error, R.id.ll_nodata})
    public void onViewClicked(View view) {
        // Both the error panel and the no-data panel retry with the current flag and distance.
        switch (view.getId()) {
            case R.id.ll_error:
                getDateType();
                break;
            case R.id.ll_nodata:
                getDateType();
                break;
            default:
                break;
        }
    }

    private void setViewVisibility(View view) {
        // Hides all three state views before showing the one passed in, so a caller that passes
        // one of these three leaves exactly one visible.
        llError.setVisibility(View.GONE);
        llNodata.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void netWorkIsSuccess() {
        super.netWorkIsSuccess();
        // Reloads only after a prior failure. An available-network broadcast received while
        // already connected, such as one delivered on registration, therefore does not send a
        // duplicate request.
        if (isNetWorkisFailedBefore) {
            getDateType();
        }
        isNetWorkisFailedBefore = false;
    }

    @Override
    public void netWordIsFailed() {
        super.netWordIsFailed();
        isNetWorkisFailedBefore = true;
    }
}
