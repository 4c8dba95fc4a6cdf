/*
 * Fills a ParkDetailPersonChildFragment's list, search box, state panels and loading text, and
 * sends taps on iv_delete and tv_search to onViewClicked(View). tv_search gets a listener but no
 * field, so the fragment can only reach it through the tapped View. unbind nulls the fields,
 * removes both listeners and clears target, and a second call throws IllegalStateException.
 */
package com.lornetra.parkingmanage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornetra.parkingmanage.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds one exit's staff list; the clear and search taps go to onViewClicked (tv_search has no field).
 */
public class ParkDetailPersonChildFragment_ViewBinding<T extends ParkDetailPersonChildFragment> implements Unbinder {
    protected T target;
    /**
     * These references are the only way unbind can reach the two clickable views. For tv_search
     * nothing else holds the view.
     */
    private View viewIvDelete;
    private View viewTvSearch;

    @UiThread
    public ParkDetailPersonChildFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The lookup throws if iv_delete is absent or is not an ImageView. In both cases the
        // message names the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        viewIvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both taps reach the same method, and the fragment tells them apart by p0's id.
                target.onViewClicked(p0);
            }
        });
        target.llProgressLayout = Utils.findRequiredViewAsType(source, R.id.ll_progress_layout, "field 'llProgressLayout'", LinearLayout.class);
        target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        // The view is still required even without a field: a layout with no tv_search throws here.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        viewTvSearch = view;
        // The debouncing listener drops a second tap that comes before its main-thread re-enable.
        // Search therefore fires once per quick double tap.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvContent = null;
        target.refreshLayout = null;
        target.etSearch = null;
        target.ivDelete = null;
        target.llProgressLayout = null;
        target.llError = null;
        target.llNodata = null;
        target.ivLeft = null;
        target.tvLoading = null;

        // Listeners are cleared before target is set to null, so no tap can call onViewClicked
        // after unbind.
        viewIvDelete.setOnClickListener(null);
        viewIvDelete = null;
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;

        this.target = null;
    }
}
