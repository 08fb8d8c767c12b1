/*
 * Search response with a result string and a list of DataBean rows, each giving matnr, arktx and
 * obdId. Everything is read-only from code, and getData returns null when no list was set.
 */
package com.renronix.whelper.entity.dc;

import java.util.List;

public class SearchQueryBean {
    private String result;
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String matnr;
        private String arktx;
        private String obdId;

        public String getMatnr() {
            return matnr;
        }

        public String getArktx() {
            return arktx;
        }

        public String getObdId() {
            return obdId;
        }
    }
}
