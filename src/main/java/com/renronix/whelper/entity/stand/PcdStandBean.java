/*
 * Carries one stand record as a serializable bean. It has single string fields such as standNo,
 * pcdNo, standCode, oper, puunit, theme, pcdType and imgUrl, plus list fields for several pcdNo
 * values, image info strings and merch rows. Every accessor reads or writes its field directly, so
 * lists come back as the same references that were set, or null until set.
 */
package com.renronix.whelper.entity.stand;

import com.renronix.whelper.entity.goods.BaseBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable is added on top of BaseBean, so the List and Map objects passed to the setters must
 * themselves be serializable for the bean to serialize.
 */
public class PcdStandBean extends BaseBean implements Serializable {
    private String standNo;
    private String pcdNo;
    private String siteTmpl;
    private String standCode;
    private String oper;
    private String puunit;
    private String theme;
    private String pcdType;
    private String pcdNum;
    private String imgUrl;

    /**
     * Sits beside the single pcdNo field, and nothing here keeps the two in step.
     */
    private List<String> pcdNoList;
    private List<String> imgInfoList;
    /**
     * Each merch entry is a loose string-to-string map rather than a typed bean, so key names are
     * agreed between writer and reader and are not checked here.
     */
    private List<Map<String, String>> merchList;

    public String getStandNo() {
        return standNo;
    }

    public void setStandNo(String standNo) {
        this.standNo = standNo;
    }

    public String getPcdNo() {
        return pcdNo;
    }

    public void setPcdNo(String pcdNo) {
        this.pcdNo = pcdNo;
    }

    public String getSiteTmpl() {
        return siteTmpl;
    }

    public void setSiteTmpl(String siteTmpl) {
        this.siteTmpl = siteTmpl;
    }

    public String getStandCode() {
        return standCode;
    }

    public void setStandCode(String standCode) {
        this.standCode = standCode;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getPuunit() {
        return puunit;
    }

    public void setPuunit(String puunit) {
        this.puunit = puunit;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getPcdType() {
        return pcdType;
    }

    public void setPcdType(String pcdType) {
        this.pcdType = pcdType;
    }

    public String getPcdNum() {
        return pcdNum;
    }

    public void setPcdNum(String pcdNum) {
        this.pcdNum = pcdNum;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<String> getPcdNoList() {
        return pcdNoList;
    }

    public void setPcdNoList(List<String> pcdNoList) {
        this.pcdNoList = pcdNoList;
    }

    public List<String> getImgInfoList() {
        return imgInfoList;
    }

    public void setImgInfoList(List<String> imgInfoList) {
        this.imgInfoList = imgInfoList;
    }

    public List<Map<String, String>> getMerchList() {
        return merchList;
    }

    public void setMerchList(List<Map<String, String>> merchList) {
        this.merchList = merchList;
    }
}
