package com.renronix.whelper.ui.cloudpos.instore;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.database.DaoManager;
import com.renronix.whelper.entity.cloudpos.sale.PayTypeBean;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** What the POS screens find set when a till is open (no set-up screen exists), and test waits. */
public final class Pos {

    /** A till as a set-up screen would leave it (none exists): ids, member-signing key, pay types; this test's database. */
    public static Backend open(String dataDir, String saleId) {
        Application app = RuntimeEnvironment.getApplication();
        ownDatabase();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PosConfig.groupNo = "G1";
        PosConfig.regionNo = "R1";
        PosConfig.storeNo = "1001";
        PosConfig.posId = "9";
        PosConfig.saleId = saleId;
        PosConfig.memSignKey = "K1";
        PosConfig.memSignSecret = "S1";
        PosConfig.chargeDisplayText = "";
        WmHelperAplication.posUserNo = "C01";
        WmHelperAplication.posUserNum = 7;
        WmHelperAplication.saleOrderID = "";
        List<PayTypeBean> payTypes = new ArrayList<>();
        for (String row : new String[]{"1,现金,1,1", "6,微信,0,1", "55,找零充值,0,0", "57,会员钱包,0,1"}) {
            String[] f = row.split(",");
            PayTypeBean type = new PayTypeBean();
            type.setPsId(f[0]);
            type.setDescription(f[1]);
            type.setAllowCancel(f[2]);
            type.setForInvoiceAmt(f[3]);
            payTypes.add(type);
        }
        Hawk.put("PAY_STYLE", payTypes);
        return Backend.start(dataDir);
    }

    /**
     * The POS caches are singletons that keep the DAO of their first use in the JVM, which is an earlier test's
     * database: each is pointed at the session DaoManager has now.
     */
    public static void ownDatabase() {
        try {
            for (Method getter : DaoManager.class.getMethods()) {
                String name = getter.getName();
                if (!name.startsWith("get") || !name.endsWith("Dao")) {
                    continue;
                }
                Class<?> cache;
                try {
                    cache = Class.forName("com.renronix.whelper.ui.cloudpos.dao." + name.substring(3, name.length() - 3) + "Cache");
                } catch (ClassNotFoundException e) {
                    continue;   // a DAO without a cache
                }
                Field dao = cache.getDeclaredField("dao");
                dao.setAccessible(true);
                dao.set(cache.getMethod("getInstance").invoke(null), getter.invoke(DaoManager.getInstance()));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T next(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started: " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The cart's scan button, a code from the scanner, back to the cart. */
    static void scan(GoodsListMainAct cart, String code) {
        cart.findViewById(R.id.img_jxsm).performClick();
        ScanInStoreGoodAct scanner = next(cart, ScanInStoreGoodAct.class);
        scanner.handleResult(code);
        await(scanner::isFinishing);
    }

    /** Hands the result the started screen set back to the screen that started it for a result. */
    static void back(Activity caller, Activity started) {
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(),
                shadowOf(started).getResultIntent());
    }

    /** Rows of a screen's list (its adapter counts an empty view as a row). */
    public static int rows(Activity activity, int id) {
        return ((LBaseAdapter<?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getDatas().size();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Left and right text of a TwoTextView. */
    static String two(Activity activity, int id) {
        ViewGroup view = activity.findViewById(id);
        return ((TextView) view.getChildAt(0)).getText() + "" + ((TextView) view.getChildAt(1)).getText();
    }

    /** Message of the newest dialog if one is showing. */
    static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.wu_alert_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** Message of the newest dialog after pressing its confirm button. */
    static String confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String msg = ((TextView) dialog.findViewById(R.id.wu_alert_msg)).getText().toString();
        View ok = dialog.findViewById(R.id.wu_alert_positive);
        ok.performClick();
        return msg;
    }
}
