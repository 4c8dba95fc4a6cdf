/*
 * Binds a list of parked-car records to rows of a RecyclerView on the park detail screen, with the
 * field set chosen by the flag passed at construction. Every bind first sets the car-type label
 * and the entry photo. It then fills text for that flag and calls setControlVisiility to hide all
 * optional views and show only the ones the flag uses; fee views are then shown or hidden one by
 * one by setIncomeVisible. Because holders are recycled, each bind must reset every view it may
 * have changed.
 */
package com.lornetra.parkingmanage.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.ImageViewUtils;
import com.lornetra.parkingmanage.utils.RvItemClickListener;
import com.lornetra.parkingmanage.utils.RvItemLongClickListener;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;

import java.util.List;

/**
 * Description: 停车场详情界面车辆列表,
 * 展示内容由typeFlag (0-3) 决定
 */

public class RvParkDetailCarChildAdapter extends RecyclerView.Adapter<RvParkDetailCarChildAdapter.ViewHolder> {

    private static final String TAG = "RvParkDetailCarChildAda";
    /**
     * Used for image loading, toasts, colours and dialing.
     */
    private Activity mActivity;
    private RvItemClickListener mItemClickListener;
    private RvItemLongClickListener mItemLongListener;
    /**
     * Picks one case of the switch in onBindViewHolder; a value matching no case leaves the
     * optional views as they were last set.
     */
    private int typeFlag = 0;
    /**
     * Held by reference, not copied; changes the caller makes later show only after a notify call.
     */
    private List<CarBean.ObjectBean> totalCars;

    public RvParkDetailCarChildAdapter(FragmentActivity activity, List<CarBean.ObjectBean> cars, int TYPE_FLAG) {
        this.mActivity = activity;
        this.typeFlag = TYPE_FLAG;
        this.totalCars = cars;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_rv_parkdetail_car_child_item, parent, false);

        // The listeners are read here, at creation, so setting them after rows exist does not
        // reach those rows.
        return new ViewHolder(view, mItemClickListener, mItemLongListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position is below getItemCount, which is the list size.
        final CarBean.ObjectBean carBean = totalCars.get(position);
        // A non-empty type equal to the inner-car constant gives the inner label; any other
        // non-empty value gives the temporary label.
        if (!TextUtils.isEmpty(carBean.getCarType())) {
            setCarType(holder.tvCarType, AppConstants.CARTYPEINNERIMG.equals(carBean.getCarType()));
        } else {
            //如果返回的是空的,直接设置为临时车
            setCarType(holder.tvCarType, false);
        }

        // The same small drawable serves as placeholder and error image; the else branch sets it
        // directly so a recycled row does not keep the previous car's photo.
        if (!TextUtils.isEmpty(carBean.getImageIn())) {
            ImageViewUtils.showImage(mActivity, carBean.getImageIn(), holder.ivCarOut,
                    R.drawable.icon_color_placeholder_small, R.drawable.icon_color_placeholder_small);
        } else {
            holder.ivCarOut.setImageResource(R.drawable.icon_color_placeholder_small);
        }

        switch (typeFlag) {
            case AppConstants.INTERIORFLAG:
                holder.tvCarLicense.setText(StringUtils.getIsEmptyString(carBean.getCarNumber()));
                holder.tvRegisterName.setText("登记人:" + StringUtils.getIsEmptyString(carBean.getRegisterPeople()));
                // times goes through the minute converter, so it is read as a count of minutes.
                holder.tvParkDuringTime.setText("停车时长:" + StringUtils.minConvertDayHourMin(carBean.getTimes()));
                // This helper writes the remaining-days text into the view itself instead of
                // returning a string.
                StringUtils.getRemainDays(holder.tvRemainTime, carBean.getDays());
                holder.tvOutlet.setText("出口:" + StringUtils.getIsEmptyString(carBean.getOutName()));
                // Shows only registrant, duration, remaining time, exit and phone icon for this
                // flag.
                setControlVisiility(holder, new View[]{holder.tvRegisterName, holder.tvParkDuringTime, holder.tvRemainTime, holder.tvOutlet, holder.ivPhoneIcon});
                //处理电话图标的展示
                holder.ivPhoneIcon.setVisibility(View.VISIBLE);
                // The red icon appears only when the phone is non-empty and passes the
                // mobile-number check; otherwise the icon is gray.
                if (TextUtils.isEmpty(carBean.getPhone())) {
                    holder.ivPhoneIcon.setImageResource(R.drawable.icon_phone_gray);
                } else {
                    if (StringUtils.isMobileNO(carBean.getPhone())) {
                        holder.ivPhoneIcon.setImageResource(R.drawable.icon_red_phone);
                    } else {
                        holder.ivPhoneIcon.setImageResource(R.drawable.icon_phone_gray);
                    }
                }
                //电话图标的点击打电话事件
                holder.ivPhoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click repeats the checks used to choose the icon, showing a toast
                        // instead of dialing when the number is empty or not a mobile number.
                        if (TextUtils.isEmpty(carBean.getPhone())) {
                            T.showShort(mActivity, AppConstants.PHONEEMPTY);
                            return;
                        } else {
                            if (!StringUtils.isMobileNO(carBean.getPhone())) {
                                T.showShort(mActivity, AppConstants.PHONEFORMAT);
                                return;
                            }
                        }
                        StringUtils.call(mActivity, carBean.getPhone());
                    }
                });

                break;
            case AppConstants.TEMPORARYFLAG:
                holder.tvCarLicense.setText(StringUtils.getIsEmptyString(carBean.getCarNumber()));
                holder.tvParkDuringTime.setText("停车时长:" + StringUtils.minConvertDayHourMin(carBean.getTimes()));
                // The expense is turned into a string by concatenation before the empty check; the
                // text reads label, amount, then the yuan unit.
                holder.tvTotalMoney.setText("应收费用:" + StringUtils.getIsEmptyString(carBean.getExpense() + "") + "元");
                holder.tvOutlet.setText("出口:" + StringUtils.getIsEmptyString(carBean.getOutName()));
                // The reset must come before setIncomeVisible, because it hides the three fee
                // views and setIncomeVisible then shows only those with an available amount.
                setControlVisiility(holder, new View[]{holder.tvParkDuringTime, holder.tvTotalMoney, holder.tvOutlet});
                setIncomeVisible(holder, carBean);
                break;
            case AppConstants.OUTOFTIMEFLAG:
                holder.tvCarLicense.setText(StringUtils.getIsEmptyString(carBean.getCarNumber()));
                holder.tvRegisterName.setText("登记人:" + StringUtils.getIsEmptyString(carBean.getRegisterPeople()));
                // The expiry time is formatted with the app's date pattern constant.
                holder.tvOutoftimeDate.setText("到期时间:" + DateUtils.getTransZnDate(AppConstants.SCREENTIMECODEDIY, carBean.getEtime()));
                holder.tvOutoftimeDays.setText("超期时间:" + StringUtils.getIsEmptyString(carBean.getOutDays()) + "天");
                // Overrides the label set above: rows of this flag always read as inner cars,
                // whatever the car-type field holds.
                setCarType(holder.tvCarType, true);
                setControlVisiility(holder, new View[]{holder.tvRegisterName, holder.tvOutoftimeDate, holder.tvOutoftimeDays});
                break;
            // Here the field set follows each record's own car type, reusing the inner-car layout
            // or the temporary-car layout.
            case AppConstants.MANUALFLAG:
                if (!TextUtils.isEmpty(carBean.getCarType())) {
                    if (AppConstants.CARTYPEINNERIMG.equals(carBean.getCarType())) {
                        holder.tvCarLicense.setText(StringUtils.getIsEmptyString(carBean.getCarNumber()));
                        holder.tvRegisterName.setText("登记人:" + StringUtils.getIsEmptyString(carBean.getRegisterPeople()));
                        holder.tvParkDuringTime.setText("停车时间:" + StringUtils.minConvertDayHourMin(carBean.getTimes()));
                        StringUtils.getRemainDays(holder.tvRemainTime, carBean.getDays());
                        holder.tvOutlet.setText("出口:" + StringUtils.getIsEmptyString(carBean.getOutName()));
                        setControlVisiility(holder, new View[]{holder.tvRegisterName, holder.tvParkDuringTime, holder.tvRemainTime, holder.tvOutlet, holder.ivPhoneIcon});
                    } else {
                        holder.tvCarLicense.setText(StringUtils.getIsEmptyString(carBean.getCarNumber()));
                        holder.tvParkDuringTime.setText("停车时间:" + StringUtils.minConvertDayHourMin(carBean.getTimes()));
                        holder.tvTotalMoney.setText("应收费用:" + StringUtils.getIsEmptyString(carBean.getExpense() + "") + "元");
                        holder.tvOutlet.setText("出口:" + StringUtils.getIsEmptyString(carBean.getOutName()));
                        // Cash and online views are listed as visible, but setIncomeVisible, run
                        // next, still hides either one whose amount is not available.
                        setControlVisiility(holder, new View[]{holder.tvParkDuringTime, holder.tvTotalMoney, holder.tvCashMoney, holder.tvOnlineMoney, holder.tvOutlet});
                        setIncomeVisible(holder, carBean);
                    }
                } else {
                    //车辆类型为空时,按临时车的字段展示
                    holder.tvCarLicense.setText(StringUtils.getIsEmptyString(carBean.getCarNumber()));
                    holder.tvParkDuringTime.setText("停车时间:" + StringUtils.minConvertDayHourMin(carBean.getTimes()));
                    holder.tvTotalMoney.setText("应收费用:" + StringUtils.getIsEmptyString(carBean.getExpense() + "") + "元");
                    // setIncomeVisible below replaces this text with the same wording when the
                    // online amount is available, and hides the view otherwise.
                    holder.tvOnlineMoney.setText("快捷支付:" + StringUtils.getIsEmptyString(carBean.getOnlinepay()) + "元");
                    holder.tvOutlet.setText("出口:" + StringUtils.getIsEmptyString(carBean.getOutName()));
                    setControlVisiility(holder, new View[]{holder.tvParkDuringTime, holder.tvTotalMoney, holder.tvCashMoney, holder.tvOnlineMoney, holder.tvOutlet});
                    setIncomeVisible(holder, carBean);
                }


                break;

        }


    }


    /**
     * Each of the three fee views is shown with its label and amount or hidden, independently of
     * the other two.
     */
    private void setIncomeVisible(ViewHolder holder, CarBean.ObjectBean carBean) {

        // trueexpense is made a string by concatenation; the other two amounts are passed as
        // strings already.
        setTvFee(holder.tvCashMoney, "现金:", carBean.getTrueexpense() + "");
        setTvFee(holder.tvOnlineMoney, "快捷支付:", carBean.getOnlinepay());
        setTvFee(holder.tvInternetIncome, "预约支付:", carBean.getApaymoney());


    }

    /**
     * Shows the view with prefix, price and the yuan unit when StringUtils.isFeeAvailable accepts
     * the price, and hides it otherwise; for example, prefix 现金: and price 12 give 现金:12元.
     */
    public void setTvFee(TextView currentTv, String prefix, String price) {
        boolean isAvailable = StringUtils.isFeeAvailable(price);
        if (isAvailable) {
            currentTv.setVisibility(View.VISIBLE);
            currentTv.setText(prefix + price + "元");
        } else {
            currentTv.setVisibility(View.GONE);
        }

    }
    //设置车辆类型
    private void setCarType(TextView tvCarType, boolean type) {
        // true gives the inner-car label, false the temporary-car label.
        tvCarType.setText(type ? "内部车" : "临时车");
        tvCarType.setBackgroundColor(type ? StringUtils.getRColor(mActivity, R.color.alpha_gray) : StringUtils.getRColor(mActivity, R.color.alpha_gray));
    }


    /**
     * Hides all eleven optional views, then shows the given ones; the type label, licence plate
     * and photo are not touched here.
     */
    private void setControlVisiility(ViewHolder holder, View[] views) {
        holder.ivPhoneIcon.setVisibility(View.GONE);
        holder.tvRegisterName.setVisibility(View.GONE);
        holder.tvOutoftimeDate.setVisibility(View.GONE);
        holder.tvOutoftimeDays.setVisibility(View.GONE);
        holder.tvParkDuringTime.setVisibility(View.GONE);
        holder.tvTotalMoney.setVisibility(View.GONE);
        holder.tvCashMoney.setVisibility(View.GONE);
        holder.tvOnlineMoney.setVisibility(View.GONE);
        holder.tvRemainTime.setVisibility(View.GONE);
        holder.tvOutlet.setVisibility(View.GONE);
        holder.tvInternetIncome.setVisibility(View.GONE);
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // There is no header row, so the item count equals the list size.
        return totalCars.size();
    }

    /**
     * Must be called before the list creates its rows, since each holder copies the listener when
     * it is created.
     */
    public void setOnItemClickListener(RvItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setOnItemLongClickListener(RvItemLongClickListener longItemClickListener) {
        this.mItemLongListener = longItemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_car_license)
        TextView tvCarLicense;
        @BindView(R.id.iv_phone_icon)
        ImageView ivPhoneIcon;
        @BindView(R.id.tv_register_name)
        TextView tvRegisterName;
        @BindView(R.id.tv_outoftime_date)
        TextView tvOutoftimeDate;
        @BindView(R.id.tv_outoftime_days)
        TextView tvOutoftimeDays;
        @BindView(R.id.tv_park_during_time)
        TextView tvParkDuringTime;
        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.tv_cash_money)
        TextView tvCashMoney;
        @BindView(R.id.tv_online_money)
        TextView tvOnlineMoney;
        @BindView(R.id.tv_remain_time)
        TextView tvRemainTime;
        @BindView(R.id.tv_outlet)
        TextView tvOutlet;
        @BindView(R.id.iv_car_out)
        ImageView ivCarOut;
        @BindView(R.id.tv_internet_income)
        TextView tvInternetIncome;

        private RvItemClickListener mListener;
        private RvItemLongClickListener mLongListener;

        /**
         * Fills the view fields through the generated binding, keeps the listeners passed in, and
         * registers itself for both click kinds on the whole row.
         */
        public ViewHolder(View itemView, RvItemClickListener listener, RvItemLongClickListener longlistener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
            mLongListener = longlistener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION while a data change is
                // pending, and that value is passed on as is.
                mListener.onItemClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mLongListener != null) {
                mLongListener.onItemLongClick(v, getAdapterPosition());
            }
            // Returning true consumes the long press even without a listener.
            return true;
        }
    }

}
