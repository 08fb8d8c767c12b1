/*
 * Maps module numbers, held as strings, to the activity class that opens each module, and lists
 * which of those numbers are scan modules and which are restricted. All three tables are interface
 * constants, so they are public, static and final, and each is filled once by an initialiser block
 * in an anonymous subclass when the interface is initialised. Callers look a module number up in
 * the map and check it against the two lists. Every number in either list is also a map key. A
 * number that is not a key makes get return null.
 */
package com.renronix.whelper;

import androidx.collection.ArrayMap;

import com.wm.wmcommon.ui.contract.ContractIndexAct;
import com.renronix.whelper.ui.commodity.CommodityScanGoodsAct;
import com.renronix.whelper.ui.common.OACommonAct;
import com.renronix.whelper.ui.common.OASecMenuAct;
import com.renronix.whelper.ui.dc.CompensationHistoryAct;
import com.renronix.whelper.ui.dc.GroupSubsidiaryAct;
import com.renronix.whelper.ui.dos.DosAct;
import com.renronix.whelper.ui.drp.DrpMainAct;
import com.renronix.whelper.ui.free.FreeIndexAct;
import com.renronix.whelper.ui.housesystem.StoreHouseMainAct;
import com.renronix.whelper.ui.merchant.MerchantAct;
import com.renronix.whelper.ui.order.OrderIndexAct;
import com.renronix.whelper.ui.order2.OrderMainDetailAct;
import com.renronix.whelper.ui.order2.fresh.OrderGoodsMenuAct;
import com.renronix.whelper.ui.pad.PadOrderGoodsAct;
import com.renronix.whelper.ui.pcd.PcdAct;
import com.renronix.whelper.ui.plan.PlanAct;
import com.renronix.whelper.ui.promotion.PromotionAct;
import com.renronix.whelper.ui.promotion.ScheduleCalendarAct;
import com.renronix.whelper.ui.quickcut.QuickCutAct;
import com.renronix.whelper.ui.restock.SaleRestockMangerAct;
import com.renronix.whelper.ui.site.SiteScanCodeAct;
import com.renronix.whelper.ui.spare.SpareListAct;
import com.renronix.whelper.ui.store.StoreLoginAct;
import com.renronix.whelper.ui.store.goods.GoodsScanAct;
import com.renronix.whelper.ui.warehouse.WarehouseIndexAct;
import com.renronix.whelper.ui.worktop.OpWorktopAct;

import java.util.ArrayList;

public interface ModuleRouteTable {

    /**
     * 模块号 -> 模块入口页面
     */
    ArrayMap<String, Class> moduleActivityMap = new ArrayMap<String, Class>() {
        {
            // Keys compare as strings, so looking up "01", or a number instead of the string "1",
            // finds nothing; the map holds 33 entries, and more than one key can lead to the same
            // activity.
            put("1", PlanAct.class);
            put("2", WarehouseIndexAct.class);
            put("3", PcdAct.class);
            put("6", GoodsScanAct.class);
            put("7", SiteScanCodeAct.class);
            put("14", StoreLoginAct.class);
            put("21", QuickCutAct.class);
            put("22", ContractIndexAct.class);
            put("23", OrderIndexAct.class);
            put("26", GroupSubsidiaryAct.class);
            put("27", CompensationHistoryAct.class);
            put("28", DosAct.class);
            put("32", ScheduleCalendarAct.class);
            put("34", MerchantAct.class);
            // Seven module numbers, 36 through 42, open the same OACommonAct, so the class alone
            // does not tell these modules apart.
            put("36", OACommonAct.class);
            put("37", OACommonAct.class);
            put("38", OACommonAct.class);
            put("39", OACommonAct.class);
            put("40", OACommonAct.class);
            put("41", OACommonAct.class);
            put("42", OACommonAct.class);
            put("44", PromotionAct.class);
            put("46", SaleRestockMangerAct.class);
            put("47", CommodityScanGoodsAct.class);
            put("48", OpWorktopAct.class);
            put("50", OASecMenuAct.class);
            put("51", PadOrderGoodsAct.class);
            put("52", FreeIndexAct.class);
            put("61", StoreHouseMainAct.class);
            put("62", OrderGoodsMenuAct.class);
            put("68", OrderMainDetailAct.class);
            put("69", DrpMainAct.class);
            put("73", SpareListAct.class);
        }
    };

    /**
     * 扫码类模块号
     */
    ArrayList<String> scanModuleIds = new ArrayList<String>() {
        {
            // Each scan number here is also a map key, so every scan module has an entry page;
            // contains on this list compares the argument with each of the five strings in turn.
            add("6");
            add("7");
            add("21");
            add("34");
            add("47");
        }
    };

    /**
     * 受限模块号
     */
    ArrayList<String> restrictedModuleIds = new ArrayList<String>() {
        {
            // The four restricted numbers also have map entries, and none of them is a scan
            // number.
            add("14");
            add("26");
            add("27");
            add("46");
        }
    };

}
