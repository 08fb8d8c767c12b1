/*
 * BaseBean response that adds a single data string.
 */
package com.renronix.whelper.entity.goods;

public class MasterDataBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
