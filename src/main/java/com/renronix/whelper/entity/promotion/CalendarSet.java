/*
 * Holds five on/off display options for the promotion calendar: lunar dates, festivals, promotion
 * plans, must-sell markers and reserve markers. All five start true, so a new object shows
 * everything until a setter turns one off.
 */
package com.renronix.whelper.entity.promotion;

public class CalendarSet {

    private boolean acsYinli = true;//阴历
    private boolean acsJieri = true;//节日
    private boolean acsBl = true;//促销方案
    private boolean acsBs = true;//重要标识点：必售
    private boolean acsBk = true;//备考标识点：备考  不在促销方案中

    public boolean isAcsYinli() {
        return acsYinli;
    }

    public void setAcsYinli(boolean acsYinli) {
        this.acsYinli = acsYinli;
    }

    public boolean isAcsJieri() {
        return acsJieri;
    }

    public void setAcsJieri(boolean acsJieri) {
        this.acsJieri = acsJieri;
    }

    public boolean isAcsBl() {
        return acsBl;
    }

    public void setAcsBl(boolean acsBl) {
        this.acsBl = acsBl;
    }

    public boolean isAcsBs() {
        return acsBs;
    }

    public void setAcsBs(boolean acsBs) {
        this.acsBs = acsBs;
    }

    public boolean isAcsBk() {
        return acsBk;
    }

    public void setAcsBk(boolean acsBk) {
        this.acsBk = acsBk;
    }

    @Override
    public String toString() {
        // Prints every flag in field order. After setAcsJieri(false) it gives
        // CalendarSet{acsYinli=true, acsJieri=false, acsBl=true, acsBs=true, acsBk=true}.
        return "CalendarSet{" +
                "acsYinli=" + acsYinli +
                ", acsJieri=" + acsJieri +
                ", acsBl=" + acsBl +
                ", acsBs=" + acsBs +
                ", acsBk=" + acsBk +
                '}';
    }
}
