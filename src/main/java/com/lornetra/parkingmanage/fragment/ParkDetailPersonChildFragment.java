/*
 * Shows a searchable list for one exit of a park inside ParkDetailActivity. The fragment builds
 * the query from the activity's park id, the ck_num of the CkListBean given to setIncomeBean, a
 * screen type, an optional date range and the search box text, and passes it to
 * ExportPersonPresenter. That presenter was given the refresh layout, RecyclerView, error and
 * no-data views and fills them itself. setIncomeBean must be called before onActivityCreated,
 * which builds the presenter and runs the first load. Later loads come from startScreen, the
 * keyboard search action, the search button and the clear icon, and each one re-sends every
 * current filter.
 */
package com.lornetra.parkingmanage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lornetra.parkingmanage.Bean.ExportPersonBean;
import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.contract.ExportPersonContract;
import com.lornetra.parkingmanage.presenter.ExportPersonPresenter;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;

/**
 * Acts as the presenter's view for progress and error messages, and as the search box's
 * editor-action listener.
 */
public class ParkDetailPersonChildFragment extends BaseFragment implements ExportPersonContract.View, TextView.OnEditorActionListener {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private ParkDetailActivity parkDetailActivity;
    /**
     * Supplies ck_num to every request, and getData dereferences it, so it must be non-null before
     * onActivityCreated runs.
     */
    private IncomeBean.ObjectBean.CkListBean incomeBean;
    private ExportPersonContract.Presenter presenter;
    /**
     * Both dates start empty and stay empty until the three-argument startScreen supplies a range;
     * the one-argument form keeps the last range set.
     */
    private String date1 = "";
    private String date2 = "";
    private String screenType;
    private String keyWords = "";
    private int pageNum = 1;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.ll_progress_layout)
    LinearLayout llProgressLayout;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_loading)
    TextView tvLoading;


    public IncomeBean.ObjectBean.CkListBean getIncomeBean() {
        return incomeBean;
    }

    public void setIncomeBean(IncomeBean.ObjectBean.CkListBean incomeBean) {
        this.incomeBean = incomeBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park_detail_person_child, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host to be ParkDetailActivity; the reference is kept because
        // serverError and every load read from it.
        parkDetailActivity = (ParkDetailActivity) getActivity();
        etSearch.setHint(StringUtils.getRString(parkDetailActivity, R.string.input_name_person));
        // The first load uses the filter the activity already has selected.
        screenType = parkDetailActivity.getSearchIndex();
        initListener();
        // The presenter must exist before getData, which calls it straight away.
        presenter = new ExportPersonPresenter(this,refreshLayout, rvContent, llError, llNodata, parkDetailActivity.getParkId());
        getData();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box has text: typing "a" shows it, and
                // deleting that character hides it again.
                ivDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getData() {
        // Sends the box's text without surrounding spaces; keyWords is not read here. pageNum is
        // never changed in this class, so every reload asks for page 1.
        presenter.getExportPersonBean(parkDetailActivity.getParkId(), incomeBean.getCk_num(), screenType, date1, date2, etSearch.getText().toString().trim(), pageNum, true);
    }

    @Override
    public void startScreen(String timeScreen) {
        // Changes only the screen type and reloads; date1 and date2 keep their last values.
        super.startScreen(timeScreen);
        screenType = timeScreen;
        getData();
    }

    @Override
    public void startScreen(String timeScreen, String startDate, String endDate) {
        super.startScreen(timeScreen, startDate, endDate);
        date1 = startDate;
        date2 = endDate;
        screenType = timeScreen;
        getData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //服务器错误信息
    @Override
    public void serverError(String errorMsg) {
        T.showShort(parkDetailActivity, errorMsg);
    }

    //获取出口人员信息
    @Override
    public void setExportPersonBean(ExportPersonBean exportPersonBean) {

    }

    //显示进度
    @Override
    public void showProgress() {
        llProgressLayout.setVisibility(View.VISIBLE);
    }

    //隐藏进度条
    @Override
    public void hideProgress() {
        llProgressLayout.setVisibility(View.GONE);
    }

    private void initListener() {
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled and consumed by returning true; any other
        // action returns false, so the EditText keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Both branches reload the same way because getData reads the trimmed text itself, so
            // an entry of only spaces searches with an empty keyword.
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                keyWords = "";
                getData();
            } else {
                keyWords = etSearch.getText().toString().trim();
                getData();
            }

            // Hides the soft keyboard once the search is sent.
            InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            return true;
        }
        return false;
    }


    @OnClick({R.id.iv_delete,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Emptying the box fires the TextWatcher, which hides this icon, and the reload
                // then asks for the list with no keyword.
                etSearch.setText("");
                getData();
                InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_search:
                // Same reload as the keyboard search action, but keyWords is left unchanged.
                getData();
                InputMethodManager imm2 = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }
}
