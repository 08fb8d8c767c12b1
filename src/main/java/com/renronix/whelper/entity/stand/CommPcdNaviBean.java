/*
 * Keeps the navigation state for maintaining 堆位 entries: option lists for each filter, the value
 * currently picked for each one, and the codes that already exist. Most option entries have the
 * form code-label, so getWhere cuts out the code to send and the get...Name methods turn a code
 * back into its label. The constructor that takes a flag fills the fixed lists from EnumConst,
 * while the remaining lists arrive through setters. reInit clears the per-stand state, getNewPcdNo
 * proposes the next code from pcdNoList, and cloneWhere copies only the current selections.
 */
package com.renronix.whelper.entity.stand;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 堆位维护导航实体类
 *
 */
public class CommPcdNaviBean implements Serializable {
    /**
     * aktnrList, operList, puunitList, absortList and pcdStandList are filled only by their
     * setters, so they stay null in every instance until set.
     */
    private List<String> aktnrList;
    private List<String> operList;
    private List<String> promoTypeList;
    private List<String> puunitList;
    private List<String> themeList;
    private List<String> absortList;
    private List<String> siteTmplList;
    private List<String> pcdTypeList;
    private List<String> pcdNumList;
    private List<String> pcdNoList;
    private List<String> imgInfoList;
    private List<String> imgUrlList;
    private List<Map<String, String>> merchList;
    private List<Map<String, String>> pcdStandList;
    /**
     * The eleven current selections start as empty strings rather than null, and cloneWhere copies
     * exactly these eleven values.
     */
    private String curStandNo = "";
    private String curAktnr = "";
    private String curOper = "";
    private String curPuunit = "";
    private String curTheme = "";
    private String curAbsort = "";
    private String curMerchCode = "";
    private String curSiteTmpl = "";
    private String curPcdType = "";
    private String curPcdNum = "";
    private String curPcdNo = "";
    private boolean isInited = false;

    /**
     * Leaves every list null; within this class only cloneWhere uses it, so a clone holds
     * selections but no option lists.
     */
    public CommPcdNaviBean() {
    }

    /**
     * Builds the fixed lists from EnumConst and creates empty pcdNoList, imgInfoList, imgUrlList
     * and merchList, which reInit and getImgUrlList later clear. With init true, themeList and
     * pcdTypeList get an empty first entry, so their labels start at index 1; for example,
     * pcdTypeList then has five items (blank, P, T, PT, L) instead of four.
     */
    public CommPcdNaviBean(boolean init) {
        siteTmplList = new ArrayList<String>();
        siteTmplList.add(EnumConst.SITE_TMPL_BIG);
        siteTmplList.add(EnumConst.SITE_TMPL_MEDIUM);
        siteTmplList.add(EnumConst.SITE_TMPL_SMALL);
        siteTmplList.add(EnumConst.SITE_TMPL_SMALL_SIX);
        siteTmplList.add(EnumConst.SITE_TMPL_BC);
        promoTypeList = new ArrayList<>();
        promoTypeList.add(EnumConst.PCD_PROMO_TYPE_1);
        promoTypeList.add(EnumConst.PCD_PROMO_TYPE_2);
        themeList = new ArrayList<String>();
        if (init) {
            themeList.add("");
        }
        themeList.add(EnumConst.THEME_HY);
        themeList.add(EnumConst.THEME_QD);
        themeList.add(EnumConst.THEME_ZH);
        themeList.add(EnumConst.THEME_BH);
        pcdTypeList = new ArrayList<String>();
        if (init) {
            pcdTypeList.add("");
        }
        pcdTypeList.add(EnumConst.PCD_TYPE_P);
        pcdTypeList.add(EnumConst.PCD_TYPE_T);
        pcdTypeList.add(EnumConst.PCD_TYPE_PT);
        pcdTypeList.add(EnumConst.PCD_TYPE_L);
        pcdNumList = new ArrayList<String>();
        pcdNumList.add(EnumConst.PCD_NUM_1);
        pcdNumList.add(EnumConst.PCD_NUM_2);
        pcdNumList.add(EnumConst.PCD_NUM_3);
        pcdNoList = new ArrayList<String>();
        imgInfoList = new ArrayList<String>();
        imgUrlList = new ArrayList<>();
        merchList = new ArrayList<Map<String, String>>();
    }

    // 获取发送key
    public String getWhere(String str) {
        // Returns the code before the first '-': "3-小店" gives "3", a value with no '-' such as
        // "按主题" comes back whole, and null or empty input gives "".
        return !TextUtils.isEmpty(str) ? str.split("-")[0] : "";
    }

    // 重新加载
    public void reInit() {
        // Resets only the stand number, 堆位 code and count, while filter choices such as theme or
        // site template keep their values. The three clear calls need those lists to exist, as
        // they do after the flagged constructor.
        curStandNo = "";
        curPcdNo = "";
        curPcdNum = "";
        pcdNoList.clear();
        imgInfoList.clear();
        merchList.clear();
    }

    // 获取下一个堆位编码
    public String getNewPcdNo() {
        // Proposes the code after the last entry of pcdNoList, padded to two digits: "07" gives
        // "08", "09" gives "10" and "12" gives "13". Only the last entry is read, not the largest
        // one; a null or empty list, or a last entry that is not a whole number, gives "01".
        String result = "01";
        if (pcdNoList == null || pcdNoList.size() == 0) {
            return result;
        }
        String pcdno = pcdNoList.get(pcdNoList.size() - 1);
        try {
            int ino = Integer.parseInt(pcdno) + 1;
            result = ino < 10 ? "0" + ino : String.valueOf(ino);
        } catch (Exception ignored) {
        }
        return result;
    }

    // 是否已存在
    public boolean isPcdNoExists(String key) {
        // Uses an exact, case-sensitive match against every entry; with non-null entries a null
        // key matches nothing, because equals(null) is false.
        for (String str : pcdNoList) {
            if (str.equals(key)) {
                return true;
            }
        }
        return false;
    }

    // 获取初始化标识
    public boolean isInited() {
        return isInited;
    }

    public void setInited(boolean inited) {
        isInited = inited;
    }

    public List<String> getAktnrList() {
        return aktnrList;
    }

    public void setAktnrList(List<String> aktnrList) {
        this.aktnrList = aktnrList;
    }

    public List<String> getOperList() {
        return operList;
    }

    public void setOperList(List<String> operList) {
        this.operList = operList;
    }

    public List<String> getPromoTypeList() {
        return promoTypeList;
    }

    public void setPromoTypeList(List<String> promoTypeList) {
        this.promoTypeList = promoTypeList;
    }

    public List<String> getPuunitList() {
        return puunitList;
    }

    public void setPuunitList(List<String> puunitList) {
        this.puunitList = puunitList;
    }

    public List<String> getThemeList() {
        return themeList;
    }

    public void setThemeList(List<String> themeList) {
        this.themeList = themeList;
    }

    public List<String> getAbsortList() {
        return absortList;
    }

    public void setAbsortList(List<String> absortList) {
        this.absortList = absortList;
    }

    public String getCurMerchCode() {
        return curMerchCode;
    }

    public void setCurMerchCode(String curMerchCode) {
        this.curMerchCode = curMerchCode;
    }

    public List<String> getSiteTmplList() {
        return siteTmplList;
    }

    public void setSiteTmplList(List<String> siteTmplList) {
        this.siteTmplList = siteTmplList;
    }

    public List<String> getPcdTypeList() {
        return pcdTypeList;
    }

    public void setPcdTypeList(List<String> pcdTypeList) {
        this.pcdTypeList = pcdTypeList;
    }

    public List<String> getPcdNumList() {
        return pcdNumList;
    }

    public void setPcdNumList(List<String> pcdNumList) {
        this.pcdNumList = pcdNumList;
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

    /**
     * 获取堆位显示图片地址
     *
     * @return urls
     */
    public List<String> getImgUrlList() {
        // Rebuilds the list from imgInfoList on every call, clearing and refilling the same list
        // object each time, so a list kept from an earlier call changes as well.
        imgUrlList.clear();
        for (String str : imgInfoList) {
            // Each entry is expected to contain a '-'; the part between the first '-' and any
            // second one is appended to a fixed base address, so "a-/x.jpg" yields the base
            // followed by "/x.jpg".
            String[] sp = str.split("-");
            imgUrlList.add("http://app.store-host.example/PCDApp" + sp[1]);
        }
        return imgUrlList;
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

    public List<Map<String, String>> getPcdStandList() {
        return pcdStandList;
    }

    public void setPcdStandList(List<Map<String, String>> pcdStandList) {
        this.pcdStandList = pcdStandList;
    }

    public String getCurStandNo() {
        return curStandNo;
    }

    public void setCurStandNo(String curStandNo) {
        this.curStandNo = curStandNo;
    }

    public String getCurAktnr() {
        return curAktnr;
    }

    public void setCurAktnr(String curAktnr) {
        this.curAktnr = curAktnr;
    }

    public String getCurOper() {
        return curOper;
    }

    public void setCurOper(String curOper) {
        this.curOper = curOper;
    }

    public String getCurPuunit() {
        return curPuunit;
    }

    // 根据ID获取名称
    public String getPuunitName(String id) {
        // Accepts either a full entry or just its code: with "10-X" in the list, both "10" and
        // "10-X" return "X". An unmatched, null or empty id comes back unchanged, and a non-empty
        // id needs puunitList to have been set first.
        if (!TextUtils.isEmpty(id)) {
            for (String str : puunitList) {
                String[] spn = str.split("-");
                if (str.equals(id) || spn[0].equals(id)) {
                    return spn[1];
                }
            }
        }
        return id;
    }

    public void setCurPuunit(String curPuunit) {
        this.curPuunit = curPuunit;
    }

    public String getCurTheme() {
        return curTheme;
    }

    // 主题区域
    public String getThemeName(String id) {
        // Does the same lookup over themeList, so "HY" returns "会员区". The blank entry added by the
        // flagged constructor never matches, because empty ids return before the loop starts.
        if (!TextUtils.isEmpty(id)) {
            for (String str : themeList) {
                String[] spn = str.split("-");
                if (str.equals(id) || spn[0].equals(id)) {
                    return spn[1];
                }
            }
        }
        return id;
    }

    public void setCurTheme(String curTheme) {
        this.curTheme = curTheme;
    }

    public String getCurAbsort() {
        return curAbsort;
    }

    public void setCurAbsort(String curAbsort) {
        this.curAbsort = curAbsort;
    }

    public String getCurSiteTmpl() {
        return curSiteTmpl;
    }

    // 店型模板
    public String getSiteTmplName(String id) {
        // Does the same lookup over siteTmplList: "2" or "2-中店" gives "中店", and unknown ids come
        // back as given.
        if (!TextUtils.isEmpty(id)) {
            for (String str : siteTmplList) {
                String[] spn = str.split("-");
                if (str.equals(id) || spn[0].equals(id)) {
                    return spn[1];
                }
            }
        }
        return id;
    }

    public void setCurSiteTmpl(String curSiteTmpl) {
        this.curSiteTmpl = curSiteTmpl;
    }

    public String getCurPcdType() {
        return curPcdType;
    }

    // 堆位类型
    public String getPcdTypeName(String id) {
        // Does the same lookup over pcdTypeList: "PT" gives "堆连架", and "P" does not hit the PT
        // entry because the code part must equal the id exactly.
        if (!TextUtils.isEmpty(id)) {
            for (String str : pcdTypeList) {
                String[] spn = str.split("-");
                if (str.equals(id) || spn[0].equals(id)) {
                    return spn[1];
                }
            }
        }
        return id;
    }

    public void setCurPcdType(String curPcdType) {
        this.curPcdType = curPcdType;
    }

    public String getCurPcdNum() {
        return curPcdNum;
    }

    // 堆位数，未匹配时返回空串
    public String getPcdNumName(String id) {
        // Unlike the other lookups, name is cleared after the first entry that does not match, so
        // an id missing from a non-empty list yields "", while an empty list returns the id
        // itself. For example, "2" returns "二品堆" and "5" returns "".
        if (!TextUtils.isEmpty(id)) {
            String name = id;
            for (String str : pcdNumList) {
                String[] spn = str.split("-");
                if (str.equals(id) || spn[0].equals(id)) {
                    return spn[1];
                }
                name = "";
            }
            return name;
        }
        return id;
    }

    public void setCurPcdNum(String curPcdNum) {
        this.curPcdNum = curPcdNum;
    }

    public String getCurPcdNo() {
        return curPcdNo;
    }

    public void setCurPcdNo(String curPcdNo) {
        this.curPcdNo = curPcdNo;
    }

    public CommPcdNaviBean cloneWhere() {
        // Copies the current selections into an instance built with the no-argument constructor,
        // so every list in the copy is null; because strings are immutable, the copy can change
        // its selections without affecting this object.
        CommPcdNaviBean result = new CommPcdNaviBean();
        result.setCurStandNo(getCurStandNo());
        result.setCurAktnr(getCurAktnr());
        result.setCurOper(getCurOper());
        result.setCurPuunit(getCurPuunit());
        result.setCurTheme(getCurTheme());
        result.setCurAbsort(getCurAbsort());
        result.setCurMerchCode(getCurMerchCode());
        result.setCurSiteTmpl(getCurSiteTmpl());
        result.setCurPcdType(getCurPcdType());
        result.setCurPcdNum(getCurPcdNum());
        result.setCurPcdNo(getCurPcdNo());
        return result;
    }
}
