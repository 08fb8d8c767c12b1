/*
 * Feeds a scrollable panel a grid with a title row on top and a fixed left column showing each
 * site's number, code and name, with data cells elsewhere. getItemViewType sorts every (row,
 * column) into corner, fixed column, title row or cell. onCreateViewHolder builds the three-field
 * fixed holder for the corner and fixed column, and a one-text holder on the promotion info layout
 * for the rest. sites, titles and cells are read at index minus 1, since row 0 and column 0 hold
 * the headers. Cell taps go to the optional SiteCellClickListener with the panel's own row and
 * column.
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
import com.renronix.whelper.entity.commodity.SiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 固定列的表格adapter
 */

public class SiteTableAdapter extends PanelAdapter {

    /**
     * Entry i fills the fixed column on panel row i + 1 and should match cells.get(i).
     */
    private List<SiteBean> sites = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<List<String>> cells = new ArrayList<>();
    /**
     * Read only when a fixed holder is created, so it must be set before the panel builds its
     * views.
     */
    private boolean showHeader;
    private SiteCellClickListener listener;


    @Override
    public int getRowCount() {
        // The title row plus one row per inner list; two data rows make three panel rows.
        return cells.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // The fixed column plus one column per title.
        return titles.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        switch (getItemViewType(row, column)) {
            case 0:
                bindSiteRow(row, ((SiteViewHolder) holder));
                break;
            case 1:
                bindTitleRow(column, ((SiteGuestViewHolder) holder));
                break;
            // The corner has no data; its labels come from the SiteViewHolder constructor.
            case 4:

                break;
            case 2:
                bindCellRow(row, column, ((SiteGuestViewHolder) holder));
                break;
            default:
                bindCellRow(row, column, (SiteGuestViewHolder) holder);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
            case 4:
                return new SiteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_commodity_table_fixation, parent, false), showHeader);
            case 1:
            case 2:
                return new SiteGuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_table_info, parent, false));
            default:
                return new SiteGuestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_table_info, parent, false));
        }

    }

    /*门店序号、编码、名称*/
    private void bindSiteRow(int row, SiteViewHolder siteViewHolder) {
        // Row is at least 1 here, since (0,0) is the corner type; row 1 reads sites.get(0).
        SiteBean data = sites.get(row - 1);
        int background = 0;
        if (data != null && row > 0) {
            // Uses the same even/odd choice as bindCellRow, so a row's fixed part and its cells
            // alternate together; all three fixed boxes get the same drawable.
            if (row%2 == 0){
                background = R.drawable.bg_white_deiv_stroke;
            }else {
                background = R.drawable.bg_white_gray_stroke;
            }
            siteViewHolder.idView.setText(data.getId());
            siteViewHolder.codeView.setText(data.getSiteNo());
            siteViewHolder.nameView.setText(data.getSiteName());

            siteViewHolder.idLayout.setBackgroundResource(background);
            siteViewHolder.codeLayout.setBackgroundResource(background);
            siteViewHolder.nameLayout.setBackgroundResource(background);

        }

    }

    private void bindTitleRow(int column, SiteGuestViewHolder siteGuestViewHolder) {
        // Column is at least 1 for the title type, so column 1 shows titles.get(0).
        String data = titles.get(column - 1);
        if (column > 0) {
            siteGuestViewHolder.guestNameView.setText(data);
        }
    }

    private void bindCellRow(final int row, final int column, SiteGuestViewHolder siteGuestViewHolder) {
        siteGuestViewHolder.itemRoot.setBackgroundResource(row%2==0?R.drawable.bg_white_deiv_stroke : R.drawable.bg_white_gray_stroke);
        if (listener != null) {
            // Captures this bind's row and column, so the callback gets panel coordinates, not
            // list indexes; subtract 1 from each to reach cells.
            siteGuestViewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCellClick(row, column, v);
                }
            });
        }
        // Example: row 3, column 1 shows cells.get(2).get(0).
        String data = cells.get(row - 1).get(column - 1);
        siteGuestViewHolder.guestNameView.setText(data);
    }

    public void setSites(List<SiteBean> sites) {
        // Setters store the given list reference and do not redraw the panel.
        this.sites = sites;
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
        // (0,0) is 4, (2,0) is 0, (0,5) is 1 and (2,5) is 2.
        if (column == 0 && row == 0) {
            return 4;
        } else if (column == 0) {
            return 0;
        } else if (row == 0) {
            return 1;
        }
        return 2;
    }

    private static class SiteViewHolder extends RecyclerView.ViewHolder {

        TextView idView;
        TextView codeView;
        TextView nameView;
        LinearLayout idLayout;
        LinearLayout codeLayout;
        LinearLayout nameLayout;
        View itemRoot;

        SiteViewHolder(View itemView, boolean showHeader) {
            super(itemView);
            itemRoot = itemView;
            idView = (TextView) itemView.findViewById(R.id.site_id);
            codeView = (TextView) itemView.findViewById(R.id.site_code);
            nameView = (TextView) itemView.findViewById(R.id.site_name);
            idLayout = (LinearLayout) itemView.findViewById(R.id.site_id_lay);
            codeLayout = (LinearLayout) itemView.findViewById(R.id.site_code_lay);
            nameLayout = (LinearLayout) itemView.findViewById(R.id.site_name_lay);
            // Fixed-column rows share this holder; bindSiteRow replaces these labels, so only the
            // corner keeps them.
            if (showHeader) {
                idView.setText("序号");
                codeView.setText("门店编码");
                nameView.setText("门店名称");
            }
        }
    }

    private static class SiteGuestViewHolder extends RecyclerView.ViewHolder {

        TextView guestNameView;
        View itemRoot;

        SiteGuestViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            guestNameView = (TextView) itemView.findViewById(R.id.guest_name);
        }
    }

    public interface SiteCellClickListener {
        void onCellClick(int row, int column, View view);
    }
}
