/*
 * Records a cashier operation and sends it to the cloud POS service. logOperation fills a new
 * OperateRecord from PosConfig and the logged-in cashier, adds the fid and remark, then uploads
 * it. The record is saved locally with upload flag 0 before the request is sent, and saved again
 * with flag 1 only if the request succeeds. The static operateRecord links the two helpers, so
 * buildOperateRecord must run before uploadOperateRecord. Any exception is logged and swallowed;
 * if it is thrown before the first save, nothing is stored.
 */
package com.renronix.whelper.ui.cloudpos.config;

import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.OperateRecord;
import com.renronix.whelper.ui.cloudpos.dao.OperateRecordCache;

public class OperateLogger {

    private static final String TAG = "g";
    /**
     * Shared between the two helpers and replaced on every call, so it only holds the latest
     * record.
     */
    private static OperateRecord operateRecord;

    public static void logOperation(int fid, String remark) {
        try {
            buildOperateRecord();
            operateRecord.setFid(fid);
            operateRecord.setRemark(remark);
            uploadOperateRecord();
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    static void buildOperateRecord() {
        operateRecord = new OperateRecord();
        operateRecord.setGroupNo(PosConfig.groupNo);
        operateRecord.setRegionNo(PosConfig.regionNo);
        // Integer.parseInt throws if storeNo or posId is not numeric; logOperation catches this,
        // so no record is saved.
        operateRecord.setOrgNo(Integer.parseInt(PosConfig.storeNo));
        operateRecord.setPosId(Integer.parseInt(PosConfig.posId));
        operateRecord.setOperateDate(SaleDataHelper.nowDateTime());
        operateRecord.setCashierId("" + WmHelperAplication.posUserNum);
        operateRecord.setCashierNo(WmHelperAplication.posUserNo);
    }

    static void uploadOperateRecord() {
        operateRecord.setUploadFlag(0);
        operateRecord.setUploadMsg("");
        OperateRecordCache.getInstance().save(operateRecord);
        // The JSON comes from the builder, not from the record just built here.
        String requestJson = CloudPosApiBuilder.buildRecordListJson("1");
        // The record is copied to a final local so the callback updates this record even if a
        // later call replaces the static field first.
        final OperateRecord uploadedRecord = operateRecord;
        OkGoUtil.httpJson(ApiUrls.putSaleUrl, requestJson, new OkGoCallback<String>(null, false, false) {
            @Override
            public void onSuccessCallback(String response) {
                onUploadSuccess(response);
            }

            // Success is written to the record that was saved before this request was sent.
            public void onUploadSuccess(String response) {
                uploadedRecord.setUploadFlag(1);
                uploadedRecord.setUploadMsg("");
                OperateRecordCache.getInstance().save(uploadedRecord);
            }
        });
    }

}
