/*
 * Pairs two caller-supplied lists by index for a ViewPager: the fragment list gives each page, and
 * the CkListBean list gives its tab title through getCk_name.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.fragment.BaseFragment;

import java.util.ArrayList;

public class ParkDetailPersonVpAdapter extends FragmentPagerAdapter {
    private static final String TAG = "ParkDetailPersonVpAdapter";
    ArrayList<BaseFragment> vpFragments;
    /**
     * Must hold at least as many entries as vpFragments, since getPageTitle indexes it with every
     * page position.
     */
    ArrayList<IncomeBean.ObjectBean.CkListBean> ckList;

    public ParkDetailPersonVpAdapter(FragmentManager fm, ArrayList<BaseFragment> vpFragments, ArrayList<IncomeBean.ObjectBean.CkListBean> ck_list) {
        super(fm);
        this.vpFragments = vpFragments;
        this.ckList = ck_list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, with three fragments but only two CkListBean entries, the title for
        // position 2 throws IndexOutOfBoundsException.
        return ckList.get(position).getCk_name();
    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "getItem: " + position);
        return vpFragments.get(position);
    }


    @Override
    public int getCount() {
        Log.d(TAG, "getCount: v");
        return vpFragments.size();
    }
}
