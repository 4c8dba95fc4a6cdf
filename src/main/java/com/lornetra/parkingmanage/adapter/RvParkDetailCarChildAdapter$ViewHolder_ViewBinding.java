/*
 * Looks up each of the fourteen views on a car-list row and stores them in the matching fields of
 * the row holder, then clears those fields again. The constructor runs once per holder, reached
 * through ButterKnife.bind in the holder's constructor. unbind undoes the work and may run only
 * once, because it drops the target it needs.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetra.parkingmanage.R;

public class RvParkDetailCarChildAdapter$ViewHolder_ViewBinding<T extends RvParkDetailCarChildAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public RvParkDetailCarChildAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or the view
    // has another type, so the layout and these fields must change together.
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvCarLicense = Utils.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tvCarLicense'", TextView.class);
    target.ivPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'ivPhoneIcon'", ImageView.class);
    target.tvRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_register_name, "field 'tvRegisterName'", TextView.class);
    target.tvOutoftimeDate = Utils.findRequiredViewAsType(source, R.id.tv_outoftime_date, "field 'tvOutoftimeDate'", TextView.class);
    target.tvOutoftimeDays = Utils.findRequiredViewAsType(source, R.id.tv_outoftime_days, "field 'tvOutoftimeDays'", TextView.class);
    target.tvParkDuringTime = Utils.findRequiredViewAsType(source, R.id.tv_park_during_time, "field 'tvParkDuringTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'tvCashMoney'", TextView.class);
    target.tvOnlineMoney = Utils.findRequiredViewAsType(source, R.id.tv_online_money, "field 'tvOnlineMoney'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tv_remain_time, "field 'tvRemainTime'", TextView.class);
    target.tvOutlet = Utils.findRequiredViewAsType(source, R.id.tv_outlet, "field 'tvOutlet'", TextView.class);
    target.ivCarOut = Utils.findRequiredViewAsType(source, R.id.iv_car_out, "field 'ivCarOut'", ImageView.class);
    target.tvInternetIncome = Utils.findRequiredViewAsType(source, R.id.tv_internet_income, "field 'tvInternetIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and all the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row views even if the holder itself
    // is kept.
    target.tvCarType = null;
    target.tvCarLicense = null;
    target.ivPhoneIcon = null;
    target.tvRegisterName = null;
    target.tvOutoftimeDate = null;
    target.tvOutoftimeDays = null;
    target.tvParkDuringTime = null;
    target.tvTotalMoney = null;
    target.tvCashMoney = null;
    target.tvOnlineMoney = null;
    target.tvRemainTime = null;
    target.tvOutlet = null;
    target.ivCarOut = null;
    target.tvInternetIncome = null;

    this.target = null;
  }
}
