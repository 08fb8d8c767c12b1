/*
 * Carries four text fields describing one promotion activity: a number, a level name, a theme name
 * and a description. Each field is read and written only through its own getter and setter, with
 * no validation or derived values.
 */
package com.renronix.whelper.entity.promotion;

/**
 * 促销活动信息
 */
public class PromotionActi {
    /**
     * No constructor is declared, so all four fields start null, and callers reading them before
     * any setter must expect null.
     */
    private String activityNo;
    private String promotionLevelName;
    private String promotionThemeName;
    private String activityDescription;

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public String getPromotionLevelName() {
        return promotionLevelName;
    }

    public void setPromotionLevelName(String promotionLevelName) {
        this.promotionLevelName = promotionLevelName;
    }

    public String getPromotionThemeName() {
        return promotionThemeName;
    }

    public void setPromotionThemeName(String promotionThemeName) {
        this.promotionThemeName = promotionThemeName;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }
}
