/*
 * Picker options: menu type, camera type, an int length and an int duration. Only duration can be
 * changed after creation.
 */
package com.renronix.whelper.entity.h5;

public class ImagePickerBean {
    private String menuType;
    private String cameraType;
    private int length;
    private int duration;

    public String getMenuType() {
        return menuType;
    }

    public String getCameraType() {
        return cameraType;
    }

    public int getLength() {
        return length;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
