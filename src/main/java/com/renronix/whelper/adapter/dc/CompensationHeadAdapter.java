/*
 * Header row holder for an expandable group: it caches the row's text views, a drop icon and a
 * blank spacer view, and changes their look when the group opens or closes. Tapping the drop icon
 * asks the ExpandableListView passed in to toggle the group at groupPosition. The onGroupExpanded
 * and onGroupCollapsed callbacks swap the arrow image and the spacer's visibility to match. The
 * getters give the binding code the text views to fill.
 */
package com.renronix.whelper.adapter.dc;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renronix.whelper.R;
import com.renronix.whelper.widget.expandableview.ExpandableListView;
import com.renronix.whelper.widget.expandableview.HeaderViewHolder;

/**
 * 物流申偿类
 * Package: com.renronix.whelper.adapter.dc
 */
public class CompensationHeadAdapter extends HeaderViewHolder {

    private TextView dateText;
    private TextView nameText;
    private TextView noText;
    private ImageView dropIcon;
    private TextView updateText;
    private View blankView;
    private TextView statusText;

    private Drawable arrowUpDrawable;
    private Drawable arrowDownDrawable;

    /**
     * groupPosition is captured by the click listener when the holder is built, so a tap toggles
     * that same group index for the whole life of this holder.
     */
    public CompensationHeadAdapter(View view, final int groupPosition, final ExpandableListView expandableList) {
        super(view);
        dropIcon = view.findViewById(R.id.id_iv_drop);
        updateText = view.findViewById(R.id.id_tv_update);
        blankView = view.findViewById(R.id.id_view_blank);

        dateText = view.findViewById(R.id.id_compensation_date);
        nameText = view.findViewById(R.id.id_compensation_name);
        noText = view.findViewById(R.id.id_compensation_no);
        statusText = view.findViewById(R.id.id_compensation_status);

        arrowUpDrawable = view.getResources().getDrawable(R.drawable.arrow_up);
        arrowDownDrawable = view.getResources().getDrawable(R.drawable.arrow_down);

        dropIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandableList.onGroupClicked(groupPosition);
            }
        });
    }

    @Override
    public void onGroupExpanded() {
        // When expanded, the spacer is removed so the header sits against its child rows and the
        // arrow points up; onGroupCollapsed restores the down arrow and the spacer.
        blankView.setVisibility(View.GONE);
        dropIcon.setImageResource(R.drawable.arrow_up);
    }

    @Override
    public void onGroupCollapsed() {
        dropIcon.setImageResource(R.drawable.arrow_down);
        blankView.setVisibility(View.VISIBLE);
    }

    public TextView getDate() {
        return dateText;
    }

    public TextView getName() {
        return nameText;
    }

    public TextView getNo() {
        return noText;
    }

    public ImageView getDrop() {
        return dropIcon;
    }

    public TextView getUpdate() {
        return updateText;
    }

    public TextView getStatus() {
        return statusText;
    }
}
