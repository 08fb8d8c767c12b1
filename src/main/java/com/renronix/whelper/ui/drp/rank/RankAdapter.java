/*
 * Binds PerformanceVO items into RecyclerView rows showing topic, sales count and reward. The
 * dateType given at construction picks one row layout for all rows. Both layouts must contain the
 * three TextView ids that the holder looks up. setData replaces the contents in place and
 * refreshes the whole list.
 */
package com.renronix.whelper.ui.drp.rank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.PerformanceVO;
import com.renronix.whelper.ui.drp.NumberFormatUtil;
import com.renronix.whelper.ui.drp.rank.today.RankAct;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名适配器
 *
 */
public class RankAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;

    /**
     * Used here only as the Context for the inflater.
     */
    private RankAct rankAct;

    //数据
    private List<PerformanceVO> performances;

    private String dateType;

    public RankAdapter(RankAct rankAct, List<PerformanceVO> list, String dateType) {
        this.rankAct = rankAct;
        this.performances = list;
        this.dateType = dateType;
        inflater = LayoutInflater.from(rankAct);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Any value other than "today", including null, selects the item_rank_last layout.
        if ("today".equals(dateType)) {
            view = inflater.inflate(R.layout.item_rank, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_rank_last, parent, false);
        }
        return new RankItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankItemViewHolder viewHolder = (RankItemViewHolder) holder;
        viewHolder.getTopicView().setText(performances.get(position).getTopic());
        // Sales count uses optional decimals while reward always gets two decimals, both through
        // NumberFormatUtil.
        viewHolder.getSaleNumView().setText(String.valueOf(NumberFormatUtil.formatOptionalDecimals(performances.get(position).getSaleNumTotal())));
        viewHolder.getRewardView().setText(String.valueOf(NumberFormatUtil.formatTwoDecimals(performances.get(position).getRewardTotal())));
    }

    @Override
    public int getItemCount() {
        return performances == null ? 0 : performances.size();
    }

    public void setData(List<PerformanceVO> list) {
        // If the adapter was built with a null list, the first setData call creates a new one.
        if (this.performances == null) {
            this.performances = new ArrayList<>();
        }
        // The list passed to the constructor is the same object mutated here, so the caller's list
        // changes too; if setData is given that same list, clear empties it before addAll and no
        // rows remain.
        this.performances.clear();
        this.performances.addAll(list);
        // Refreshes the whole list without per-item change events.
        notifyDataSetChanged();
    }

    class RankItemViewHolder extends RecyclerView.ViewHolder {

        private TextView topicView;

        private TextView saleNumView;

        private TextView rewardView;

        public RankItemViewHolder(View itemView) {
            super(itemView);
            topicView = itemView.findViewById(R.id.rank_tv1);
            saleNumView = itemView.findViewById(R.id.rank_tv2);
            rewardView = itemView.findViewById(R.id.rank_tv3);
        }

        public TextView getTopicView() {
            return topicView;
        }

        public TextView getSaleNumView() {
            return saleNumView;
        }

        public TextView getRewardView() {
            return rewardView;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the row slot rather than the item after setData.
        return position;
    }
}
