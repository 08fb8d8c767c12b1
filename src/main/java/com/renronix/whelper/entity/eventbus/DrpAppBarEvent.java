/*
 * Holds one int vertical offset given at construction. The value is stored and returned exactly as
 * given, with no clamping or sign change.
 */
package com.renronix.whelper.entity.eventbus;

/**
 * AppBarLayout 偏移事件
 */
public class DrpAppBarEvent {

    private int verticalOffset;

    public DrpAppBarEvent(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public int getVerticalOffset() {
        return verticalOffset;
    }

    public void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }
}
