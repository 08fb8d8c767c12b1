/*
 * Holds a user's id and name with a list of integer permission codes; Serializable.
 */
package com.renronix.whelper.entity.cloudpos.sale;

import java.io.Serializable;
import java.util.List;

public class PosAuthorityBean implements Serializable {
    private String userId;
    private String userName;
    /**
     * Stays null if never set, so callers must handle null as well as an empty list.
     */
    private List<Integer> permList;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public List<Integer> getPermList() {
        return permList;
    }
}
