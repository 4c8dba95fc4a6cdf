/*
 * Supplies a ViewPager with fragments taken by position from a caller-supplied list, and labels
 * the tabs at positions 0 to 2 from a fixed three-entry title array.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.lornetra.parkingmanage.fragment.BaseFragment;

import java.util.ArrayList;

public class MainVpAdapter extends FragmentPagerAdapter {
    private static final String TAG = "MainVpAdapter";
    /**
     * The adapter keeps the caller's list reference rather than a copy, and the page count follows
     * its size, so the adapter must be notified after the list changes.
     */
    ArrayList<BaseFragment> vpFragments;
    private final static String[] mainFragmentTitles = new String[]{
            "日",
            "月",
            "年"
    };

    public MainVpAdapter(FragmentManager fm, ArrayList<BaseFragment> vpFragments) {
        super(fm);
        this.vpFragments = vpFragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only three titles exist, so a list longer than three makes this throw
        // ArrayIndexOutOfBoundsException at position 3.
        return mainFragmentTitles[position];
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
