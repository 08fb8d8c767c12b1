/*
 * Event carrying a tab position and a number, both ints fixed by the constructor, which takes
 * position first.
 */
package com.renronix.whelper.entity.eventbus;

public class TabbarBadgeEvent {
    private int position;
    private int number;

    public TabbarBadgeEvent(int position, int number) {
        this.position = position;
        this.number = number;
    }

    public int getPosition() {
        return position;
    }

    public int getNumber() {
        return number;
    }
}
