/*
 * Write-only request object: setters fill oper and operDesc, and no getter in this class reads
 * them back.
 */
package com.renronix.whelper.entity.dc;

public class UserOperNotesParam {
    private String oper;
    private String operDesc;

    public void setOper(String oper) {
        this.oper = oper;
    }

    public void setOperDesc(String operDesc) {
        this.operDesc = operDesc;
    }
}
