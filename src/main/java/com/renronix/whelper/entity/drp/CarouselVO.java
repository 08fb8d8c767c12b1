/*
 * Read-only pair of strings, a picture path and a picture link, which nothing in the class
 * assigns.
 */
package com.renronix.whelper.entity.drp;

public class CarouselVO {
    private String picPath;
    private String picLink;

    public String getPicPath() {
        return picPath;
    }

    public String getPicLink() {
        return picLink;
    }
}
