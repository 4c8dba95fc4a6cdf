/*
 * Feeds a ViewPager the fragments of a caller-supplied list by position and labels the tabs from a
 * fixed four-entry title array, so position 2 shows the third fragment under the third title.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.lornetra.parkingmanage.fragment.BaseFragment;

import java.util.ArrayList;

public class ParkDetailCarVpAdapter extends FragmentPagerAdapter {
    private static final String TAG = "ParkDetailCarVpAdapter";
    ArrayList<BaseFragment> vpFragments;
    private final static String[] parkDetailFragmentTitles = new String[]{
            "内部车",
            "临时车",
            "超期用户",
            "手动抬杆"
    };

    public ParkDetailCarVpAdapter(FragmentManager fm, ArrayList<BaseFragment> vpFragments) {
        super(fm);
        this.vpFragments = vpFragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed directly, so the fragment list must hold at most four entries, or
        // positions beyond 3 throw ArrayIndexOutOfBoundsException.
        return parkDetailFragmentTitles[position];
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
