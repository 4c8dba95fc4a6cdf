/*
 * Connects a ParkDetailActivity's fields to views found under a root view and wires four of those
 * views to the activity's onViewClicked. The constructor must run after the layout is set, because
 * every lookup is required: a missing id or a view of the wrong type throws IllegalStateException
 * naming the field. unbind reverses the work by nulling every field and removing the four
 * listeners, and it may run only once.
 */
package com.lornetra.parkingmanage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.view.NoScrollViewPager;

/**
 * Binds the park screen's views, its drawer and the four taps that onViewClicked handles
 * (clear, commit, start and end date). Activity subclasses reuse it through T.
 */
public class ParkDetailActivity_ViewBinding<T extends ParkDetailActivity> implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    protected T target;
    /**
     * The four clickable views are kept separately so unbind can remove their listeners after the
     * activity's own fields are cleared.
     */
    private View viewTvStartDate;
    private View viewTvEndDate;
    private View viewBtClearScreening;
    private View viewBtCommitScreening;

    @UiThread
    public ParkDetailActivity_ViewBinding(T target) {
        // With no root given, the search starts at the window's decor view, which covers the whole
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParkDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.indexToolbar = Utils.findRequiredViewAsType(source, R.id.index_toolbar, "field 'indexToolbar'", Toolbar.class);
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tlTab'", TabLayout.class);
        // vpContent must be a NoScrollViewPager in the layout; a plain ViewPager there fails the
        // type check.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.rvScreening = Utils.findRequiredViewAsType(source, R.id.rv_screening, "field 'rvScreening'", RecyclerView.class);
        target.rvScreeningFees = Utils.findRequiredViewAsType(source, R.id.rv_screening_fees, "field 'rvScreeningFees'", RecyclerView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", RelativeLayout.class);
        // One lookup serves both the field and the listener, and the description names both the
        // field and the method, so an error message points to each.
        view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
        target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
        viewTvStartDate = view;
        // DebouncingOnClickListener ignores further taps until the main thread has run its queued
        // reset, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, and it is all onViewClicked has to tell the four
                // taps apart.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
        viewTvEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llIncludeDiyDate = Utils.findRequiredViewAsType(source, R.id.ll_include_diy_date, "field 'llIncludeDiyDate'", LinearLayout.class);
        target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
        target.llResetCommit = Utils.findRequiredViewAsType(source, R.id.ll_reset_commit, "field 'llResetCommit'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_clear_screening, "field 'btClearScreening' and method 'onViewClicked'");
        target.btClearScreening = Utils.castView(view, R.id.bt_clear_screening, "field 'btClearScreening'", TextView.class);
        viewBtClearScreening = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_commit_screening, "field 'btCommitScreening' and method 'onViewClicked'");
        target.btCommitScreening = Utils.castView(view, R.id.bt_commit_screening, "field 'btCommitScreening'", TextView.class);
        viewBtCommitScreening = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of quietly working on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.indexToolbar = null;
        target.tlTab = null;
        target.vpContent = null;
        target.rvScreening = null;
        target.rvScreeningFees = null;
        target.drawerLayout = null;
        target.drawerContent = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.llIncludeDiyDate = null;
        target.tvTitleTime = null;
        target.tvFee = null;
        target.llResetCommit = null;
        target.btClearScreening = null;
        target.btCommitScreening = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        viewTvStartDate.setOnClickListener(null);
        viewTvStartDate = null;
        viewTvEndDate.setOnClickListener(null);
        viewTvEndDate = null;
        viewBtClearScreening.setOnClickListener(null);
        viewBtClearScreening = null;
        viewBtCommitScreening.setOnClickListener(null);
        viewBtCommitScreening = null;

        // Clearing target last marks this binding as spent for the check at the top of unbind.
        this.target = null;
    }
}
