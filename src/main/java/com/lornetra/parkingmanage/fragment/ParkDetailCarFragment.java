/*
 * Hosts the park's vehicle record pages: a tabbed ViewPager of four ParkDetailCarChildFragment
 * instances, each given its flag from AppConstants.PARKDETAILCARFLAGS in order. It keeps the
 * activity informed by broadcast. Any page scroll sends the hide action, and selecting a page or
 * this fragment becoming visible sends whether the fee screening option should show, which is true
 * only on page index 1.
 */
package com.lornetra.parkingmanage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.adapter.ParkDetailCarVpAdapter;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.ViewUtils;

import java.util.ArrayList;

public class ParkDetailCarFragment extends BaseFragment {

    @BindView(R.id.tl_tab)
    TabLayout tlTab;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private ParkDetailActivity parkDetailActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_park_detai_car, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        parkDetailActivity = (ParkDetailActivity) getActivity();
        initContent();
    }


    private void initContent() {

        ArrayList<BaseFragment> vpFragments = new ArrayList<>();
        // The loop reads indices 0 to 3, so PARKDETAILCARFLAGS needs at least four entries.
        for (int i = 0; i < 4; i++) {
            ParkDetailCarChildFragment parkDetailCarChildFragment = new ParkDetailCarChildFragment();
            parkDetailCarChildFragment.setFlag(AppConstants.PARKDETAILCARFLAGS[i]);
            vpFragments.add(parkDetailCarChildFragment);
        }

        // With a limit of 4 and only four pages, every child stays created. Each one keeps its
        // loaded list and filters when the user switches tabs.
        vpContent.setOffscreenPageLimit(4);
        vpContent.setAdapter(new ParkDetailCarVpAdapter(getChildFragmentManager(), vpFragments));
        ViewUtils.reflex(tlTab, 20);
        tlTab.setupWithViewPager(vpContent);

        // 事件监听
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This fires repeatedly while a page is dragged or settling, so the activity can
                // receive this action many times in a single swipe.
                Intent intent = new Intent();
                intent.setAction(AppConstants.PARKDETAILHIDEMETHOD);
                parkDetailActivity.sendBroadcast(intent);

            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving to the second tab sends true, and moving to the first, third or
                // fourth sends false.
                if (position == 1) {
                    sendShowHideScreeningFeeBroadcast(true);
                }
                else {

                    sendShowHideScreeningFeeBroadcast(false);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void sendShowHideScreeningFeeBroadcast(boolean isShowHideScreenFee) {
        Intent intent = new Intent();
        intent.setAction(AppConstants.BROADCASTSHOWHIDESCREENINGFEE);
        intent.putExtra(AppConstants.BROADCASTSHOWHIDESCREENINGFEEDATA, isShowHideScreenFee);
        // Guards against calls made before onActivityCreated assigns the activity, such as an
        // early visibility hint.
        if (parkDetailActivity != null){
            parkDetailActivity.sendBroadcast(intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sent again each time this fragment becomes visible, so the activity matches the page
        // currently shown. It can also be called before the view, and vpContent, exist.
        if (isVisibleToUser && vpContent != null){
            if(vpContent.getCurrentItem() == 1){
                sendShowHideScreeningFeeBroadcast(true);
            }
            else{
                sendShowHideScreeningFeeBroadcast(false);

            }
        }

    }


}
