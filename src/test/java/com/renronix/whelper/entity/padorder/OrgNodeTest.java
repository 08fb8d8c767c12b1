/*
 * Parses an OrgNodeEx with Gson and checks the item types its OrgNode entries report. A top-level
 * node without a parentCode gives 5188 and returns its childNodes list as its sub-items, while a
 * child that has a parentCode gives 0.
 */
package com.renronix.whelper.entity.padorder;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class OrgNodeTest {

    @Test
    public void categoriesWithoutAParentAndTheAllNodeExpandTheirChildren() {
        OrgNodeEx ex = new Gson().fromJson("{\"goodsCount\":3,\"orgNodes\":[{\"code\":\"10\",\"name\":\"蔬菜\","
                + "\"childNodes\":[{\"code\":\"1001\",\"name\":\"叶菜\",\"parentCode\":\"10\"}]}]}", OrgNodeEx.class);
        OrgNode category = ex.getOrgNodes().get(0);
        assertEquals(5188, category.getItemType());
        assertEquals(category.getChildNodes(), category.getSubItems());
        assertEquals(0, category.getSubItems().get(0).getItemType());
        // A node built by hand with an empty code and the root flag set, as the all node is, also
        // reports 5188.
        OrgNode all = new OrgNode();
        all.setCode("");
        all.setRoot(true);
        assertEquals(5188, all.getItemType());
    }
}
