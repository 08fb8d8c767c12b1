package com.renronix.whelper.entity.general;

import com.renronix.lib.helper.LMultiItem;

public class PalletStep implements LMultiItem {
    private String title;
    private String message;
    private int itemType;

    /**
     * A step row (291); message is the step's time and person, blank while the step is not done.
     */
    public PalletStep(String title, String message) {
        this.title = title;
        this.message = message;
        this.itemType = 291;
    }

    public PalletStep(String title, int itemType) {
        this.title = title;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOverStep() {
        return message != null && message.trim().length() > 0;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
