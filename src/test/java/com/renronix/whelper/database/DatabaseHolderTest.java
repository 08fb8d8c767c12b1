/*
 * Replays the history screen's steps on the xUtils database that DatabaseHolder opens. Rows of
 * other weeks are deleted, and a repeated code is deleted and saved again so it gets the newest
 * id. A query by descending id then lists each code once, newest first. The test also checks the
 * database name and that write-ahead logging is enabled.
 */
package com.renronix.whelper.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.renronix.whelper.entity.general.GeneralHistory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

/** J10: the scan history of the general screens, kept by DatabaseHolder on xUtils. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHolderTest {

    @Test
    public void scanHistoryKeepsThisWeekOnceEachNewestFirst() throws Exception {
        // x.Ext.init runs before DatabaseHolder is built, so xUtils has the application context
        // when the database opens.
        x.Ext.init(RuntimeEnvironment.getApplication());
        DatabaseHolder holder = new DatabaseHolder();
        // The constructor takes week, message and message type. Week 11 is the row that the week
        // filter below drops.
        holder.db.save(new GeneralHistory(11, "last week", 1));
        holder.db.save(new GeneralHistory(12, "6901234567892", 1));
        holder.db.save(new GeneralHistory(12, "P0001", 2));
        // what GeneralHistoryAct does: drop other weeks, store a code again as the newest row
        holder.db.delete(GeneralHistory.class, WhereBuilder.b("week", "!=", 12));
        // delete returns the number of removed rows, and exactly one week-12 row holds this code.
        assertEquals(1, holder.db.delete(GeneralHistory.class, WhereBuilder.b("message", "=", "6901234567892")));
        holder.db.save(new GeneralHistory(12, "6901234567892", 1));

        // Ordering by id descending puts the code saved again first, ahead of P0001, which was
        // saved earlier.
        List<GeneralHistory> rows = holder.db.selector(GeneralHistory.class).orderBy("id", true).findAll();
        assertEquals(2, rows.size());
        assertEquals("6901234567892", rows.get(0).getMessage());
        assertEquals("P0001", rows.get(1).getMessage());
        assertEquals(2, rows.get(1).getMessageType());
        assertEquals("WMHELPER.db", holder.db.getDaoConfig().getDbName());
        assertTrue(holder.db.getDatabase().isWriteAheadLoggingEnabled());
    }
}
