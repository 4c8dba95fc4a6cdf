/*
 * Shows one row per parking-lot entry in a RecyclerView, with an optional header view placed
 * before them. The header shifts every data row down by one: getItemViewType, getItemCount and
 * getRealPosition all branch on whether mHeaderView is set, and onBindViewHolder uses
 * getRealPosition to map a row back to its parkListDatas index. Rows fill their TextViews with the
 * lot name, the free and total space counts and money figures formatted by StringUtils, and they
 * report clicks by data index to an optional listener.
 */
package com.lornetra.parkingmanage.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornetra.parkingmanage.Bean.MainContentBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.activity.MainActivity;
import com.lornetra.parkingmanage.utils.StringUtils;

import java.util.List;

public class RvMainContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "RvMainContentAdapter";
    /**
     * The adapter holds this list by reference, so the caller's later changes to it show only
     * after the adapter is notified.
     */
    private List<MainContentBean.ObjectBean.PListBean> parkListDatas;
    private OnItemClickListener mListener;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    /**
     * No method in this class clears this field, so once a header is set it stays.
     */
    private View mHeaderView;
    private MainActivity mainActivity;

    public RvMainContentAdapter(MainActivity mainActivity, List<MainContentBean.ObjectBean.PListBean> parkListDatas) {
        this.parkListDatas = parkListDatas;
        this.mainActivity = mainActivity;
    }

    public void setOnItemClickListener(OnItemClickListener li) {
        mListener = li;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces the extra row at position 0, which pushes every existing data row down by one.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the header row reuses mHeaderView, and every other row inflates its own layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_rv_main_content_item, parent, false);
            return new Holder(layout);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int type = getItemViewType(position);
        // The header has no data and its Holder fields were never bound, so it returns before any
        // setText.
        if (type == TYPE_HEADER) {
            return;
        }
        // Example: with a header, a row at layout position 3 reads parkListDatas index 2, and
        // without one it reads index 3.
        final int pos = getRealPosition(viewHolder);
        if (viewHolder instanceof Holder) {
            MainContentBean.ObjectBean.PListBean parkListData = parkListDatas.get(pos);
            Log.d(TAG, "onBindViewHolder: " + parkListData.getPname());
            Log.d(TAG, "onBindViewHolder" + ((Holder) viewHolder).tvParkName.toString());
            ((Holder) viewHolder).tvParkName.setText(parkListData.getPname());
            ((Holder) viewHolder).tvFreeParknum.setText(parkListData.getNumber());
            ((Holder) viewHolder).tvTotalParknum.setText("/" + parkListData.getZc_num());
            ((Holder) viewHolder).tvTotalMoney.setText("应收:" + StringUtils.getMoneyWithUnit(parkListData.getYs_sum0()));
            ((Holder) viewHolder).tvIndeedIncome.setText(StringUtils.getMoneyWithUnit(parkListData.getSs_sum0()));
            ((Holder) viewHolder).tvOnlineMoney.setText(StringUtils.getMoneyWithUnit(parkListData.getKj_sum0()));
            ((Holder) viewHolder).tvAppointmentMoney.setText(StringUtils.getMoneyWithUnit(parkListData.getYy_sum0()));
            ((Holder) viewHolder).tvFreeIncome.setText(StringUtils.getMoneyWithUnit(parkListData.getMf_sum0()));
            // The listener is attached only if it was set before this bind, and it captures pos
            // now, so rows bound earlier keep their old listener, or none, until they are rebound.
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
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // For example, five lots plus a header give six rows.
        return mHeaderView == null ? parkListDatas.size() : parkListDatas.size() + 1;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_park_name)
        TextView tvParkName;
        @BindView(R.id.tv_free_parknum)
        TextView tvFreeParknum;
        @BindView(R.id.tv_total_parknum)
        TextView tvTotalParknum;
        @BindView(R.id.tv_total_money)
        TextView tvTotalMoney;
        @BindView(R.id.tv_indeed_income)
        TextView tvIndeedIncome;
        @BindView(R.id.tv_online_money)
        TextView tvOnlineMoney;
        @BindView(R.id.tv_appointment_money)
        TextView tvAppointmentMoney;
        @BindView(R.id.tv_free_income)
        TextView tvFreeIncome;

        public Holder(View itemView) {
            super(itemView);
            // The header skips binding, so its fields stay null, and they are never read because
            // onBindViewHolder returns early for the header type.
            if (itemView == mHeaderView) {
                return;
            }
            ButterKnife.bind(this, itemView);
        }
    }
}
