/*
 * Holds a list of URL strings; it stays null until set.
 */
package com.renronix.whelper.entity.chainreports;

import java.util.List;

public class ChainRepBean {
    private List<String> urlList;

    public List<String> getUrlList() {
        return urlList;
    }
}
