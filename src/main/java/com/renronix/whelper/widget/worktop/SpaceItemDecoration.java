/*
 * Gives every RecyclerView item the same inset of half the space on all four sides, so two
 * neighbouring items sit one full space apart.
 */
package com.renronix.whelper.widget.worktop;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项四周各留出半个间距，相邻两项之间即为 space 像素
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: a space of 9 gives 4 per side, so neighbours end up 8 apart.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
