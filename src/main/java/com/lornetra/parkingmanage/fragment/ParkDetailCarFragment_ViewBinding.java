/*
 * Fills a ParkDetailCarFragment's tab bar and pager fields from its layout, and nulls them again
 * on unbind. Neither view has a click handler. Calling unbind twice throws, because target is null
 * after the first call.
 */
package com.lornetra.parkingmanage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetra.parkingmanage.R;

/**
 * Binds the car tab's TabLayout and ViewPager.
 */
public class ParkDetailCarFragment_ViewBinding<T extends ParkDetailCarFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ParkDetailCarFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws at construction if tl_tab is missing or is not a TabLayout, so a layout mismatch
        // fails before the fragment uses the field.
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tlTab = null;
        target.vpContent = null;

        this.target = null;
    }
}
