/*
 * Carries a report together with a result code and message: the title, the HTML markup and a hint,
 * each as a String. It has the same report fields as CommReportsBean but does not extend BaseBean,
 * so code and message are declared here directly.
 */
package com.renronix.whelper.entity.reports;

public class ReportBean {
    private String code;
    private String message;
    private String reportHint;
    private String reportHtml;
    private String reportTitle;
    public void setCode(String code){
        this.code = code;
    }
    public String getCode(){
        return this.code;
    }
    public void setMessage(String message){
        this.message = message;
    }
    public String getMessage(){
        return this.message;
    }
    public void setReportHint(String reportHint){
        this.reportHint = reportHint;
    }
    public String getReportHint(){
        return this.reportHint;
    }
    public void setReportHtml(String reportHtml){
        this.reportHtml = reportHtml;
    }
    public String getReportHtml(){
        return this.reportHtml;
    }
    public void setReportTitle(String reportTitle){
        this.reportTitle = reportTitle;
    }
    public String getReportTitle(){
        return this.reportTitle;
    }

}
