/*
 * Tests the POS and favourite-goods storage built on greenDAO through DaoManager. It checks that
 * initialisation creates every listed table and that a sale links to its items and payments by
 * saleId. It checks that the put-aside and operate-record caches save, find and delete rows, and
 * that opening a version 3 database keeps its rows. It also checks that SiteMerchRepository stores
 * a barcode and name pair only once. Each test initialises DaoManager with the application before
 * using any DAO, and the caches and repository work through that same manager.
 */
package com.renronix.whelper.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renronix.whelper.entity.cloudpos.db.DaoMaster;
import com.renronix.whelper.entity.cloudpos.db.OperateRecord;
import com.renronix.whelper.entity.cloudpos.db.Payment;
import com.renronix.whelper.entity.cloudpos.db.PaymentDao;
import com.renronix.whelper.entity.cloudpos.db.PaymentItem;
import com.renronix.whelper.entity.cloudpos.db.PutSaleTemp;
import com.renronix.whelper.entity.cloudpos.db.Sale;
import com.renronix.whelper.entity.cloudpos.db.SaleDao;
import com.renronix.whelper.entity.cloudpos.db.SaleItem;
import com.renronix.whelper.entity.goods.SiteMerchColl;
import com.renronix.whelper.ui.cloudpos.dao.OperateRecordCache;
import com.renronix.whelper.ui.cloudpos.dao.PutSaleTempCache;
import com.renronix.whelper.ui.cloudpos.instore.Pos;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8 (POS local database) and J9 (favourite goods) through DaoManager, the DAOs, caches and SiteMerchRepository. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PosDatabaseTest {

    /**
     * These are the tables DaoManager must create. The first test checks that sqlite_master
     * contains all of them, and other tables may exist besides.
     */
    private static final List<String> TABLES = Arrays.asList("SALE", "SALE_ITEM", "SALE_TEMP", "SALE_ITEM_TEMP",
            "SALE_PROMOTION", "SALE_PROMOTION_ITEM", "SALE_PROMOTION_TEMP", "SALE_PROMOTION_ITEM_TEMP", "PAYMENT",
            "PAYMENT_ITEM", "PAYMENT_TEMP", "PAYMENT_ITEM_TEMP", "PAYMENT_DISCOUNT_ITEM", "PAYMENT_DISCOUNT_ITEM_TEMP",
            "PAYMENT_ERROR", "PUT_SALE_TEMP", "CANCEL_SALE_ITEM", "OPERATE_RECORD", "SITE_MERCH_COLL");

    @Test
    public void storesASaleWithItemsAndPayments() {
        DaoManager db = DaoManager.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        Pos.ownDatabase();
        List<String> tables = new ArrayList<>();
        // The table names come straight from SQLite rather than from greenDAO, and
        // try-with-resources closes the cursor.
        try (Cursor c = db.getSaleDao().getDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        assertTrue(tables.toString(), tables.containsAll(TABLES));

        Sale sale = new Sale();
        sale.setSaleId(7);
        db.getSaleDao().insert(sale);
        // Two items belong to sale 7 and one to sale 8, so sale 7's to-many relation must return
        // exactly two.
        for (int saleId : new int[]{7, 7, 8}) {
            SaleItem item = new SaleItem();
            item.setSaleId(saleId);
            item.setSku("sku" + saleId);
            item.setSaleAmt(12.5);
            db.getSaleItemDao().insert(item);
        }
        Payment payment = new Payment();
        payment.setSaleId(7);
        payment.setPaymentAmt(25.0);
        db.getPaymentDao().insert(payment);
        PaymentItem paymentItem = new PaymentItem();
        paymentItem.setSaleId(7);
        paymentItem.setPaymentAmt(25.0);
        db.getPaymentItemDao().insert(paymentItem);

        // getSaleItem loads the items by saleId on first access and then keeps that list on the
        // entity.
        Sale found = db.getSaleDao().queryBuilder().where(SaleDao.Properties.SaleId.eq(7)).unique();
        assertEquals(2, found.getSaleItem().size());
        assertEquals(12.5, found.getSaleItem().get(0).getSaleAmt(), 0);
        List<Payment> payments = db.getPaymentDao().queryBuilder().where(PaymentDao.Properties.SaleId.eq(7)).list();
        assertEquals(25.0, payments.get(0).getPaymentAmt(), 0);
        assertEquals(1, db.getPaymentItemDao().loadAll().size());

        // After the delete, the entity's list still holds the removed items. resetSaleItem drops
        // that list, so the next get queries again, finds none, and leaves only sale 8's item in
        // the table.
        db.getSaleItemDao().deleteInTx(found.getSaleItem());
        found.resetSaleItem();
        assertTrue(found.getSaleItem().isEmpty());
        assertEquals(1, db.getSaleItemDao().count());

        // The id is null so that greenDAO assigns one, and the sale data is stored as the JSON
        // string given.
        PutSaleTempCache.getInstance().save(new PutSaleTemp(null, "{\"saleId\":7}"));
        PutSaleTemp putAside = PutSaleTempCache.getInstance().findAll().get(0);
        assertEquals("{\"saleId\":7}", putAside.getSaleData());
        PutSaleTempCache.getInstance().delete(putAside);
        assertTrue(PutSaleTempCache.getInstance().findAll().isEmpty());

        // One record has upload flag 0 and one has flag 1, and findUnuploaded returns only the
        // flag 0 record.
        for (int flag : new int[]{0, 1}) {
            OperateRecord record = new OperateRecord();
            record.setUploadFlag(flag);
            record.setRemark("flag " + flag);
            OperateRecordCache.getInstance().save(record);
        }
        assertEquals("flag 0", OperateRecordCache.getInstance().findUnuploaded().get(0).getRemark());
        assertEquals(1, OperateRecordCache.getInstance().findUnuploaded().size());
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsStoredRows() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds a WmHelperDB file by hand before DaoManager opens it. Every table is created, and
        // then SITE_MERCH_COLL is replaced by a shape with only _id and BAR_CODE.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("WmHelperDB"), null);
        DaoMaster.createAllTables(new StandardDatabase(old), false);
        old.execSQL("DROP TABLE SITE_MERCH_COLL");
        old.execSQL("CREATE TABLE SITE_MERCH_COLL (_id INTEGER PRIMARY KEY AUTOINCREMENT, BAR_CODE TEXT)");
        old.execSQL("INSERT INTO SITE_MERCH_COLL (BAR_CODE) VALUES (?)", new Object[]{"6901234"});
        old.execSQL("INSERT INTO OPERATE_RECORD (ORG_NO, POS_ID, FID, UPLOAD_FLAG, REMARK) VALUES (1, 2, 3, 0, ?)",
                new Object[]{"void sale"});
        // Version 3 marks the file as an older schema for init to open. The assertions require the
        // stored barcode and operate record to survive, and the simple name, a column absent
        // before, to read back as null.
        old.setVersion(3);
        old.close();

        DaoManager.getInstance().init(app);
        List<SiteMerchColl> kept = DaoManager.getInstance().getSiteMerchCollDao().loadAll();
        assertEquals("6901234", kept.get(0).getBarCode());
        assertNull(kept.get(0).getSimpleName());
        assertEquals("void sale", DaoManager.getInstance().getOperateRecordDao().loadAll().get(0).getRemark());
    }

    @Test
    public void favouriteGoodsAreFoundSavedOnceAndRemoved() {
        DaoManager.getInstance().init(RuntimeEnvironment.getApplication());
        SiteMerchRepository favourites = new SiteMerchRepository();
        // find matches on barcode and name together, and nothing is stored yet.
        assertNull(favourites.find("6901234", "Milk"));
        favourites.saveIfAbsent("6901234", "Milk");
        // A second call with the same pair returns 1 and adds no row, so the count stays at 1.
        assertEquals(1, favourites.saveIfAbsent("6901234", "Milk"));
        assertEquals(1, DaoManager.getInstance().getSiteMerchCollDao().count());
        assertEquals("Milk", favourites.find("6901234", "Milk").getSimpleName());
        // The same barcode with another name is not found. Removing that other pair therefore
        // leaves the stored row, and only removing the matching pair empties the table.
        assertNull(favourites.find("6901234", "Bread"));
        favourites.remove("6901234", "Bread");
        favourites.remove("6901234", "Milk");
        assertNull(favourites.find("6901234", "Milk"));
        assertEquals(0, DaoManager.getInstance().getSiteMerchCollDao().count());
    }
}
