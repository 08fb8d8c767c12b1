package com.renronix.whelper.widget;

import android.content.Context;

/**
 * 下拉菜单：DcDropDownMenu 的条目为 Item 的用法。点击条目时先回调 popItemClick(T)，
 * 默认转给 popItemClick(DropMenuInterface)，子类覆盖其一即可。
 */
public abstract class DropDownMenu<T extends DropDownMenu.Item> extends DcDropDownMenu<T> {

    public DropDownMenu(Context context) {
        super(context);
    }

    @Override
    protected void popItemClick(T item) {
        popItemClick((DropMenuInterface) item);
    }

    protected void popItemClick(DropMenuInterface item) {
    }

    public interface Item extends DropMenuInterface {
    }
}
