/*
 * Wires the eight TextView fields of an RvMainContentAdapter.Holder to views inside its row layout
 * and later clears them. ButterKnife.bind in the Holder constructor finds this class by name and
 * runs its constructor once per non-header row. unbind reverses every assignment and may be called
 * only once, because the stored target is the only marker of a live binding.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetra.parkingmanage.R;

public class RvMainContentAdapter$Holder_ViewBinding<T extends RvMainContentAdapter.Holder>
        implements Unbinder {
    protected T target;

    @UiThread
    public RvMainContentAdapter$Holder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the view is missing or is
        // not a TextView, so a broken layout fails when the holder is created rather than when it
        // is bound.
        target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tv_park_name, "field 'tvParkName'", TextView.class);
        target.tvFreeParknum = Utils.findRequiredViewAsType(source, R.id.tv_free_parknum, "field 'tvFreeParknum'", TextView.class);
        target.tvTotalParknum = Utils.findRequiredViewAsType(source, R.id.tv_total_parknum, "field 'tvTotalParknum'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvIndeedIncome = Utils.findRequiredViewAsType(source, R.id.tv_indeed_income, "field 'tvIndeedIncome'", TextView.class);
        target.tvOnlineMoney = Utils.findRequiredViewAsType(source, R.id.tv_online_money, "field 'tvOnlineMoney'", TextView.class);
        target.tvAppointmentMoney = Utils.findRequiredViewAsType(source, R.id.tv_appointment_money, "field 'tvAppointmentMoney'", TextView.class);
        target.tvFreeIncome = Utils.findRequiredViewAsType(source, R.id.tv_free_income, "field 'tvFreeIncome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvParkName = null;
        target.tvFreeParknum = null;
        target.tvTotalParknum = null;
        target.tvTotalMoney = null;
        target.tvIndeedIncome = null;
        target.tvOnlineMoney = null;
        target.tvAppointmentMoney = null;
        target.tvFreeIncome = null;

        this.target = null;
    }
}
