/*
 * Checks that planArriveNumInt turns the JSON string field planArriveNum into an int (here "12"
 * gives 12) and gives 0 for a Comp whose field was never set.
 */
package com.renronix.whelper.entity.comp;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class CompTest {

    @Test
    public void plannedArrivalCountIsReadAsANumberAndZeroWhenAbsent() {
        Comp comp = new Gson().fromJson("{\"id\":\"7\",\"planArriveNum\":\"12\"}", Comp.class);
        assertEquals(12, comp.planArriveNumInt());
        assertEquals(0, new Comp().planArriveNumInt());
    }
}
