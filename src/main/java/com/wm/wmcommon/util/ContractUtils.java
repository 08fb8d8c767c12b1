/*
 * Holds one shared helper that fills ThreeParagraphView and ContractDetailItem views in a bound
 * list holder through chained setters, plus static helpers. Call bindHolder before any setter.
 * onDestroy drops both the shared instance and the holder, so the next getUtils call starts fresh.
 * The static helpers read Hawk values stored elsewhere: the "ContractYear" record saved by
 * ContractMessageFra and a "choose_contract_type" flag.
 */
package com.wm.wmcommon.util;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.entity.contract.ContractPending;
import com.wm.wmcommon.widget.ContractDetailItem;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.util.StrUtil;
import com.renronix.widgets.ThreeParagraphView;

import java.util.Map;

public class ContractUtils {

    /**
     * The last holder passed to bindHolder; all setters write into it and it stays in place until
     * rebound or cleared.
     */
    private BaseHolder baseHolder;

    private ContractUtils() {

    }

    private static ContractUtils sUtils;

    /**
     * Creates the instance lazily on first call, without any locking.
     */
    public static ContractUtils getUtils() {
        if (sUtils == null) sUtils = new ContractUtils();
        return sUtils;
    }

    /**
     * Returns the same instance so setters can be chained on it.
     */
    public ContractUtils bindHolder(BaseHolder holder) {
        this.baseHolder = holder;
        return this;
    }

    public ContractUtils setParagraphCenter(int id, String txt) {
        // The view with this id must be a ThreeParagraphView.
        baseHolder.getView(id, ThreeParagraphView.class).setCenterTxt(txt);
        return this;
    }

    public ContractUtils setParagraphLeft(int id, String txt) {
        baseHolder.getView(id, ThreeParagraphView.class).setLeftTxt(txt);
        return this;
    }

    public ContractUtils setParagraph(int id, String left, String center, String right) {
        baseHolder.getView(id, ThreeParagraphView.class).setLeftTxt(left)
                .setCenterTxt(center).setRightTxt(right);
        return this;
    }

    public ContractUtils setParagraphCR(int id, String center, String right) {
        baseHolder.getView(id, ThreeParagraphView.class).setCenterTxt(center)
                .setRightTxt(right);
        return this;
    }

    /**
     * The selected flag is applied to the centre text view only.
     */
    public ContractUtils setParagraphSelected(int id, String center, boolean selected) {
        baseHolder.getView(id, ThreeParagraphView.class).setCenterTxt(center)
                .getTextCenter().setSelected(selected);
        return this;
    }

    public ContractUtils setDetailLeft(int id, String txt) {
        // The view with this id must be a ContractDetailItem.
        baseHolder.getView(id, ContractDetailItem.class).setLeftText(txt);
        return this;
    }

    public ContractUtils setDetail(int id, String left, String right) {
        baseHolder.getView(id, ContractDetailItem.class).setLeftText(left).setRightText(right);
        return this;
    }

    public ContractUtils setDetailAutoHide(int id, String txt) {
        ContractDetailItem detailItem = baseHolder.getView(id, ContractDetailItem.class);
        // Empty text hides the item. Non-empty text only sets the right text and leaves visibility
        // as it was, so an item hidden earlier stays GONE.
        if (StrUtil.isEmpty(txt)) {
            detailItem.setVisibility(View.GONE);
        } else {
            detailItem.setRightText(txt);
        }
        return this;
    }

    public ContractUtils setDetailRight(int id, String txt) {
        baseHolder.getView(id, ContractDetailItem.class).setRightText(txt);
        return this;
    }

    public void onDestroy() {
        // Clears the shared instance too, so any holder still using the old object writes nothing
        // new through getUtils.
        sUtils = null;
        baseHolder = null;
    }

    public static boolean isOutSideApp(Activity activity) {
        // Decides the app flavour by whether the package name contains "outside".
        return activity.getApplication().getPackageName().contains("outside");
    }

    public static Map<String, Object> contractParam() {
        Map<String, Object> objectMap = new ArrayMap<>();
        // Returns an empty map when no year contract was stored by ContractMessageFra.
        ContractPending pending = Hawk.get("ContractYear", null);
        if (pending != null) {
            objectMap.put("contractId", pending.getContractId());
            objectMap.put("contractStatus", pending.getContractStatus());
            objectMap.put("contractNo", pending.getContractNo());
        }
        return objectMap;
    }

    public static void textViewNum(TextView view, int key) {
        if (view != null) {
            // 5 shows "5", 100 shows "99+", and 0 or any negative count hides the view.
            view.setText(key < 100 ? key + "" : "99+");
            view.setVisibility(key > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public static String getContractTitle() {
        // A stored "1" selects the first title; anything else, including a missing value, selects
        // the second.
        return TextUtils.equals("1", Hawk.get("choose_contract_type", "")) ? "年度自营合同" : "年度联营合同";
    }

}
