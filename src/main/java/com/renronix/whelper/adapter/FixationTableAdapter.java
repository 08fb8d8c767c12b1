/*
 * Feeds a scrollable panel a grid whose row 0 holds column titles and whose column 0 is a fixed
 * goods column showing name and code, with data cells everywhere else. getItemViewType sorts each
 * (row, column) into one of four types. onCreateViewHolder inflates the fixed-column layout for
 * types 0 and 4 and the info layout for the rest, and onBindViewHolder sends each type to its bind
 * method. titles, cells and fixations are read at row minus 1 and column minus 1, because row 0
 * and column 0 are taken by the title row and the fixed column. Cell taps are passed on through
 * the optional listener.
 */
package com.renronix.whelper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.promotion.Fixation;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定列的表格adapter
 */

public class FixationTableAdapter extends PanelAdapter {

    /**
     * Fixed-column entries, one per data row; entry i is shown on panel row i + 1, so it should
     * line up with cells.get(i).
     */
    private List<Fixation> fixations = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Row-major data: cells.get(r).get(c) is drawn at panel row r + 1, column c + 1, so each inner
     * list should hold titles.size() entries.
     */
    private List<List<String>> cells = new ArrayList<>();
    /**
     * Read only when a fixed-column holder is created, so changing it later does not relabel
     * holders that already exist.
     */
    private boolean showHeader;
    private FixationCellClickListener listener;


    @Override
    public int getRowCount() {
        // One extra row for the title row; three data rows make four panel rows.
        return cells.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return titles.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // Type 4, the top-left corner, has nothing to bind; its labels come from the holder
        // constructor when showHeader is set.
        switch (getItemViewType(row, column)) {
            case 0:
                bindFixationRow(row, ((FixationViewHolder) holder));
                break;
            case 1:
                bindTitleRow(column, ((PromotionGuestViewHolder) holder));
                break;
            case 4:

                break;
            case 2:
                bindCellRow(row, column, ((PromotionGuestViewHolder) holder));
                break;
            default:
                bindCellRow(row, column, (PromotionGuestViewHolder) holder);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            case 4:
                return new FixationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_table_fixation, parent, false), showHeader);
            case 1:
            case 2:
                return new PromotionGuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_table_info, parent, false));
            default:
                return new PromotionGuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_table_info, parent, false));
        }

    }

    private void bindFixationRow(int row, FixationViewHolder fixationViewHolder) {
        // Row is at least 1 here, because row 0 in column 0 is type 4; row 1 reads
        // fixations.get(0).
        Fixation data = fixations.get(row - 1);
        int background = 0;
        if (data != null && row > 0) {
            // Even rows get bg_white_deiv_stroke and odd rows bg_white_gray_stroke, the same
            // choice bindCellRow makes, so a row's fixed part and its cells alternate together.
            if (row%2 == 0){
                background = R.drawable.bg_white_deiv_stroke;
            }else {
                background = R.drawable.bg_white_gray_stroke;
            }
            fixationViewHolder.nameView.setText(data.getGoodName());
            fixationViewHolder.codeView.setText(data.getGoodCode());
            fixationViewHolder.codeLayout.setBackgroundResource(background);
            fixationViewHolder.nameLayout.setBackgroundResource(background);

        }

    }

    private void bindTitleRow(int column, PromotionGuestViewHolder guestNameViewHolder) {
        String data = titles.get(column - 1);
        if (column > 0) {
            guestNameViewHolder.guestNameView.setText(data);
        }
    }

    private void bindCellRow(final int row, final int column, PromotionGuestViewHolder guestNameViewHolder) {
        guestNameViewHolder.itemRoot.setBackgroundResource(row%2 == 0?R.drawable.bg_white_deiv_stroke:R.drawable.bg_white_gray_stroke);
        if (listener != null) {
            // The listener captures the row and column of this bind, so the callback gets panel
            // coordinates; subtract 1 from each to index cells.
            guestNameViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCellClick(row, column, v);
                }
            });
        }
        // Example: row 2, column 3 shows cells.get(1).get(2).
        String data = cells.get(row - 1).get(column - 1);
        guestNameViewHolder.guestNameView.setText(data);
    }

    public void setCellClickListener(FixationCellClickListener listener) {
        this.listener = listener;
    }

    public void setFixations(List<Fixation> fixations){
        // Setters keep the caller's list reference and do not redraw the panel.
        this.fixations=fixations;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public void setCells(List<List<String>> cells) {
        this.cells = cells;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Checks run corner first, then the rest of column 0, then the rest of row 0: (0,0) is 4,
        // (3,0) is 0, (0,2) is 1 and (3,2) is 2.
        if (column == 0 && row == 0) {
            return 4;
        } else if (column == 0) {
            return 0;
        } else if (row == 0) {
            return 1;
        }
        return 2;
    }

    private static class FixationViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView codeView;
        LinearLayout codeLayout;
        LinearLayout nameLayout;
        View itemRoot;

        FixationViewHolder(View itemView, boolean showHeader) {
            super(itemView);
            itemRoot = itemView;
            nameView = (TextView) itemView.findViewById(R.id.good_name);
            codeView = (TextView) itemView.findViewById(R.id.good_code);
            codeLayout = (LinearLayout) itemView.findViewById(R.id.good_code_lay);
            nameLayout = (LinearLayout) itemView.findViewById(R.id.good_name_lay);

            // Fixed-column rows share this holder; bindFixationRow replaces these labels, so only
            // the corner keeps them.
            if (showHeader) {
                nameView.setText("门店名称");
                codeView.setText("门店编码");
            }
        }
    }

    private static class PromotionGuestViewHolder extends RecyclerView.ViewHolder {

        TextView guestNameView;
        View itemRoot;

        PromotionGuestViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            guestNameView = (TextView) itemView.findViewById(R.id.guest_name);
        }
    }

    public interface FixationCellClickListener {
        void onCellClick(int row, int column, View view);
    }
}
