/*
 * Fills a ParkDetailIncomeFragment's income list, state panels and refresh layout, and wires taps
 * on the error and empty panels. A tap on ll_error calls both onViewClicked overloads, and a tap
 * on ll_nodata calls only the View one. unbind nulls the fields, removes both listeners and clears
 * target, and a second call throws IllegalStateException.
 */
package com.lornetra.parkingmanage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetra.parkingmanage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the park income views. ll_error carries two @OnClick methods, so a tap on it calls both,
 * in declaration order, as ButterKnife does; ll_nodata calls onViewClicked(View).
 */
public class ParkDetailIncomeFragment_ViewBinding<T extends ParkDetailIncomeFragment> implements Unbinder {
    protected T target;
    /**
     * Both panels are kept here so unbind can still reach them after the fragment's fields are
     * nulled.
     */
    private View viewLlError;
    private View viewLlNodata;

    @UiThread
    public ParkDetailIncomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rvParkIncome = Utils.findRequiredViewAsType(source, R.id.rv_park_income, "field 'rvParkIncome'", RecyclerView.class);
        // The message lists the method twice because two handlers are bound to this one view.
        view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError', method 'onViewClicked', and method 'onViewClicked'");
        target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
        viewLlError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The no-argument overload runs first, then onViewClicked(p0). Any state the first
                // sets is already in place when the second reads it.
                target.onViewClicked();
                target.onViewClicked(p0);
            }
        });
        // ll_nodata has only the View overload, so the fragment has to branch on p0's id to handle
        // it.
        view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
        target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        viewLlNodata = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up after the listeners are set. A missing view here still throws before the
        // constructor returns, so the binding is never half-finished.
        target.llProgressLayout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'llProgressLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvParkIncome = null;
        target.llError = null;
        target.llNodata = null;
        target.llProgressLayout = null;
        target.refreshLayout = null;

        // Removing the listeners stops a tap that arrives after unbind from calling into a
        // fragment whose fields are now null.
        viewLlError.setOnClickListener(null);
        viewLlError = null;
        viewLlNodata.setOnClickListener(null);
        viewLlNodata = null;

        this.target = null;
    }
}
