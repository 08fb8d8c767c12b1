package com.renronix.whelper.widget;

import android.content.Context;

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

    public interface Item extends DropMenuInterface {
    }
}
