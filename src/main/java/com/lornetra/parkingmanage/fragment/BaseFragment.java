/*
 * onActivityCreated registers one receiver on the host activity for both connectivity changes and
 * AppConstants.BORADCASTSCREENTIME, and onDestroy unregisters it, so the hooks fire only between
 * those two callbacks. For a filter broadcast, the receiver turns the chosen display labels into
 * request codes by their position in parallel AppConstants arrays. It then picks one of four
 * startScreen overloads, depending on whether a fee filter and real dates were sent. Nothing here
 * fetches data itself.
 */
package com.lornetra.parkingmanage.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.StringUtils;

/**
 * Base fragment that listens for connectivity changes and screening filter broadcasts.
 * Subclasses override the empty startScreen and network hooks to react.
 */
public class BaseFragment extends Fragment {

    private static final String TAG = "BaseFragment";

    private Dialog progressDialog;
    private ConnectivityManager connectivityManager;
    private NetworkInfo info;

    public Activity mActivity;
    /**
     * These hold the filter extras from the latest screen broadcast. Each broadcast overwrites all
     * three, and an absent extra becomes null.
     */
    private String feeScreen;
    private String startDate;
    private String endDate;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        private String timeScreen;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                Log.d("mark", "网络状态已经改变");
                // The active network is looked up again on every broadcast instead of being
                // cached. A null or unavailable network counts as a failure.
                connectivityManager = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    String name = info.getTypeName();
                    Log.d("mark", "当前网络名称：" + name);
                    netWorkIsSuccess();
                } else {
                    Log.d("mark", "没有可用网络");
                    netWordIsFailed();
                }
            } else if (action.equals(AppConstants.BORADCASTSCREENTIME)) {
                // timeScreen and feeScreen are the labels shown in the filter UI. The loops below
                // translate each label to a code by matching the label's index.
                timeScreen = intent.getStringExtra(AppConstants.BROADCASTSCREENTIMEDATA);
                feeScreen = intent.getStringExtra(AppConstants.BROADCASTSCREENFEEDATA);
                startDate = intent.getStringExtra(AppConstants.SCREENSTARTDATE);
                endDate = intent.getStringExtra(AppConstants.SCREENENDDATE);
                String transTimeScreen = null;
                String transFeeScreen = null;
                if (!TextUtils.isEmpty(feeScreen)) {
                    // PARKDETAIL_SCREENING_FEES_RIGHT_TITLE with SCREENFEETYPES, and
                    // PARKDETAIL_SCREENING_RIGHT_TITLE with PARKDETAIL_SCREENING_RIGHT_DATA, are
                    // parallel arrays, so each label must sit at the same index as its code. The
                    // loop does not break, so with duplicate labels the last match wins. With no
                    // match, the code stays null.
                    for (int i = 0; i < AppConstants.PARKDETAIL_SCREENING_FEES_RIGHT_TITLE.length; i++) {
                        if (AppConstants.PARKDETAIL_SCREENING_FEES_RIGHT_TITLE[i].equals(feeScreen)) {
                            transFeeScreen = AppConstants.SCREENFEETYPES[i];
                        }
                    }
                    for (int i = 0; i < AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE.length; i++) {
                        if (AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE[i].equals(timeScreen)) {
                            transTimeScreen = AppConstants.PARKDETAIL_SCREENING_RIGHT_DATA[i];
                        }
                    }
                    if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
                        // A date equal to the string_pick_date resource text is the unpicked
                        // placeholder. If either end is still the placeholder, the date range is
                        // dropped and only time and fee are passed.
                        if (StringUtils.getRString(context, R.string.string_pick_date).equals(startDate) || StringUtils.getRString(context, R.string.string_pick_date).equals(endDate)) {
                            Log.d(TAG, "onReceive: 时间，费用");
                            startScreen(transTimeScreen, transFeeScreen);
                        } else {

                            Log.d(TAG, "onReceive: 时间，费用，日期" + startDate + "----" + endDate);
                            startScreen(transTimeScreen, transFeeScreen, startDate, endDate);
                        }
                    } else {
                        startScreen(transTimeScreen, transFeeScreen);
                        Log.d(TAG, "onReceive: 时间，费用空");
                    }
                } else {
                    // Without a fee filter, startScreen runs inside the loop once per matching
                    // title. When timeScreen matches no title, no screening call is made at all.
                    for (int i = 0; i < AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE.length; i++) {
                        if (AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE[i].equals(timeScreen)) {

                            transTimeScreen = AppConstants.PARKDETAIL_SCREENING_RIGHT_DATA[i];

                            // Only the time entry at index 5 carries the start and end dates
                            // along; every other time entry uses the one-argument overload.
                            if (i == 5) {
                                Log.d(TAG, "onReceive: 时间+日期");
                                startScreen(transTimeScreen, startDate, endDate);

                            } else {
                                Log.d(TAG, "onReceive: 时间");
                                startScreen(transTimeScreen);
                            }
                        }
                    }
                }

            }
        }

    };

    /**
     * These are hooks for subclasses. The empty bodies make screening and network events do
     * nothing in fragments that do not override them.
     */
    public void startScreen(String timeScreen) {

    }

    public void startScreen(String timeScreen, String startDate, String endDate) {

    }

    public void startScreen(String transTimeScreen, String transFeeScreen) {
    }

    public void startScreen(String transTimeScreen, String transFeeScreen, String startDate, String endDate) {

    }

    public void netWordIsFailed() {
    }

    public void netWorkIsSuccess() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView tv = new TextView(getActivity());
        tv.setText(R.string.hello_blank_fragment);
        return tv;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both actions share one receiver, so this single registration is balanced by the single
        // unregistration in onDestroy.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mFilter.addAction(AppConstants.BORADCASTSCREENTIME);
        getActivity().registerReceiver(mReceiver, mFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(mReceiver);
    }

    //显示加载进度条
    public void showProgress() {
    }

    //隐藏加载进度条
    public void hideProgress() {

                }


        //跳转页面
        public void skipActivity(Class aimActivity) {
                // getActivity returns null once the fragment is detached, so navigation is skipped
                // in that case rather than building an Intent with no Context.
                if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), aimActivity);
                        getActivity().startActivity(intent);
                    }
            }



}
