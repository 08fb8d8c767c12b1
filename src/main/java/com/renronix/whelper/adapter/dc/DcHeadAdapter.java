/*
 * Header row holder for an expandable goods group: it caches the row's text views, two
 * ThreeParagraphView panels, a status icon and a commit view, and restyles the top block when the
 * group opens or closes. The ExpandableListView given to the constructor is used only as the
 * Context for converting dp padding to pixels. Expanding swaps in a layered background, a larger
 * bottom padding and an up arrow and hides the blank spacer; collapsing swaps in a border
 * background and a down arrow and shows the spacer again. This holder sets no click listeners
 * itself.
 */
package com.renronix.whelper.adapter.dc;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.widget.expandableview.ExpandableListView;
import com.renronix.whelper.widget.expandableview.HeaderViewHolder;
import com.renronix.widgets.ThreeParagraphView;

/**
 * Package: com.renronix.whelper.adapter.dc
 */
public class DcHeadAdapter extends HeaderViewHolder {

    private TextView nameText;
    private TextView barText;
    private TextView skuText;
    private TextView numsText;
    private ThreeParagraphView standardPanel;
    private ThreeParagraphView numsPanel;
    private TextView obdIdText;
    private TextView obdItemIdText;
    private TextView commitText;
    private View blankView;
    private TextView dropText;
    private ImageView statusIcon;
    private Drawable arrowUpDrawable;
    private Drawable arrowDownDrawable;
    /**
     * Kept only for its Context, which the two state callbacks need for their dp-to-pixel
     * conversions.
     */
    private final ExpandableListView expandableList;
    private RelativeLayout topLayout;

    public DcHeadAdapter(View view, ExpandableListView expandableList) {
        super(view);
        dropText = view.findViewById(R.id.id_tv_drop);
        commitText = view.findViewById(R.id.id_tv_commit);
        blankView = view.findViewById(R.id.id_view_blank);

        topLayout =  view.findViewById(R.id.id_rl_top);
        nameText = view.findViewById(R.id.id_tv_name);
        barText = view.findViewById(R.id.id_tv_bar);
        skuText = view.findViewById(R.id.id_tv_sku);
        obdIdText = view.findViewById(R.id.id_tv_obdId);
        obdItemIdText = view.findViewById(R.id.id_tv_obdItemId);
        numsText = view.findViewById(R.id.id_tv_nums);
        standardPanel = view.findViewById(R.id.id_st_standard);
        numsPanel = view.findViewById(R.id.id_st_nums);
        statusIcon =view.findViewById(R.id.id_iv_status);
        this.expandableList = expandableList;

        // Both arrows are loaded once per holder and reused on every state change instead of being
        // reloaded.
        arrowUpDrawable = view.getResources().getDrawable(R.drawable.arrow_up);
        arrowDownDrawable = view.getResources().getDrawable(R.drawable.arrow_down);
    }

    @Override
    public void onGroupExpanded() {
        // The background is set before the padding because a background drawable can carry its own
        // padding, which replaces the view's; setting padding afterwards keeps 15, 10, 15 and 13
        // dp.
        topLayout.setBackgroundResource(R.drawable.dg_dc_head_layer);
        // The (int) cast drops any fraction of each converted value, for example 19.5 px becomes
        // 19 px. The expanded bottom padding is 13 dp, against 10 dp when collapsed.
        topLayout.setPadding((int) CommonUtil.dp2px(expandableList.getContext(),15), (int) CommonUtil.dp2px(expandableList.getContext(),10), (int) CommonUtil.dp2px(expandableList.getContext(),15), (int)CommonUtil.dp2px(expandableList.getContext(),13));
        blankView.setVisibility(View.GONE);
        // setCompoundDrawables sizes the drawable by its current bounds, so they are set to its
        // minimum width and height first; the arrow then goes in the right-hand slot.
        arrowUpDrawable.setBounds(0, 0, arrowUpDrawable.getMinimumWidth(), arrowUpDrawable.getMinimumHeight());
        dropText.setCompoundDrawables(null,null,arrowUpDrawable,null);
    }

    @Override
    public void onGroupCollapsed() {
        // Collapsed state mirrors onGroupExpanded: border background, 10 dp bottom padding, down
        // arrow with the same bounds step, and the blank spacer shown again.
        topLayout.setBackgroundResource(R.drawable.bg_border_image);
        topLayout.setPadding((int) CommonUtil.dp2px(expandableList.getContext(),15), (int) CommonUtil.dp2px(expandableList.getContext(),10), (int) CommonUtil.dp2px(expandableList.getContext(),15), (int)CommonUtil.dp2px(expandableList.getContext(),10));
        arrowDownDrawable.setBounds(0, 0, arrowDownDrawable.getMinimumWidth(), arrowDownDrawable.getMinimumHeight());
        dropText.setCompoundDrawables(null,null,arrowDownDrawable,null);
        blankView.setVisibility(View.VISIBLE);
    }

    public ImageView getStatusIcon() {
        return statusIcon;
    }

    public TextView getName() {
        return nameText;
    }

    public TextView getBar() {
        return barText;
    }

    public TextView getSku() {
        return skuText;
    }

    public TextView getNums() {
        return numsText;
    }

    public ThreeParagraphView getStandardPanel() {
        return standardPanel;
    }

    public ThreeParagraphView getNumsPanel() {
        return numsPanel;
    }

    public TextView getDrop() {
        return dropText;
    }

    public TextView getObdId() {
        return obdIdText;
    }

    public TextView getObdItemId() {
        return obdItemIdText;
    }

    public TextView getCommit() {
        return commitText;
    }
}
