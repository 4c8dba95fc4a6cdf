/*
 * Shows one category of a park's vehicle records in a list, with a search box and time and fee
 * screening. The category comes from the flag the host sets before the view is created. Once the
 * activity is ready, the flag is mapped to a record-type string, a CarPresenter is built around
 * this fragment's list, refresh, error and empty views, and the first request is sent. Every later
 * reload goes through startGetData, which sends the current park id, type string, time screen, pay
 * type, date range and search-box text. The screening callbacks and search actions only change
 * those fields and then call it.
 */
package com.lornetra.parkingmanage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.adapter.RvParkDetailCarChildAdapter;
import com.lornetra.parkingmanage.contract.CarContract;
import com.lornetra.parkingmanage.presenter.CarPresenter;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.T;

public class ParkDetailCarChildFragment extends BaseFragment implements CarContract.View,TextView.OnEditorActionListener{

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_progress_layout)
    LinearLayout llProgressLayout;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    private CarPresenter carPresenter;
    /**
     * Set by the parent before the fragment is attached. getData reads it to choose the record
     * type, and the fee screening callbacks act only when it equals TEMPORARYFLAG.
     */
    private int flag;
    private ParkDetailActivity parkDetailActivity;
    private RvParkDetailCarChildAdapter parkDetailCarChildAdapter;
    private String stringFlag;
    private int transFlag;
    /**
     * Pay type sent with each request. It starts as cash, and only the fee screening callbacks
     * change it, and only on the temporary tab.
     */
    private String payType = AppConstants.SCREENFEETYPECASH;
    /**
     * Bounds of a custom date range, where empty strings mean no range. The single-argument and
     * fee-only screens reset both to empty.
     */
    private String date1 = "";
    private String date2 = "";
    private String keywords = "";
    /**
     * Page number passed with every request; nothing in this class changes it from 1.
     */
    private int pageNum = 1;
    /**
     * Time screen sent with each request. It is first copied from the activity's current search
     * index, then replaced by each screening callback.
     */
    private String screenIndex;
    private boolean isVisibleToUser;


    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park_detail_car_child, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views bound in onCreateView are used from here on. parkDetailActivity must be
        // assigned before getData, which reads the park id from it.
        initListener();
        parkDetailActivity = (ParkDetailActivity) getActivity();
        screenIndex = parkDetailActivity.getSearchIndex();
        getData();
        parkDetailActivity.hideSoftByEditViewIds();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("输入过程中执行该方法","文字变化" + s.length());
                // Shows the clear icon only while the box has text. Clearing the box with
                // setText("") also hides the icon through this callback.
                ivDelete.setVisibility(s.length() == 0 ? View.GONE:View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("输入前确认执行该方法","开始输入");
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("输入结束执行该方法","输入结束");
            }
        });
    }

    /**
     * 描述 : 首次进入请求数据
     */
    private void getData() {
        //参数分别为 场ID，停车记录类型（gd归档，cq场区内，lt逃逸，yc异常），筛选时间，支付方式，日期1，日期2，搜索内容，页码，筛选标志
        switch (getFlag()){
            // A flag matching no case leaves stringFlag null and transFlag 0, and the request
            // still goes out. The manual tab reuses the temporary user type but has its own
            // record-type string.
            case AppConstants.INTERIORFLAG:
                transFlag = AppConstants.USERTYPEINTERIOR;
                stringFlag = AppConstants.CARTYPEINNER;

                break;
            case AppConstants.TEMPORARYFLAG:
                transFlag = AppConstants.USERTYPETEMPORARY;
                stringFlag = AppConstants.CARYTPETEMPOR;

                break;
            case AppConstants.OUTOFTIMEFLAG:
                transFlag = AppConstants.USERTYPEOUTOFTIME;
                stringFlag = AppConstants.CARTYPEOUTOFTIME;

                break;
            case AppConstants.MANUALFLAG:
                transFlag = AppConstants.USERTYPETEMPORARY;
                stringFlag = AppConstants.CARTYPEINHAND;

                break;

        }
        // The presenter is handed the bound list, refresh, error and empty views plus the park id,
        // so it must be built after ButterKnife has bound them.
        carPresenter = new CarPresenter(this, getFlag(),refreshLayout,rvContent,llError,llNodata,parkDetailActivity.getParkId());

        startGetData();

    }

    private void startGetData() {
        // The keyword is read and trimmed from the search box at call time. Any reload, including
        // a screening change, therefore keeps whatever search text is currently typed.
        carPresenter.getCarBean(parkDetailActivity.getParkId(), stringFlag, screenIndex, payType, date1, date2,etSearch.getText().toString().trim(), pageNum, true);
    }

    @Override
    public void startScreen(String timeScreen) {
        super.startScreen(timeScreen);
        // A plain time screen drops any custom range: after a range screen, choosing a preset
        // sends empty dates.
        date1 = "";
        date2 = "";
        screenIndex = timeScreen;
        startGetData();

    }

    @Override
    public void startScreen(String timeScreen, String startDate, String endDate) {
        super.startScreen(timeScreen, startDate, endDate);
        date1 = startDate;
        date2 = endDate;
        screenIndex = timeScreen;
        startGetData();


    }

    @Override
    public void startScreen(String transTimeScreen, String transFeeScreen) {
        super.startScreen(transTimeScreen, transFeeScreen);
        // Fee screening applies only to the temporary tab. On the other tabs the call changes
        // nothing and sends no request.
        if (getFlag() == AppConstants.TEMPORARYFLAG) {
            date1 = "";
            date2 = "";
            screenIndex = transTimeScreen;
            payType = transFeeScreen;
            startGetData();

        }
    }

    @Override
    public void startScreen(String transTimeScreen, String transFeeScreen, String startDate, String endDate) {
        super.startScreen(transTimeScreen, transFeeScreen, startDate, endDate);
        if (getFlag() == AppConstants.TEMPORARYFLAG) {

            date1 = startDate;
            date2 = endDate;
            screenIndex = transTimeScreen;
            payType = transFeeScreen;
            startGetData();

        }

    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void serverError(String errorMsg) {
        T.showShort(parkDetailActivity,errorMsg);
    }

    @Override
    public void setCarBean(CarBean carBean) {

    }

    @Override
    public void showProgress() {

        llProgressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {

        llProgressLayout.setVisibility(View.GONE);
    }

    /**
     * 描述 : 初始化监听器
     */
    private void initListener() {
        etSearch.setOnEditorActionListener(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        // Only the search key is consumed; returning false for other actions leaves them to the
        // editor. Both branches reload the same way because startGetData reads the box itself, and
        // keywords only keeps a copy of the trimmed text.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                keywords = "";
                startGetData();
            }
            else{
                keywords = etSearch.getText().toString().trim();
                startGetData();

            }
            InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            flag = true;
        }
        return flag;
    }

    @OnClick({R.id.tv_search, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startGetData();
                InputMethodManager imm2 = (InputMethodManager) etSearch.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(etSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.iv_delete:
                // The box is cleared before reloading because startGetData reads it, so the
                // request goes out with an empty keyword.
                etSearch.setText("");
                startGetData();
                InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }
}
