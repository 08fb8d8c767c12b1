/*
 * Describes one pallet as it passes through five handling steps: shelving, gathering, assembling,
 * board packing and loading. Each step is stored as a time string and a user string, next to the
 * pallet's station and goods list. obtainStepMessage picks one step's pair by index and lays it
 * out on two lines, and getSiteCodeName joins the station code and name for display.
 */
package com.renronix.whelper.entity.general;

import com.renronix.lib.util.StrUtil;

import java.util.List;

/**
 * 托盘详细信息
 */
public class PalletDetail {

    /**
     * 托盘码
     */
    private String plateCode;
    /**
     * 站台编码
     */
    private String siteCode;
    /**
     * 站台名称
     */
    private String siteName;
    /**
     * 上架时间
     */
    private String receiveTime;
    /**
     * 上架用户
     */
    private String receiver;
    /**
     * 集货时间
     */
    private String gatherTime;
    /**
     * 集货用户
     */
    private String gatherer;
    /**
     * 拼板时间
     */
    private String assemblePlateTime;
    /**
     * 拼板用户
     */
    private String assembler;
    /**
     * 包板时间
     */
    private String packageBoardTime;
    /**
     * 包板用户
     */
    private String packager;
    /**
     * 装车时间
     */
    private String loadLorryTime;
    /**
     * 装车用户
     */
    private String loader;
    /**
     * 商品信息
     */
    private List<GoodsList> goodsList;



    public String getLoader() {
        return loader;
    }

    public void setLoader(String loader) {
        this.loader = loader;
    }



    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getSiteCode() {
        return siteCode;
    }

    /**
     * Builds the station label through StrUtil.strFormat: the code first, then two spaces, then
     * the name.
     */
    public String getSiteCodeName() {
        return StrUtil.strFormat("%s  %s","",siteCode,siteName);
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setGatherTime(String gatherTime) {
        this.gatherTime = gatherTime;
    }

    public String getGatherTime() {
        return gatherTime;
    }

    public void setGatherer(String gatherer) {
        this.gatherer = gatherer;
    }

    public String getGatherer() {
        return gatherer;
    }

    public void setAssemblePlateTime(String assemblePlateTime) {
        this.assemblePlateTime = assemblePlateTime;
    }

    public String getAssemblePlateTime() {
        return assemblePlateTime;
    }

    public void setAssembler(String assembler) {
        this.assembler = assembler;
    }

    public String getAssembler() {
        return assembler;
    }

    public void setPackageBoardTime(String packageBoardTime) {
        this.packageBoardTime = packageBoardTime;
    }

    public String getPackageBoardTime() {
        return packageBoardTime;
    }

    public void setPackager(String packager) {
        this.packager = packager;
    }

    public String getPackager() {
        return packager;
    }

    public void setLoadLorryTime(String loadLorryTime) {
        this.loadLorryTime = loadLorryTime;
    }

    public String getLoadLorryTime() {
        return loadLorryTime;
    }

    /**
     * getGoodsList hands back this stored list reference itself; it stays null until setGoodsList
     * is called.
     */
    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    /**
     * 获取步骤状态
     */
    public String obtainStepMessage(int step) {
        // Slot 0 gets the step's time and slot 1 the user who did it; either may be null if that
        // step's fields were never set.
        String[] tvStr = new String[2];
        // Steps 0 to 3 are shelving, gathering, assembling and board packing. There is no case 4,
        // so loading is reached through default, which also catches any negative or larger index;
        // e.g. step 7 shows the loading time and loader.
        switch (step) {
            //上架状态
            case 0:
                tvStr[0] = receiveTime;
                tvStr[1] = receiver;
                break;
            //集货
            case 1:
                tvStr[0] =gatherTime;
                tvStr[1] = gatherer;
                break;
            //拼板
            case 2:
                tvStr[0] = assemblePlateTime;
                tvStr[1] = assembler;
                break;
            //包板
            case 3:
                tvStr[0] = packageBoardTime;
                tvStr[1] = packager;
                break;
            //装车
            default: {
                tvStr[0] = loadLorryTime;
                tvStr[1] = loader;
                break;
            }
        }
        // Puts the time, four trailing spaces and a line break before the user, so a step renders
        // as two lines with the time above the user; e.g. step 1 shows gatherTime over gatherer.
        return StrUtil.strFormat("%s    \n" + "%s","",tvStr[0],tvStr[1]);
    }
}
