/*
 * Shows a list of ExportPersonBean entries in a RecyclerView. Each row view is inflated once, and
 * its eight text views are found once in ViewHolder. onBindViewHolder then fills them from the
 * entry at that position, turning the log-in time into a shift name and adding a yuan unit to the
 * fees.
 */
package com.lornetra.parkingmanage.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetra.parkingmanage.Bean.ExportPersonBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.utils.DateUtils;
import com.lornetra.parkingmanage.utils.StringUtils;

import java.util.List;

/**
 * One row per staff shift at an exit: name, shift, log-in and log-off time and the four fees.
 * The list is the presenter's own, kept by reference; it notifies after appending a page.
 */
public class RvParkDetailPersonChildAdapter extends RecyclerView.Adapter<RvParkDetailPersonChildAdapter.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Activity mActivity;
    private List<ExportPersonBean.ObjectBean> exportPersons;

    public RvParkDetailPersonChildAdapter(FragmentActivity activity, List<ExportPersonBean.ObjectBean> exportPersons) {
        this.mActivity = activity;
        this.exportPersons = exportPersons;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout parameters
        // while leaving it to RecyclerView to add the view.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_rv_parkdetail_person_child_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is read at bind time, so rows show whatever the shared list holds when
        // RecyclerView asks for them.
        ExportPersonBean.ObjectBean person = exportPersons.get(position);
        holder.tvPersonName.setText(StringUtils.getIsEmptyString(person.getPeoplename()));
        // The shift (上午班/下午班/晚班) follows the hour of the log-in time.
        holder.tvShift.setText(DateUtils.getDateStringMonth(person.getLogintime()));
        holder.tvLoginTime.setText(StringUtils.getIsEmptyString(person.getLogintime()));
        holder.tvOffTime.setText(StringUtils.getIsEmptyString(person.getOfftime()));
        // Cash goes through getMoneyWithUnit, while the other three fees add the 元 unit themselves
        // after getIsEmptyString.
        holder.tvCashMoney.setText(StringUtils.getMoneyWithUnit(person.getTrueexpense()));
        holder.tvOnlineMoney.setText(StringUtils.getIsEmptyString(person.getOnlinepay()) + "元");
        holder.tvAppointmentMoney.setText(StringUtils.getIsEmptyString(person.getApaymoney()) + "元");
        holder.tvFreeMoney.setText(StringUtils.getIsEmptyString(person.getFreemoney()) + "元");
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the adapter never keeps a separate size.
        return exportPersons.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPersonName;
        TextView tvShift;
        TextView tvLoginTime;
        TextView tvOffTime;
        TextView tvCashMoney;
        TextView tvOnlineMoney;
        TextView tvAppointmentMoney;
        TextView tvFreeMoney;

        /**
         * Each row's eight views are looked up here once, so binding a recycled row makes no
         * findViewById calls.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvPersonName = itemView.findViewById(R.id.tv_person_name);
            tvShift = itemView.findViewById(R.id.tv_shift);
            tvLoginTime = itemView.findViewById(R.id.tv_login_time);
            tvOffTime = itemView.findViewById(R.id.tv_off_time);
            tvCashMoney = itemView.findViewById(R.id.tv_cash_money);
            tvOnlineMoney = itemView.findViewById(R.id.tv_online_money);
            tvAppointmentMoney = itemView.findViewById(R.id.tv_appointment_money);
            tvFreeMoney = itemView.findViewById(R.id.tv_free_money);
        }
    }
}
