/*
 * Shows one of two fixed title arrays from AppConstants as a grid of cells, chosen by isTime in
 * the constructor. selectedPosition marks one cell, and each bind sets that cell's selected state.
 * A tap stores the tapped position, redraws every cell and then tells the optional
 * RvItemClickListener.
 */
package com.lornetra.parkingmanage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.RvItemClickListener;

/**
 * Choice grid of the park detail drawer: the time titles (isTime) or the fee titles, one of them
 * selected. A tap selects the cell first, then calls the listener.
 */
public class RvParkDetailScreenAdapter extends RecyclerView.Adapter<RvParkDetailScreenAdapter.ViewHolder> {

    private Context mContext;
    private String[] titles;
    /**
     * Starts at 0, so the first title shows as selected until another is chosen.
     */
    private int selectedPosition;
    private RvItemClickListener mItemClickListener;

    public RvParkDetailScreenAdapter(Context context, boolean isTime) {
        this.mContext = context;
        this.titles = isTime ? AppConstants.PARKDETAIL_SCREENING_RIGHT_TITLE : AppConstants.PARKDETAIL_SCREENING_FEES_RIGHT_TITLE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_rv_parkdetail_screen_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvScreen.setText(titles[position]);
        // setSelected switches the cell's selected state, which the cell's drawables can react to.
        holder.tvScreen.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition gives the row's position at tap time, not the position
                // captured when the listener was set.
                int clickedPosition = holder.getAdapterPosition();
                setSelectedPosition(clickedPosition);
                refreshSelectStatus();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(v, clickedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public void setOnItemClickListener(RvItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index; callers must call refreshSelectStatus to redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Redraws every cell so only the selected one shows as selected.
     */
    public void refreshSelectStatus() {
        // Every cell is rebound, which clears the old selection and sets the new one in one pass.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvScreen;

        ViewHolder(View itemView) {
            super(itemView);
            tvScreen = itemView.findViewById(R.id.tv_screen);
        }
    }
}
