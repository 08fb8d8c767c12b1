/*
 * Serializable record of one compensation entry: number, description, type, images and the user
 * who made it. The first four have setters, while img, userName and userNo have only getters.
 */
package com.renronix.whelper.entity.dc;

import java.io.Serializable;
import java.util.ArrayList;

public class CompensationBean implements Serializable {
    private String comNum;
    private String comDesc;
    private String comType;
    /**
     * Declared as ArrayList rather than List, which keeps the field's type serializable. setImgs
     * stores the given list itself, so later changes by the caller show here.
     */
    private ArrayList<String> imgs;
    private String img;
    private String userName;
    private String userNo;

    public String getComNum() {
        return comNum;
    }

    public void setComNum(String comNum) {
        this.comNum = comNum;
    }

    public String getComDesc() {
        return comDesc;
    }

    public void setComDesc(String comDesc) {
        this.comDesc = comDesc;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public String getImg() {
        return img;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }
}
