/*
 * Shows one parking lot's details as three tab pages (income, cars, staff) under a toolbar, with a
 * right-hand drawer holding time and fee filters. The lot id and name arrive as intent extras, and
 * the id is passed only to the income page. Filter choices leave the activity as
 * BORADCASTSCREENTIME broadcasts. These carry values picked from the
 * PARKDETAIL_SCREENING_RIGHT_TITLE arrays by grid position, plus optional start and end dates and
 * sometimes a fee value. The activity also receives broadcasts: a show/hide fee flag toggles the
 * fee part of the drawer, and a hide-method action dismisses the soft keyboard. The receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.lornetra.parkingmanage.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.adapter.ParkDetailVpAdapter;
import com.lornetra.parkingmanage.adapter.RvParkDetailScreenAdapter;
import com.lornetra.parkingmanage.fragment.BaseFragment;
import com.lornetra.parkingmanage.fragment.ParkDetailCarFragment;
import com.lornetra.parkingmanage.fragment.ParkDetailIncomeFragment;
import com.lornetra.parkingmanage.fragment.ParkDetailPersonFragment;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.RvItemClickListener;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;
import com.lornetra.parkingmanage.utils.ViewUtils;
import com.lornetra.parkingmanage.view.NoScrollViewPager;

import java.util.ArrayList;

public class ParkDetailActivity extends BaseActivity {

    private static final String TAG = "ParkDetailActivity";
    private String parkDetailSceeningRightTitle;
    /**
     * Read from the intent in onCreate and handed to the income page before the pager is built; it
     * stays null if the extra is missing.
     */
    private String parkId;
    private String parkName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.index_toolbar)
    Toolbar indexToolbar;
    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_content)
    NoScrollViewPager vpContent;
    /**
     * rvScreeningAdapter is built with true and drives the time grid; rvScreeningFeeAdapter is
     * built with false and drives the fee grid. Each adapter's selected position is used directly
     * as an index into its matching title array, so grid order and array order must agree.
     */
    private RvParkDetailScreenAdapter rvScreeningAdapter, rvScreeningFeeAdapter;
    private static final String[] parkDetailFragmentTitles = {"收入", "车辆", "人员"};
    @BindView(R.id.rv_screening)
    RecyclerView rvScreening;
    @BindView(R.id.rv_screening_fees)
    RecyclerView rvScreeningFees;
    /**
     * Kept in a field so the picker listener can dismiss the dialog it belongs to; each getDate
     * call replaces it with a new dialog.
     */
    private AlertDialog datePickerDialog;
    private Intent intent;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.drawer_content)
    RelativeLayout drawerContent;
    /**
     * Filter code that initScreening maps to a time-grid position; it must be non-null before
     * initRecyclerView runs, or equals() there fails.
     */
    private String searchIndex;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.ll_include_diy_date)
    LinearLayout llIncludeDiyDate;
    @BindView(R.id.tv_title_time)
    TextView tvTitleTime;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.ll_reset_commit)
    LinearLayout llResetCommit;
    @BindView(R.id.bt_clear_screening)
    TextView btClearScreening;
    @BindView(R.id.bt_commit_screening)
    TextView btCommitScreening;

    public String getParkId() {
        return parkId;
    }

    public void setParkId(String parkId) {
        this.parkId = parkId;
    }

    /**
     * Read by initScreening, so a new value only takes effect the next time that runs, for example
     * when the clear button is pressed.
     */
    public String getSearchIndex() {
        return searchIndex;
    }

    public void setSearchIndex(String searchIndex) {
        this.searchIndex = searchIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_detail);
        parkId = getIntent().getStringExtra(AppConstants.PARKID);
        parkName = getIntent().getStringExtra(AppConstants.PARKNAME);
        searchIndex = AppConstants.SCREENTIMECODEDAY;   //初始化为全日综合查询
        // Binding must come before any view field is touched; searchIndex is assigned above it
        // because initRecyclerView calls initScreening, which reads it.
        ButterKnife.bind(this);
        tvTitle.setText(parkName);
        initReceiver();
        initToolbar();
        initRecyclerView();
        initContent();

        // Every drawer state change, such as dragging, settling or going idle, hides the soft
        // keyboard through hideInputMethod.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                hideInputMethod();
            }
        });

    }

    /**
     * Registered once per activity instance for the fee flag and the keyboard-hide action, and
     * paired with the unregister in onDestroy.
     */
    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConstants.BROADCASTSHOWHIDESCREENINGFEE);
        intentFilter.addAction(AppConstants.PARKDETAILHIDEMETHOD);
        registerReceiver(parkDetailReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initReceiver; without it the registered receiver
        // would keep referring to this destroyed activity.
        unregisterReceiver(parkDetailReceiver);
    }

    private void initContent() {

        // Pager positions follow this list order, and the tabs below are added in the same order,
        // so a given position means the same page in both.
        ArrayList<BaseFragment> vpFragments = new ArrayList<>();
        ParkDetailIncomeFragment parkDetailIncomeFragment = new ParkDetailIncomeFragment();
        parkDetailIncomeFragment.setParkId(parkId);
        ParkDetailCarFragment parkDetailCarFragment = new ParkDetailCarFragment();
        ParkDetailPersonFragment parkDetailPersonFragment = new ParkDetailPersonFragment();
        vpFragments.add(parkDetailIncomeFragment);
        vpFragments.add(parkDetailCarFragment);
        vpFragments.add(parkDetailPersonFragment);

        tlTab.addTab(tlTab.newTab().setCustomView(tab_icon("收入", R.drawable.tab_icon_income_selector)));
        tlTab.addTab(tlTab.newTab().setCustomView(tab_icon("车辆", R.drawable.tab_icon_car_selector)));
        tlTab.addTab(tlTab.newTab().setCustomView(tab_icon("人员", R.drawable.tab_icon_person_selector)));

        // The two listeners keep tab selection and pager page in step in both directions: a page
        // change moves the tab indicator, and tapping a tab changes the page.
        vpContent.setAdapter(new ParkDetailVpAdapter(getSupportFragmentManager(), vpFragments));
        vpContent.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlTab));
        tlTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(vpContent));
        ViewUtils.reflex(tlTab);
        // With three pages, a limit of 4 covers every page, so none is destroyed when off screen.
        vpContent.setOffscreenPageLimit(4);
        // This single listener is set in addition to the TabLayout listener added above, and the
        // pager notifies both on each page change.
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Leaving the car page always hides the fee filters. This class only sends the
                // hide case; showing them needs a broadcast carrying true.
                if (position != AppConstants.PARKDETAILTABCAR) {
                    sendShowHideScreeningFeeBroadcast(false);   //切换viewpage时隐藏费用筛选功能
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Builds a custom tab view from a label and a selector drawable. Inflating with a null parent
     * drops the root's layout params, so the tab sizes the view itself.
     */
    private View tab_icon(String name, int iconID) {
        View newtab = LayoutInflater.from(this).inflate(R.layout.layout_parkdetail_tab_item, null);
        TextView tv = newtab.findViewById(R.id.tv_tab);
        tv.setText(name);
        ImageView im = newtab.findViewById(R.id.iv_tab);
        im.setImageResource(iconID);
        return newtab;
    }

    /**
     * Handles two actions. For the fee flag, the fee grid, its heading and the reset/commit bar
     * change visibility together, and a missing extra counts as false, which hides them. The other
     * action only hides the keyboard.
     */
    private BroadcastReceiver parkDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AppConstants.BROADCASTSHOWHIDESCREENINGFEE.equals(intent.getAction())) {  //显示隐藏费用筛选rv
                boolean isShowScreeningFees = intent.getBooleanExtra(AppConstants.BROADCASTSHOWHIDESCREENINGFEEDATA, false);
                rvScreeningFees.setVisibility(isShowScreeningFees ? View.VISIBLE : View.GONE);
                tvFee.setVisibility(isShowScreeningFees ? View.VISIBLE : View.GONE);
                llResetCommit.setVisibility(isShowScreeningFees ? View.VISIBLE : View.GONE);
            } else if (AppConstants.PARKDETAILHIDEMETHOD.equals(intent.getAction())) {  //收起键盘
                hideInputMethod();
            }
        }
    };

    /**
     * Sent as a broadcast rather than by setting views directly, so hiding the fee section goes
     * through parkDetailReceiver like any other request.
     */
    private void sendShowHideScreeningFeeBroadcast(boolean isShowHideScreenFee) {    //隐藏或显示费用 筛选
        Intent intent = new Intent();
        intent.setAction(AppConstants.BROADCASTSHOWHIDESCREENINGFEE);
        intent.putExtra(AppConstants.BROADCASTSHOWHIDESCREENINGFEEDATA, isShowHideScreenFee);
        sendBroadcast(intent);
    }

    private void initRecyclerView() {
        // Three columns, vertical: positions fill row by row, so position 5 is the last cell of
        // the second row.
        GridLayoutManager timegridLayoutManager = new GridLayoutManager(this, 3);
        timegridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvScreening.setLayoutManager(timegridLayoutManager);
        rvScreeningAdapter = new RvParkDetailScreenAdapter(this, true);
        rvScreening.setAdapter(rvScreeningAdapter);
        rvScreeningAdapter.setOnItemClickListener(new RvItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(View view, int position) {
                // Any time-grid tap clears both custom dates back to the placeholder text, which
                // the rest of this class treats as "not set".
                tvStartDate.setText(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date));
                tvEndDate.setText(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date));
                // Position 5 only reveals the start/end date row; nothing is broadcast until both
                // dates are picked in getDate.
                if (position == 5) {
                    llIncludeDiyDate.setVisibility(View.VISIBLE);
                } else {
                    llIncludeDiyDate.setVisibility(View.GONE);
                    // The reset/commit bar is visible only while the fee section is shown. When
                    // the bar is gone there is nothing left to choose, so the drawer closes at
                    // once; otherwise it stays open for a fee choice.
                    if (llResetCommit.getVisibility() == View.GONE) {  //在收入界面点击后关闭划屏页
                        closeDrawer();
                    }
                    // The broadcast goes out about 200 ms later on a separate thread; if the sleep
                    // is interrupted, the stack trace is printed and the broadcast is still sent.
                    // It carries only the time value for this position, with no fee value or
                    // dates.
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Intent intent = new Intent();
                            intent.setAction(AppConstants.BORADCASTSCREENTIME);
                            intent.putExtra(AppConstants.BROADCASTSCREENTIMEDATA, AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE[position]);
                            sendBroadcast(intent);
                        }
                    }.start();
                }
            }
        });
        GridLayoutManager feegridLayoutManager = new GridLayoutManager(this, 3);
        rvScreeningFees.setLayoutManager(feegridLayoutManager);
        rvScreeningFeeAdapter = new RvParkDetailScreenAdapter(this, false);
        rvScreeningFees.setAdapter(rvScreeningFeeAdapter);
        // Every fee tap resends the whole filter: the current time position, the current fee
        // position, and dates only if both are set.
        rvScreeningFeeAdapter.setOnItemClickListener(new RvItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                sendTimeAndFeeScreening();
            }
        });
        // Must run after both adapters exist, since it sets their selected positions.
        initScreening();
    }

    /**
     * Maps searchIndex to a time-grid position: year code gives 4, month gives 2, and day or any
     * other code gives 0. The fee grid is always reset to 0. This runs at setup and on clear; with
     * the default day code, both grids end at position 0.
     */
    private void initScreening() {
        int screenTimeIndex = 0;
        if (searchIndex.equals(AppConstants.SCREENTIMECODEYEAR)) {
            screenTimeIndex = 4;
        } else if (searchIndex.equals(AppConstants.SCREENTIMECODEMONTH)) {
            screenTimeIndex = 2;
        } else if (searchIndex.equals(AppConstants.SCREENTIMECODEDAY)) {
            screenTimeIndex = 0;
        }
        rvScreeningAdapter.setSelectedPosition(screenTimeIndex);
        rvScreeningAdapter.refreshSelectStatus();  //刷新时间处理后的position并刷新数据
        rvScreeningFeeAdapter.setSelectedPosition(0);  //初始化position为选择0并刷新数据
        rvScreeningFeeAdapter.refreshSelectStatus();

    }

    boolean isClickScreeningSureOrRestore = false; //记录是否点击了 清除 或者 确定
    boolean isClickRvScreening = false;  //记录是否点击了时间筛选项
    /**
     * The toolbar gets its own menu and click handling here, separate from the activity's options
     * menu.
     */
    private void initToolbar() {
        indexToolbar.setNavigationIcon(R.drawable.icon_arrow_white_left);
        indexToolbar.inflateMenu(R.menu.park_detail_menu);
        indexToolbar.setTitleTextColor(Color.WHITE);
        indexToolbar.setTitle("");
        indexToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParkDetailActivity.this.finish();
            }
        });
        // Only the screening item opens the right-hand drawer; returning false reports the click
        // as not consumed.
        indexToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {   //打开侧滑筛选菜单
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (R.id.menu_item_screening == item.getItemId()) {
                    ParkDetailActivity.this.openDrawer();
                }
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.park_detail_menu, menu);
        return true;
    }

    /**
     * Opens the right-hand filter drawer; the toolbar's screening item calls this.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer, and leaves the activity only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The null check lets this run even if views were never bound, and an already closed drawer is
     * left as it is.
     */
    private void closeDrawer() {
        Log.d(TAG, "closeDrawer: ");
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @OnClick({R.id.bt_clear_screening, R.id.bt_commit_screening, R.id.tv_end_date, R.id.tv_start_date})
    public void onViewClicked(View view) {
        // Clear restores both grids and the date fields, broadcasts time and fee entry 0 with no
        // dates, and closes the drawer. Commit only closes the drawer, because time taps, fee taps
        // and accepted date picks have already sent their own broadcasts.
        switch (view.getId()) {
            case R.id.bt_clear_screening:
                tvStartDate.setText(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date));
                tvEndDate.setText(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date));
                llIncludeDiyDate.setVisibility(View.GONE);
                initScreening();
                Intent intent = new Intent();
                intent.setAction(AppConstants.BORADCASTSCREENTIME);
                intent.putExtra(AppConstants.BROADCASTSCREENTIMEDATA, AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE[0]);  //恢复默认时间筛选
                intent.putExtra(AppConstants.BROADCASTSCREENFEEDATA, AppConstants.PARKDETAIL_SCREENING_FEES_RIGHT_TITLE[0]);  //恢复默认费用筛选
                sendBroadcast(intent);
                closeDrawer();
                isClickScreeningSureOrRestore = true;
                break;
            case R.id.bt_commit_screening:
                closeDrawer();
                isClickScreeningSureOrRestore = true;
                break;
            case R.id.tv_start_date:
                getDate(true);
                break;
            case R.id.tv_end_date:
                getDate(false);
                break;
        }
    }

    /**
     * Builds one broadcast from the current positions of both grids. Dates are added only when
     * neither field shows the placeholder, so a start date with no end date sends no dates at all.
     */
    public void sendTimeAndFeeScreening() {   //发送时间和费用筛选条件
        Intent intent = new Intent();
        intent.setAction(AppConstants.BORADCASTSCREENTIME);
        intent.putExtra(AppConstants.BROADCASTSCREENTIMEDATA, AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE[rvScreeningAdapter.getSelectedPosition()]);
        intent.putExtra(AppConstants.BROADCASTSCREENFEEDATA, AppConstants.PARKDETAIL_SCREENING_FEES_RIGHT_TITLE[rvScreeningFeeAdapter.getSelectedPosition()]);
        if (!tvStartDate.getText().toString().trim().equals(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date)) &&
                !tvEndDate.getText().toString().trim().equals(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date))) {
            intent.putExtra(AppConstants.SCREENSTARTDATE, tvStartDate.getText().toString().trim());
            intent.putExtra(AppConstants.SCREENENDDATE, tvEndDate.getText().toString().trim());
        }
        sendBroadcast(intent);
    }

    /**
     * 获得时间筛选
     * @param isStartDate 是否点击开始日期控件
     */
    private void getDate(boolean isStartDate) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dateDialogView = View.inflate(this, R.layout.layout_date_pick_dialog, null);
        // The picker opens on the current year and month in single-selection mode, so each pick
        // hands one date string to the listener below.
        final DatePicker picker = dateDialogView.findViewById(R.id.date_picker);
        picker.setDate(DateUtils.getDate().year, DateUtils.getDate().month + 1);///月份0-11
        picker.setMode(DPMode.SINGLE);   //设置只能单选
        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {

            // Day distance from start to end; a positive value is rejected as an invalid range.
            private long dateDistanceDay;

            @Override
            public void onDatePicked(String date) {
                // The chosen date is shown first and checked only if the end field is already set.
                // If the end field still shows the placeholder, the start is kept and nothing is
                // sent yet.
                if (isStartDate) {
                    tvStartDate.setText(date);
                    if (!tvEndDate.getText().toString().trim().equals(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date))) {
                        dateDistanceDay = DateUtils.getDateDistanceDay(tvStartDate.getText().toString().trim(), tvEndDate.getText().toString().trim());
                        // A positive distance shows a toast and resets only the field just chosen,
                        // keeping the other date. Zero or negative sends the custom-range
                        // broadcast with time entry 5 and both dates.
                        if (dateDistanceDay > 0) {
                            T.showShort(ParkDetailActivity.this, StringUtils.getRString(ParkDetailActivity.this, R.string.start_need_smaller));
                            tvStartDate.setText(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date));
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(AppConstants.BORADCASTSCREENTIME);
                            intent.putExtra(AppConstants.BROADCASTSCREENTIMEDATA, AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE[5]);    //5为自定义日期
                            intent.putExtra(AppConstants.SCREENSTARTDATE, tvStartDate.getText().toString().trim());
                            intent.putExtra(AppConstants.SCREENENDDATE, tvEndDate.getText().toString().trim());
                            sendBroadcast(intent);
                            if (llResetCommit.getVisibility() == View.GONE) {  //在收入界面点击后关闭划屏页
                                closeDrawer();
                            }
                        }
                    }
                } else {
                    // Mirrors the start branch for the end date, with the same check and the same
                    // broadcast, but a rejected pick clears the end field.
                    tvEndDate.setText(date);
                    if (!tvStartDate.getText().toString().trim().equals(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date))) {
                        dateDistanceDay = DateUtils.getDateDistanceDay(tvStartDate.getText().toString().trim(), tvEndDate.getText().toString().trim());
                        if (dateDistanceDay > 0) {
                            T.showShort(ParkDetailActivity.this, StringUtils.getRString(ParkDetailActivity.this, R.string.start_need_smaller));
                            tvEndDate.setText(StringUtils.getRString(ParkDetailActivity.this, R.string.string_pick_date));
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(AppConstants.BORADCASTSCREENTIME);
                            intent.putExtra(AppConstants.BROADCASTSCREENTIMEDATA, AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE[5]);
                            intent.putExtra(AppConstants.SCREENSTARTDATE, tvStartDate.getText().toString().trim());
                            intent.putExtra(AppConstants.SCREENENDDATE, tvEndDate.getText().toString().trim());
                            sendBroadcast(intent);
                            if (llResetCommit.getVisibility() == View.GONE) {  //在收入界面点击后关闭划屏页
                                closeDrawer();
                            }
                        }
                    }
                }
                // Runs after every pick, accepted or rejected, so each dialog yields at most one
                // date.
                datePickerDialog.dismiss();
            }
        });
        builder.setView(dateDialogView);
        // show() creates and displays the dialog, and the field is assigned before any pick can
        // reach the listener.
        datePickerDialog = builder.show();
    }

    /**
     * Needs a focused view for its window token, so with nothing focused the keyboard is left
     * alone. HIDE_NOT_ALWAYS keeps a keyboard on screen if it was shown with SHOW_FORCED.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) ParkDetailActivity.this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = ParkDetailActivity.this.getCurrentFocus();
        if (currentFocus == null) {
            return;
        }
        //隐藏软键盘
        imm.hideSoftInputFromWindow(
                currentFocus.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
