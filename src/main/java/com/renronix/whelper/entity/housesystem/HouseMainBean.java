/*
 * Wrapper whose only content is a list of HouseMainItemBean entries.
 */
package com.renronix.whelper.entity.housesystem;

import java.util.List;

public class HouseMainBean {
    private List<HouseMainItemBean> data;

    public List<HouseMainItemBean> getData() {
        return data;
    }
}
