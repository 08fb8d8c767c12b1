/*
 * Parses a small menu tree with Gson and checks the item type each node reports: the group
 * directly under the root gives 1092, while that group's child and a menu built with no fields
 * both give 12.
 */
package com.renronix.whelper.entity;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class MenuInfoBeanTest {

    @Test
    public void groupsUnderTheRootAreHeadersAndTheirMenusAndFillersAreCells() {
        MenuInfoBean root = new Gson().fromJson("{\"id\":\"0\",\"cid\":[{\"id\":\"101\",\"pid\":\"0\","
                + "\"cid\":[{\"id\":\"6\",\"pid\":\"101\",\"isLeaf\":1}]}]}", MenuInfoBean.class);
        MenuInfoBean group = root.getCid().get(0);
        assertEquals(1092, group.getItemType());
        assertEquals(12, group.getCid().get(0).getItemType());
        assertEquals(12, new MenuInfoBean().getItemType());
    }
}
