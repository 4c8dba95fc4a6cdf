package com.lornetra.parkingmanage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.adapter.ParkDetailPersonVpAdapter;
import com.lornetra.parkingmanage.utils.AppConstants;

import java.util.ArrayList;

/**
 * Staff tab of the park: one ParkDetailPersonChildFragment per exit. The exits come from the
 * "exportinfos" broadcast that ParkDetailIncomeFragment sends with its first income reply.
 */
public class ParkDetailPersonFragment extends BaseFragment {

    private TabLayout tlTab;
    private ViewPager vpContent;

    private BroadcastReceiver exportInfosReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            @SuppressWarnings("unchecked")
            ArrayList<IncomeBean.ObjectBean.CkListBean> ckList =
                    (ArrayList<IncomeBean.ObjectBean.CkListBean>) intent.getSerializableExtra(AppConstants.EXPORTINFOSDATA);
            ArrayList<BaseFragment> vpFragments = new ArrayList<>();
            for (IncomeBean.ObjectBean.CkListBean ckListBean : ckList) {
                ParkDetailPersonChildFragment parkDetailPersonChildFragment = new ParkDetailPersonChildFragment();
                // Set before the pager attaches the child, whose onActivityCreated reads it.
                parkDetailPersonChildFragment.setIncomeBean(ckListBean);
                vpFragments.add(parkDetailPersonChildFragment);
            }
            // Keeps every exit alive, so each child loads once and registers its receiver once.
            vpContent.setOffscreenPageLimit(vpFragments.size());
            vpContent.setAdapter(new ParkDetailPersonVpAdapter(getChildFragmentManager(), vpFragments, ckList));
            tlTab.setupWithViewPager(vpContent);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park_detail_person, container, false);
        tlTab = view.findViewById(R.id.tl_tab);
        vpContent = view.findViewById(R.id.vp_content);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered before the income reply can arrive: the income request is answered through
        // the main looper, after the pager has created all three tabs.
        getActivity().registerReceiver(exportInfosReceiver, new IntentFilter(AppConstants.EXPORTINFOSBROADCAST));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(exportInfosReceiver);
    }
}
