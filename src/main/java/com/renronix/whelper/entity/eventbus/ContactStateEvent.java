/*
 * Wraps one boolean state. The no-argument constructor leaves it false, the other constructor sets
 * it, and setState can change it later.
 */
package com.renronix.whelper.entity.eventbus;

/**
 * 联系人状态
 */
public class ContactStateEvent {
    private boolean mState;

    public ContactStateEvent() {
    }

    public ContactStateEvent(boolean state) {
        this.mState = state;
    }

    public boolean isState() {
        return mState;
    }

    public void setState(boolean state) {
        this.mState = state;
    }
}
