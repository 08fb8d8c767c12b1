/*
 * Holds one report for display: a title, a block of HTML markup and a hint text, all as plain
 * strings, on top of whatever BaseBean carries. Each value stays null until its setter runs.
 */
package com.renronix.whelper.entity.goods;

/**
 * 公共一体化报表实体类
 *
 */
public class CommReportsBean extends BaseBean {
    private String reportTitle;// 报表标题
    private String reportHtml;// 报表html
    private String reportHint;// 报表提示

    public String getReportTitle() {
        return reportTitle;
    }

    public void setReportTitle(String reportTitle) {
        this.reportTitle = reportTitle;
    }

    public String getReportHtml() {
        return reportHtml;
    }

    public void setReportHtml(String reportHtml) {
        this.reportHtml = reportHtml;
    }

    public String getReportHint() {
        return reportHint;
    }

    public void setReportHint(String reportHint) {
        this.reportHint = reportHint;
    }
}
