// Stand-in for banner 1.x BannerConfig: the banner style and indicator position values callers pass.
package com.youth.banner;

public class BannerConfig {

    /** Banner style: a row of dots, one per page. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: centred at the bottom. */
    public static final int CENTER = 6;
}
