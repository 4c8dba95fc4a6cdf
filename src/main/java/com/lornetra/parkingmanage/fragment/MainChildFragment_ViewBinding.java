/*
 * Connects a MainChildFragment's list, progress panel, refresh layout and two status panels to
 * views under the given root, and sends taps on the no-data and error panels to onViewClicked.
 * Every lookup is required and throws IllegalStateException if the view is missing or of another
 * type. unbind nulls the fields, removes both listeners and may run only once.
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
 * Binds the income list fragment's views; a tap on the error or no-data panel goes to onViewClicked.
 */
public class MainChildFragment_ViewBinding<T extends MainChildFragment> implements Unbinder {
    protected T target;
    private View viewLlNodata;
    private View viewLlError;

    /**
     * Unlike the activity binding there is no one-argument constructor, so the caller must pass
     * the fragment's inflated root view.
     */
    @UiThread
    public MainChildFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rvMainContent = Utils.findRequiredViewAsType(source, R.id.rv_main_content, "field 'rvMainContent'", RecyclerView.class);
        target.llProgressLayout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'llProgressLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_nodata, "field 'llNodata' and method 'onViewClicked'");
        target.llNodata = Utils.castView(view, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        viewLlNodata = view;
        // Debounced, so a quick double tap on the panel calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_error, "field 'llError' and method 'onViewClicked'");
        target.llError = Utils.castView(view, R.id.ll_error, "field 'llError'", LinearLayout.class);
        viewLlError = view;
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
        // target is null after a first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvMainContent = null;
        target.llProgressLayout = null;
        target.refreshLayout = null;
        target.llNodata = null;
        target.llError = null;

        // Listeners are removed so the panels no longer hold the fragment through their click
        // handlers.
        viewLlNodata.setOnClickListener(null);
        viewLlNodata = null;
        viewLlError.setOnClickListener(null);
        viewLlError = null;

        this.target = null;
    }
}
