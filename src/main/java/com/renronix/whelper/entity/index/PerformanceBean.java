/*
 * Holds one day's performance figures for display, all kept as strings: the week, day, lunar and
 * weather labels alongside sales, rate, count and profit values. No field is parsed or validated,
 * so numeric work such as formatting or comparison is left to whoever reads the getters.
 */
package com.renronix.whelper.entity.index;

/**
 * Describe：绩效实体类
 */
public class PerformanceBean {
    private String week;
    private String day;
    private String lunar;
    /**
     * The underscore in this name carries into getSaleamt_rate and setSaleamt_rate, so renaming
     * the field alone breaks any mapping that matches it by accessor or field name.
     */
    private String saleamt_rate;
    private String cnt;
    private String profitratio;
    private String compasaleamtrate;
    private String rofit;
    /**
     * Values such as saleamt, rofit and profitratio stay strings, so an empty or non-numeric value
     * is stored as is rather than rejected.
     */
    private String saleamt;
    private String weather;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getSaleamt() {
        return saleamt;
    }

    public void setSaleamt(String saleamt) {
        this.saleamt = saleamt;
    }

    public String getSaleamt_rate() {
        return saleamt_rate;
    }

    public void setSaleamt_rate(String saleamt_rate) {
        this.saleamt_rate = saleamt_rate;
    }

    public String getCompasaleamtrate() {
        return compasaleamtrate;
    }

    public void setCompasaleamtrate(String compasaleamtrate) {
        this.compasaleamtrate = compasaleamtrate;
    }

    public String getCnt() {
        return cnt;
    }

    public void setCnt(String cnt) {
        this.cnt = cnt;
    }

    public String getRofit() {
        return rofit;
    }

    public void setRofit(String rofit) {
        this.rofit = rofit;
    }

    public String getProfitratio() {
        return profitratio;
    }

    public void setProfitratio(String profitratio) {
        this.profitratio = profitratio;
    }
}
