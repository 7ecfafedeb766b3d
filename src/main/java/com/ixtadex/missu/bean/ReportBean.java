package com.ixtadex.missu.bean;

/**
 * A picker or report-reason entry: its type id, label and selected flag.
 */
public class ReportBean {
    private int reportType;
    private String nema;
    private int isSlect;

    public ReportBean(int reportType, String nema, int isSlect) {
        this.reportType = reportType;
        this.nema = nema;
        this.isSlect = isSlect;
    }

    public int getIsSlect() {
        return isSlect;
    }

    public String getNema() {
        return nema;
    }

    public int getReportType() {
        return reportType;
    }

    public void setIsSlect(int isSlect) {
        this.isSlect = isSlect;
    }
}
