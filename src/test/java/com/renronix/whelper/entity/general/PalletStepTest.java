/*
 * Builds PalletStep objects from a two-line label and the message PalletDetail.obtainStepMessage
 * returns for a step index, and checks when each one counts as over.
 */
package com.renronix.whelper.entity.general;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PalletStepTest {

    @Test
    public void aStepIsOverOnceThePalletRecordsItsTimeOrPerson() {
        PalletDetail pallet = new PalletDetail();
        pallet.setReceiveTime("2024-03-07 08:00");
        pallet.setReceiver("张伟");
        // Receive time and receiver are both set, so the message for step 0 carries them and the
        // step reads as over.
        assertTrue(new PalletStep("收货时间\n收货人", pallet.obtainStepMessage(0)).isOverStep());
        // Nothing for step 1 was recorded on the pallet, so that step is not over.
        assertFalse(new PalletStep("集货时间\n集货人", pallet.obtainStepMessage(1)).isOverStep());
    }
}
