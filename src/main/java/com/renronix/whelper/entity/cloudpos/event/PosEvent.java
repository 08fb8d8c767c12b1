/*
 * Pairs a string type with any payload object; both are fixed when the event is constructed.
 */
package com.renronix.whelper.entity.cloudpos.event;

public class PosEvent {
    private String type;
    private Object object;

    public PosEvent(String type, Object object) {
        this.type = type;
        this.object = object;
    }

    public String getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }
}
