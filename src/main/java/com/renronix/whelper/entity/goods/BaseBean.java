/*
 * Base response fields that subclasses inherit: an int resultFlag and a resultMesg string. Both
 * are protected and writable through setters, and resultFlag reads 0 until it is set.
 */
package com.renronix.whelper.entity.goods;

public class BaseBean {
    protected int resultFlag;
    protected String resultMesg;

    public int getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    public String getResultMesg() {
        return resultMesg;
    }

    public void setResultMesg(String resultMesg) {
        this.resultMesg = resultMesg;
    }
}
