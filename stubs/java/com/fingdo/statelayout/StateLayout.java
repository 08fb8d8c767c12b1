// Stand-in for StateLayout's StateLayout: shows either its own content or a view it is given (e.g. a load-error view).
package com.fingdo.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StateLayout extends FrameLayout {

    private View customView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides any custom view and shows the children of the layout again. */
    public void showContentView() {
        if (customView != null) {
            removeView(customView);
            customView = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
    }

    /** Hides the children of the layout and shows this view over the whole layout instead. */
    public void showCustomView(View view) {
        if (customView != null && customView != view) {
            removeView(customView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        if (view.getParent() != this) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        view.setVisibility(VISIBLE);
        customView = view;
    }
}
