/*
 * Holds a password and, in paramStr, a nested instance of the same class with its own password;
 * both are stored exactly as set.
 */
package com.renronix.whelper.entity.goods;

/**
 * 用户登录实体类
 *
 */
public class LoginParamStrBean {

    private LoginParamStrBean paramStr;

    public LoginParamStrBean getParamStr() {
        return paramStr;
    }

    public void setParamStr(LoginParamStrBean paramStr) {
        this.paramStr = paramStr;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    private String passWord;
}
