package com.renronix.whelper.widget;

import android.content.Context;
import android.view.View;

/**
 * 下拉菜单：条目为 Item 的 DcDropDownMenu。点击条目回调 popItemClick(DropMenuInterface)，
 * 默认再转给 popItemClick(T)，子类覆盖其一即可。
 */
public abstract class DropDownMenu<T extends DropDownMenu.Item> extends DcDropDownMenu {

    public DropDownMenu(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void popItemClick(DropMenuInterface item) {
        popItemClick((T) item);
    }

    protected void popItemClick(T item) {
    }

    /** Drops the menu right below the anchor, shifted by offset px on both axes. */
    public void show(View anchor, int offset) {
        showAsDropDown(anchor, offset, offset);
    }

    /** The listener hears each closing of the menu: an item chosen, a touch outside or back. */
    public void setOnDropMenuDismissListener(final OnDropMenuDismissListener listener) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                listener.onDropMenuDismiss();
            }
        });
    }

    public interface OnDropMenuDismissListener {
        void onDropMenuDismiss();
    }

    public interface Item extends DropMenuInterface {
    }
}
