/*
 * Read-only performance entry for one user: display name, account, and the list of units, each
 * with its own department list.
 */
package com.renronix.whelper.entity.performance;

import java.util.List;

public class DeptPer {
    private String userName;
    private String account;
    private List<UnitListBean> unitList;

    public String getUserName() {
        return userName;
    }

    public String getAccount() {
        return account;
    }

    public List<UnitListBean> getUnitList() {
        return unitList;
    }
}
