/*
 * Read-only banner entry: image URL, news URL, news title, and isAppTitle kept as a string rather
 * than a boolean.
 */
package com.renronix.whelper.entity.index;

public class BannerImageBean {
    private String imgUrl;
    private String newsUrl;
    private String newsTitle;
    private String isAppTitle;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getIsAppTitle() {
        return isAppTitle;
    }
}
