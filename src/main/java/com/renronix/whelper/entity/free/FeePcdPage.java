/*
 * Pairs per-tab count beans with a paged result whose nested FeePcd holds the row list. getList
 * reaches through the wrapper: it returns null when pagedList is absent and otherwise whatever
 * list FeePcd holds, which may itself be null.
 */
package com.renronix.whelper.entity.free;

import java.util.List;

public class FeePcdPage {

    private List<FeeCountBean> tabInfos; //各tab数量统计
    private FeePcd pagedList;

    public List<FeeCountBean> getTabInfos() {
        return tabInfos;
    }

    public void setTabInfos(List<FeeCountBean> tabInfos) {
        this.tabInfos = tabInfos;
    }

    public FeePcd getPagedList() {
        return pagedList;
    }

    public void setPagedList(FeePcd pagedList) {
        this.pagedList = pagedList;
    }

    public List<FeePcdList> getList() {
        return pagedList == null ? null : pagedList.getList();
    }

    public static class FeePcd {

        private List<FeePcdList> list;

        public List<FeePcdList> getList() {
            return list;
        }

        public void setList(List<FeePcdList> list) {
            this.list = list;
        }
    }

}
