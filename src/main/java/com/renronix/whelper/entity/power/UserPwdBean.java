/*
 * Holds a response made of RtnContent, an array of GetPassBean records and its own LoginUser and
 * LoginPswd values, alongside the result flag and message that BaseBean provides.
 */
package com.renronix.whelper.entity.power;

import com.renronix.whelper.entity.goods.BaseBean;

/**
 * 用户密码信息
 */
public class UserPwdBean extends BaseBean {
    public String RtnContent;
    private GetPassBean[] resultVOs;
    public String LoginUser;
    public String LoginPswd;

    public String getRtnContent() {
        return RtnContent;
    }

    public void setRtnContent(String RtnContent) {

        this.RtnContent = RtnContent;
    }

    /**
     * These four overrides read and write resultFlag and resultMesg, which are inherited from
     * BaseBean because this class declares neither; they add no behaviour of their own.
     */
    @Override
    public int getResultFlag() {
        return resultFlag;
    }

    @Override
    public void setResultFlag(int resultFlag) {
        this.resultFlag = resultFlag;
    }

    @Override
    public String getResultMesg() {
        return resultMesg;
    }

    @Override
    public void setResultMesg(String resultMesg) {
        this.resultMesg = resultMesg;
    }

    /**
     * Returns the stored array itself, so edits to its elements show through this object; it is
     * null until setResultVOs runs.
     */
    public GetPassBean[] getResultVOs() {
        return resultVOs;
    }

    public void setResultVOs(GetPassBean[] resultVOs) {
        this.resultVOs = resultVOs;
    }

    public String getLoginPswd() {
        return LoginPswd;
    }

    public void setLoginPswd(String LoginPswd) {
        this.LoginPswd = LoginPswd;
    }

    public String getLoginUser() {
        return LoginUser;
    }

    public void setLoginUser(String LoginUser) {

        this.LoginUser = LoginUser;
    }
}
