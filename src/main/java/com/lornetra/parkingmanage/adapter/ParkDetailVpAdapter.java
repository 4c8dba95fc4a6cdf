/*
 * Serves fragment pages to a ViewPager under three fixed titles, returning list entries 0, 1 and 2
 * by position.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lornetra.parkingmanage.fragment.BaseFragment;

import java.util.ArrayList;

public class ParkDetailVpAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> vpFragments;
    private final static String[] parkDetailFragmentTitles = new String[]{
            "收入",
            "车辆",
            "人员"
    };

    public ParkDetailVpAdapter(FragmentManager fm, ArrayList<BaseFragment> vpFragments) {
        super(fm);
        this.vpFragments = vpFragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return parkDetailFragmentTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 and 1 map directly, and every other position, such as 2 or 5, falls to index
        // 2, so the list needs at least three entries.
        switch (position) {
            case 0:

                return vpFragments.get(0);
            case 1:
                return vpFragments.get(1);
            default:
                return vpFragments.get(2);
        }
    }


    @Override
    public int getCount() {
        // The count comes from the list while the titles stop at three, so a fourth fragment would
        // fail in getPageTitle.
        return vpFragments.size();
    }
}
