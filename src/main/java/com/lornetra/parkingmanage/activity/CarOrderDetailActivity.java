/*
 * Shows the details of one vehicle record passed in through the launching Intent, filling a fixed
 * layout whose rows are shown or hidden by vehicle category. onCreate reads the category and the
 * serialized record, binds the views, and sets up the toolbar and the entry/exit photo banner. It
 * then branches on the category to fill text and choose which rows are visible. setViewsVisibility
 * first hides a common set of rows and then reveals the requested ones, so any per-category
 * visibility change has to happen after that call. The phone icon click handler and
 * setIncomeVisibility both read the record stored in carBeanObject.
 */
package com.lornetra.parkingmanage.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornetra.parkingmanage.Bean.CarBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.adapter.GlideImageLoader;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;
import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * 车辆订单详情
 */
public class CarOrderDetailActivity extends BaseActivity {
    private static final String TAG = "CarOrderDetailActivity";
    @BindView(R.id.index_toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_car_type)
    TextView tvCarType;
    @BindView(R.id.ll_car_license)
    LinearLayout llCarLicense;
    @BindView(R.id.ll_register_name)
    LinearLayout llRegisterName;
    @BindView(R.id.ll_outofdate_time)
    LinearLayout llOutofdateTime;
    @BindView(R.id.ll_outofdate_during_time)
    LinearLayout llOutofdateDuringTime;
    @BindView(R.id.ll_effective_time)
    LinearLayout llEffectiveTime;
    @BindView(R.id.ll_in_time)
    LinearLayout llInTime;
    @BindView(R.id.ll_out_time)
    LinearLayout llOutTime;
    @BindView(R.id.ll_during_time)
    LinearLayout llDuringTime;
    @BindView(R.id.ll_total_money)
    LinearLayout llTotalMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_car_license)
    TextView tvCarLicense;
    @BindView(R.id.tv_register_name)
    TextView tvRegisterName;
    @BindView(R.id.tv_outoftime_date)
    TextView tvOutoftimeDate;
    @BindView(R.id.tv_outoftime_days)
    TextView tvOutoftimeDays;
    @BindView(R.id.tv_in_time)
    TextView tvInTime;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.tv_park_during_time)
    TextView tvParkDuringTime;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.ll_cash_money)
    LinearLayout llCashMoney;
    @BindView(R.id.tv_cash_money)
    TextView tvCashMoney;
    @BindView(R.id.ll_online_money)
    LinearLayout llOnlineMoney;
    @BindView(R.id.tv_internet_income)
    TextView tvInternetIncome;
    @BindView(R.id.tv_valid_time)
    TextView tvValidTime;
    @BindView(R.id.iv_car_out)
    ImageView ivCarOut;
    @BindView(R.id.iv_phone_icon)
    ImageView ivPhoneIcon;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Entry and exit photo sources collected by initImages; the banner is shown only when this
     * list holds at least one entry.
     */
    private ArrayList<String> images;

    private int userType; //0 内部车 1 超期车 2 临时车
    /**
     * The record being displayed; it is set once in onCreate from the Intent and read again later
     * by the phone icon click handler.
     */
    private CarBean.ObjectBean carBeanObject;
    @BindView(R.id.tv_out_let)
    TextView tvOutLet;
    @BindView(R.id.ll_outlet)
    LinearLayout llOutlet;
    @BindView(R.id.tv_in_let)
    TextView tvInLet;
    @BindView(R.id.ll_in_let)
    LinearLayout llInLet;
    @BindView(R.id.tv_appointment_money)
    TextView tvAppointmentMoney;
    @BindView(R.id.ll_appoint_money)
    LinearLayout llAppointMoney;
    @BindView(R.id.tv_valid_time_title)
    TextView tvValidTimeTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order_detail);
        // A missing category extra falls back to the interior-vehicle case.
        userType = getIntent().getIntExtra(AppConstants.USERTYPEFLAG, AppConstants.USERTYPEINTERIOR);
        // Every following step dereferences this record without a null check, so the launching
        // Intent has to carry it under CARDATADETAIL.
        carBeanObject = (CarBean.ObjectBean) getIntent().getSerializableExtra(AppConstants.CARDATADETAIL);
        // ButterKnife must run after setContentView so the bound fields can be found in the
        // inflated layout; any view field used before this line would still be null.
        ButterKnife.bind(this);
        initToolBar();
        tvTitle.setText(StringUtils.getIsEmptyString(carBeanObject.getCarNumber()));
        tvCarLicense.setText(StringUtils.getIsEmptyString(carBeanObject.getCarNumber()));
        tvInLet.setText(StringUtils.getIsEmptyString(carBeanObject.getInName()));
        tvOutLet.setText(StringUtils.getIsEmptyString(carBeanObject.getOutName()));
        banner.setImageLoader(new GlideImageLoader());
        // initImages must fill images before the size check below; with no photos the banner is
        // hidden and the static ivCarOut image is shown instead.
        initImages();
        if (images.size() == 0) {
            banner.setVisibility(View.GONE);
            ivCarOut.setVisibility(View.VISIBLE);

        } else {
            banner.setVisibility(View.VISIBLE);
            ivCarOut.setVisibility(View.GONE);
            banner.setImages(images);
            // Auto-play is switched off before start() so the banner does not cycle through the
            // photos on its own.
            banner.isAutoPlay(false);
            banner.start();
        }
        // Each case fills its own fields and passes its rows to setViewsVisibility; an unknown
        // category leaves every row as the layout declares it.
        switch (userType) {
            case AppConstants.USERTYPEINTERIOR://内部车
                tvRegisterName.setText(StringUtils.getIsEmptyString(carBeanObject.getRegisterPeople()));
                //获取剩余天数
                StringUtils.getRemainDays(tvValidTimeTitle,tvValidTime,carBeanObject.getDays());
                tvInTime.setText(StringUtils.getIsEmptyString(carBeanObject.getIntTime()));
                tvOutTime.setText(StringUtils.getIsEmptyString(carBeanObject.getOutTime()));
                tvParkDuringTime.setText(StringUtils.minConvertDayHourMin(carBeanObject.getTimes()));
                tvCarType.setText("内部车");
                setViewsVisibility(new View[]{llRegisterName, llEffectiveTime, llInTime, llOutTime, llDuringTime});
                // This must follow setViewsVisibility, which hides the phone icon along with the
                // rows; only the interior case shows it again.
                ivPhoneIcon.setVisibility(View.VISIBLE);
                // The icon colour mirrors the click rules below: gray for an empty or non-mobile
                // number, red only when StringUtils.isMobileNO accepts it.
                if (TextUtils.isEmpty(carBeanObject.getPhone())) {
                    ivPhoneIcon.setImageResource(R.drawable.icon_phone_gray);
                } else if (StringUtils.isMobileNO(carBeanObject.getPhone())) {
                    ivPhoneIcon.setImageResource(R.drawable.icon_red_phone);
                } else {
                    ivPhoneIcon.setImageResource(R.drawable.icon_phone_gray);
                }
                // The listener rechecks the number at click time. It shows a short message for an
                // empty or badly formatted number and dials only a valid one.
                ivPhoneIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(carBeanObject.getPhone())) {
                            T.showShort(mActivity, AppConstants.PHONEEMPTY);
                        } else if (!StringUtils.isMobileNO(carBeanObject.getPhone())) {
                            T.showShort(mActivity, AppConstants.PHONEFORMAT);
                        } else {
                            StringUtils.call(mActivity, carBeanObject.getPhone());
                        }
                    }
                });


                break;
            case AppConstants.USERTYPEOUTOFTIME://超期 车
                tvRegisterName.setText(StringUtils.getIsEmptyString(carBeanObject.getRegisterPeople()));
                // The expiry time is formatted with the app's display pattern constant; the
                // overdue day count gets a 天 suffix after the empty check.
                tvOutoftimeDate.setText(DateUtils.getTransZnDate(AppConstants.SCREENTIMECODEDIY, carBeanObject.getEtime()));
                tvOutoftimeDays.setText(StringUtils.getIsEmptyString(carBeanObject.getOutDays()) + "天");
                tvCarType.setText("超期用户");
                setViewsVisibility(new View[]{llRegisterName, llOutofdateTime, llOutofdateDuringTime});
                break;
            case AppConstants.USERTYPETEMPORARY:
                tvCarType.setText("临时车");
                tvInTime.setText(StringUtils.getIsEmptyString(carBeanObject.getIntTime()));
                tvOutTime.setText(StringUtils.getIsEmptyString(carBeanObject.getOutTime()));
                // An empty duration shows 无 instead of being passed to the minute converter.
                if (TextUtils.isEmpty(carBeanObject.getTimes())) {
                    tvParkDuringTime.setText("无");
                } else {
                    tvParkDuringTime.setText(StringUtils.minConvertDayHourMin(carBeanObject.getTimes()));
                }
                tvTotalMoney.setText(StringUtils.getIsEmptyString(carBeanObject.getExpense()+"元"));
                setViewsVisibility(new View[]{llInTime, llOutTime, llDuringTime, llTotalMoney, llCashMoney, llOnlineMoney});
                //设置收入的显示和隐藏
                setIncomeVisibility(carBeanObject);
                break;
            default:
                break;
        }
    }

    /**
     * Each amount is turned into a String with + "" and handed to setTvFee. The appointment row is
     * outside setViewsVisibility's reset list, so only this call sets its visibility; other
     * categories leave it as the layout declares.
     */
    private void setIncomeVisibility(CarBean.ObjectBean carBeanObject) {
        setTvFee(llCashMoney, tvCashMoney, carBeanObject.getTrueexpense() + "");
        setTvFee(llOnlineMoney, tvInternetIncome, carBeanObject.getOnlinepay() + "");
        setTvFee(llAppointMoney, tvAppointmentMoney, carBeanObject.getApaymoney() + "");
    }

    /**
     * Builds a fresh list on each call and skips a null entry or exit image, so the list holds
     * zero, one or two items, in entry-then-exit order.
     */
    private void initImages() {
        images = new ArrayList<>();
       if (carBeanObject.getImageIn()!=null){
           images.add(carBeanObject.getImageIn());
       }
        if (carBeanObject.getIMageOut()!=null){
            images.add(carBeanObject.getIMageOut());
        }

    }

    /**
     * Shows the row and writes the amount followed by 元 only when StringUtils.isFeeAvailable
     * accepts the string; otherwise the whole row is removed with GONE.
     */
    public  void setTvFee(View feeView, TextView tvFee, String fee) {
        if (StringUtils.isFeeAvailable(fee)) {
            feeView.setVisibility(View.VISIBLE);
            tvFee.setText(fee+"元");
        } else {
            feeView.setVisibility(View.GONE);
        }
    }

    private void initToolBar() {
        toolbar.setNavigationIcon(R.drawable.icon_arrow_white_left);
        toolbar.setTitleTextColor(Color.WHITE);
        // The toolbar's own title is cleared because the plate number is shown in tvTitle instead.
        toolbar.setTitle("");
        // The back arrow closes this screen with finish().
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 设置view的显示和隐藏
     *
     * @param views 需要显示的view
     */
    private void setViewsVisibility(View[] views) {
        // Resets eleven views, ten rows plus the phone icon, to GONE so that each call starts from
        // the same state whatever the category. The license, entrance, exit and appointment rows
        // are not touched here.
        llRegisterName.setVisibility(View.GONE);
        llOutofdateTime.setVisibility(View.GONE);
        llOutofdateDuringTime.setVisibility(View.GONE);
        llEffectiveTime.setVisibility(View.GONE);
        llInTime.setVisibility(View.GONE);
        llOutTime.setVisibility(View.GONE);
        llDuringTime.setVisibility(View.GONE);
        llTotalMoney.setVisibility(View.GONE);
        llCashMoney.setVisibility(View.GONE);
        llOnlineMoney.setVisibility(View.GONE);
        ivPhoneIcon.setVisibility(View.GONE);
        // The views passed in are made visible afterwards, so a view that is both reset and passed
        // ends up VISIBLE. Example: the overdue case passes three rows, so the other eight reset
        // views stay hidden.
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.VISIBLE);
        }
    }

}
