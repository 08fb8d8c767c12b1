/*
 * Holds a result code and message plus two strings named siteA and siteC. Each field has a plain
 * getter and setter, and all four stay null until set.
 */
package com.renronix.whelper.entity.reports;

public class S108Bean {
    private String code;
    private String message;
    private String siteA;
    private String siteC;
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
    public void setSiteA(String siteA){
        this.siteA = siteA;
    }
    public String getSiteA(){
        return this.siteA;
    }
    public void setSiteC(String siteC){
        this.siteC = siteC;
    }
    public String getSiteC(){
        return this.siteC;
    }
}
