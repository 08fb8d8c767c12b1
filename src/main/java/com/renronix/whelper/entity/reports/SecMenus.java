/*
 * Read-only wrapper of a code and an ArrayList of AreaInfo trees.
 */
package com.renronix.whelper.entity.reports;

import java.util.ArrayList;

public class SecMenus {
    private String code;
    private ArrayList<AreaInfo> data;

    public String getCode() {
        return code;
    }

    public ArrayList<AreaInfo> getData() {
        return data;
    }
}
