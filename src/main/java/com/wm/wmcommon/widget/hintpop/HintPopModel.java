package com.wm.wmcommon.widget.hintpop;

/**
 * One row of HintPopupWindow: its text and its icon.
 */
public class HintPopModel {

    private String message;
    private int imageId;

    public HintPopModel(String message, int imageId) {
        this.message = message;
        this.imageId = imageId;
    }

    public String getMessage() {
        return message;
    }

    public int getImageId() {
        return imageId;
    }
}
