// Stand-in for mPaaS scan's IOnMaSDKDecodeInfo: frame measurements the engine reports while decoding (none here).
package com.alipay.mobile.mascanengine;

public interface IOnMaSDKDecodeInfo {

    void onGetAvgGray(int avgGray);

    void onGetMaProportion(float percent);

    void onGetMaProportionAndSource(float proportion, int source);

    void onGetRecognizeStage(int stage);

    void onGetWhetherFrameBlur(float mean, float variance, boolean whetherBlur);
}
