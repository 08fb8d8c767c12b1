/*
 * Pairs a LoginUser value with a LoginPswd value on top of BaseBean; both fields are public, so
 * they can be read or written directly as well as through the accessors.
 */
package com.renronix.whelper.entity.power;

import com.renronix.whelper.entity.goods.BaseBean;

public class GetPassBean extends BaseBean {
    public String LoginUser;
    public String LoginPswd;

    public String getLoginUser() {
        return LoginUser;
    }

    public void setLoginUser(String LoginUser) {

        this.LoginUser = LoginUser;
    }

    public String getLoginPswd() {
        return LoginPswd;
    }

    public void setLoginPswd(String LoginPswd) {

        this.LoginPswd = LoginPswd;
    }
}
