/*
 * Immutable pair of a key string and its values string, both set by the constructor.
 */
package com.renronix.whelper.entity.cloudpos.init;

public class KeyBean {
    private String key;
    private String values;

    public KeyBean(String key, String values) {
        this.key = key;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public String getValues() {
        return values;
    }
}
