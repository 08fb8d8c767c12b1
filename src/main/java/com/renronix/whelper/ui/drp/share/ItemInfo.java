/*
 * Holds one share option's drawable resource id and label; BaseShareFragment builds these and
 * ShareAdapter draws them.
 */
package com.renronix.whelper.ui.drp.share;

//分享item实体
public class ItemInfo {


    private int iconRes;
    private String title;


    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints the icon resource id under the key image.
        return "ItemInfo{" +
                "image='" + iconRes + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
