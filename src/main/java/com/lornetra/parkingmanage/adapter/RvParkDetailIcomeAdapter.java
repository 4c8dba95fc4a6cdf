/*
 * Shows per-exit income rows on the park detail screen, with an optional header view in front.
 * When a header is set it takes adapter position 0: getItemCount adds one and getRealPosition
 * subtracts one to map a row back into the exit list. The header holder skips the view lookups and
 * is never bound. Clicks report the list index, not the adapter position.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetra.parkingmanage.Bean.IncomeBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.ParkDetailActivity;
import com.lornetra.parkingmanage.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 停车场详情界面
 * 出口收入详情adapter
 */

public class RvParkDetailIcomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> mDatas = new ArrayList<>();
    private List<IncomeBean.ObjectBean.CkListBean> ckListDatas;
    private ParkDetailActivity parkDetailActivity;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HEADER = 0;
    private View mHeaderView;
    private OnItemClickListener mListener;

    public RvParkDetailIcomeAdapter(ParkDetailActivity activity, List<IncomeBean.ObjectBean.CkListBean> ck_list) {
        parkDetailActivity = activity;
        ckListDatas = ck_list;
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces one item inserted at position 0, matching the extra item getItemCount now
        // reports.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void addDatas(ArrayList<String> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row.
        if (mHeaderView == null)
            return TYPE_NORMAL;
        if (position == 0)
            return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Holder holder = null;
        // The header holder wraps the caller's header view itself instead of an inflated layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new Holder(mHeaderView);
        } else {
            View layout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_rv_parkdetail_income_item, parent, false);
            holder = new Holder(layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header holder's text fields are null, so binding must stop here.
        if (getItemViewType(position) == TYPE_HEADER)
            return;
        // Example: with a header and three exits, adapter position 2 maps to list index 1.
        final int pos = getRealPosition(viewHolder);
        if (viewHolder instanceof Holder) {
            final IncomeBean.ObjectBean.CkListBean ckListBean = ckListDatas.get(pos);
            ((Holder) viewHolder).tvExportName.setText(ckListBean.getCk_name());
            ((Holder) viewHolder).tvShouldIncome.setText("应收:" + StringUtils.getMoneyWithUnit(ckListBean.getYs_sum0()));
            ((Holder) viewHolder).tvIndeedIncome.setText(StringUtils.getMoneyWithUnit(ckListBean.getSs_sum0()));
            ((Holder) viewHolder).tvInternetIncome.setText(StringUtils.getMoneyWithUnit(ckListBean.getKj_sum0()));
            ((Holder) viewHolder).tvAppointIncome.setText(StringUtils.getMoneyWithUnit(ckListBean.getYy_sum0()));
            ((Holder) viewHolder).tvFreeIncome.setText(StringUtils.getMoneyWithUnit(ckListBean.getMf_sum0()));
            // A listener is attached only if one was set before this bind, and it reports the list
            // index captured at bind time.
            if (mListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(pos);
                    }
                });
            }
        }
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position, which the layout pass has just set for the row being bound.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Example: three exits plus a header give four items.
        return mHeaderView == null ? ckListDatas.size() : ckListDatas.size() + 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tvExportName;
        TextView tvShouldIncome;
        TextView tvIndeedIncome;
        TextView tvInternetIncome;
        TextView tvAppointIncome;
        TextView tvFreeIncome;

        public Holder(View itemView) {
            super(itemView);
            // The header is a view supplied by the caller and has no lookups done on it, so its
            // fields stay null.
            if (itemView == mHeaderView) {
                return;
            }
            tvExportName = itemView.findViewById(R.id.tv_export_name);
            tvShouldIncome = itemView.findViewById(R.id.tv_should_income);
            tvIndeedIncome = itemView.findViewById(R.id.tv_indeed_income);
            tvInternetIncome = itemView.findViewById(R.id.tv_internet_income);
            tvAppointIncome = itemView.findViewById(R.id.tv_appointment_income);
            tvFreeIncome = itemView.findViewById(R.id.tv_free_income);
        }

    }

    public interface OnItemClickListener {
        /**
         * recyclerView的item点击事件监听器
         *
         * @param position 点击的数据位置（不含头部）
         */
        void onItemClick(int position);
    }
}
