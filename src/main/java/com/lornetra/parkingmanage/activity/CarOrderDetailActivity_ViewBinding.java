/*
 * Connects each annotated view field of CarOrderDetailActivity to its widget in an inflated
 * layout, and later releases those references. The constructor looks up every id in the source
 * view and assigns it, cast to the declared type, straight into the target's fields, which is why
 * those fields cannot be private. unbind reverses this by nulling every field and then the stored
 * target, so it may be called only once per binding.
 */
package com.lornetra.parkingmanage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornetra.parkingmanage.R;
import com.youth.banner.Banner;

/**
 * The type parameter is bounded by CarOrderDetailActivity, so the same binding fills the fields of
 * any subclass of the activity.
 */
public class CarOrderDetailActivity_ViewBinding<T extends CarOrderDetailActivity> implements Unbinder {
  /**
   * Kept until unbind so the same object's fields can be cleared; null afterwards marks the
   * binding as used up.
   */
  protected T target;

  /**
   * Annotated to be called on the main thread, since every lookup touches views.
   */
  @UiThread
  public CarOrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a widget of another type, raises an exception
    // whose message includes the quoted field description. The layout must therefore contain all
    // these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.index_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.llCarLicense = Utils.findRequiredViewAsType(source, R.id.ll_car_license, "field 'llCarLicense'", LinearLayout.class);
    target.llRegisterName = Utils.findRequiredViewAsType(source, R.id.ll_register_name, "field 'llRegisterName'", LinearLayout.class);
    target.llOutofdateTime = Utils.findRequiredViewAsType(source, R.id.ll_outofdate_time, "field 'llOutofdateTime'", LinearLayout.class);
    target.llOutofdateDuringTime = Utils.findRequiredViewAsType(source, R.id.ll_outofdate_during_time, "field 'llOutofdateDuringTime'", LinearLayout.class);
    target.llEffectiveTime = Utils.findRequiredViewAsType(source, R.id.ll_effective_time, "field 'llEffectiveTime'", LinearLayout.class);
    target.llInTime = Utils.findRequiredViewAsType(source, R.id.ll_in_time, "field 'llInTime'", LinearLayout.class);
    target.llOutTime = Utils.findRequiredViewAsType(source, R.id.ll_out_time, "field 'llOutTime'", LinearLayout.class);
    target.llDuringTime = Utils.findRequiredViewAsType(source, R.id.ll_during_time, "field 'llDuringTime'", LinearLayout.class);
    target.llTotalMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'llTotalMoney'", LinearLayout.class);
    target.llCashMoney = Utils.findRequiredViewAsType(source, R.id.ll_cash_money, "field 'llCashMoney'", LinearLayout.class);
    target.llOnlineMoney = Utils.findRequiredViewAsType(source, R.id.ll_online_money, "field 'llOnlineMoney'", LinearLayout.class);
    target.tvCarLicense = Utils.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tvCarLicense'", TextView.class);
    target.tvRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_register_name, "field 'tvRegisterName'", TextView.class);
    target.tvOutoftimeDate = Utils.findRequiredViewAsType(source, R.id.tv_outoftime_date, "field 'tvOutoftimeDate'", TextView.class);
    target.tvOutoftimeDays = Utils.findRequiredViewAsType(source, R.id.tv_outoftime_days, "field 'tvOutoftimeDays'", TextView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    target.tvParkDuringTime = Utils.findRequiredViewAsType(source, R.id.tv_park_during_time, "field 'tvParkDuringTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cash_money, "field 'tvCashMoney'", TextView.class);
    target.tvInternetIncome = Utils.findRequiredViewAsType(source, R.id.tv_internet_income, "field 'tvInternetIncome'", TextView.class);
    target.tvValidTime = Utils.findRequiredViewAsType(source, R.id.tv_valid_time, "field 'tvValidTime'", TextView.class);
    target.ivCarOut = Utils.findRequiredViewAsType(source, R.id.iv_car_out, "field 'ivCarOut'", ImageView.class);
    target.ivPhoneIcon = Utils.findRequiredViewAsType(source, R.id.iv_phone_icon, "field 'ivPhoneIcon'", ImageView.class);
    // The banner is typed as the library's Banner class, so the layout element with this id has to
    // be that widget.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvOutLet = Utils.findRequiredViewAsType(source, R.id.tv_out_let, "field 'tvOutLet'", TextView.class);
    target.llOutlet = Utils.findRequiredViewAsType(source, R.id.ll_outlet, "field 'llOutlet'", LinearLayout.class);
    target.tvInLet = Utils.findRequiredViewAsType(source, R.id.tv_in_let, "field 'tvInLet'", TextView.class);
    target.llInLet = Utils.findRequiredViewAsType(source, R.id.ll_in_let, "field 'llInLet'", LinearLayout.class);
    target.tvAppointmentMoney = Utils.findRequiredViewAsType(source, R.id.tv_appointment_money, "field 'tvAppointmentMoney'", TextView.class);
    target.llAppointMoney = Utils.findRequiredViewAsType(source, R.id.ll_appoint_money, "field 'llAppointMoney'", LinearLayout.class);
    // Last of the lookups; their order has no effect because each assignment is independent.
    target.tvValidTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_valid_time_title, "field 'tvValidTimeTitle'", TextView.class);
  }

  /**
   * CallSuper means a subclass overriding unbind must still invoke this version so that these
   * fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing work on one reference.
    T target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's hold on the view hierarchy after unbinding; any
    // later use of these fields would then see null.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvCarType = null;
    target.llCarLicense = null;
    target.llRegisterName = null;
    target.llOutofdateTime = null;
    target.llOutofdateDuringTime = null;
    target.llEffectiveTime = null;
    target.llInTime = null;
    target.llOutTime = null;
    target.llDuringTime = null;
    target.llTotalMoney = null;
    target.llCashMoney = null;
    target.llOnlineMoney = null;
    target.tvCarLicense = null;
    target.tvRegisterName = null;
    target.tvOutoftimeDate = null;
    target.tvOutoftimeDays = null;
    target.tvInTime = null;
    target.tvOutTime = null;
    target.tvParkDuringTime = null;
    target.tvTotalMoney = null;
    target.tvCashMoney = null;
    target.tvInternetIncome = null;
    target.tvValidTime = null;
    target.ivCarOut = null;
    target.ivPhoneIcon = null;
    target.banner = null;
    target.tvOutLet = null;
    target.llOutlet = null;
    target.tvInLet = null;
    target.llInLet = null;
    target.tvAppointmentMoney = null;
    target.llAppointMoney = null;
    target.tvValidTimeTitle = null;

    // Cleared last, which both releases the activity and arms the check above.
    this.target = null;
  }
}
