/*
 * Event carrying one int type, set only by its constructor.
 */
package com.renronix.whelper.entity.eventbus;

public class TabbarStateEvent {
    private int type;

    public TabbarStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
