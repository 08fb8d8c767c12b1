/*
 * Response envelope with a result string and one DataBean that holds a kunnr and a list of
 * ReceivingNotes. All fields are read-only from code.
 */
package com.renronix.whelper.entity.dc;

import java.util.List;

public class GroupSubsidiaryBean {
    private String result;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String kunnr;
        private List<ReceivingNotes> operNotes;

        public String getKunnr() {
            return kunnr;
        }

        public List<ReceivingNotes> getOperNotes() {
            return operNotes;
        }
    }
}
