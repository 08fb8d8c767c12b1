/*
 * Tests three task screens under Robolectric, each against a backend served from the share
 * resource directory after Drp.login: the share screen, the task detail screen and the product
 * detail screen. Each test parses TASK into a TaskVO, sometimes altered first, and passes it in
 * the Intent as "taskVO". It then waits for the asynchronous picture load and checks rendered
 * texts, the clipboard, toasts, files written to the public Pictures directory, dialogs and
 * started Intents. The share test relies on its call order: copy, then save, then the share sheet
 * and its items.
 */
package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.rank.today.RankAct;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Sharing a product task (copy, save, share sheet, task poster); the task and product detail screens. */
@RunWith(RobolectricTestRunner.class)
public class DrpShareActTest {

    /**
     * Shared fixture for every test here. taskId 1 names the files share_1.png and poster_1.png,
     * and prices 12 and 9.9 render with two decimals as ¥12.00 and ¥9.90. The literal "status":2
     * is the text productDetail replaces to splice in extra fields, so changing it breaks that
     * test.
     */
    static final String TASK = "{\"id\":1,\"taskId\":1,\"topic\":\"商品1\",\"sharingCopy\":\"好物推荐\",\"originPrice\":12,\"postCouponPrice\":9.9,"
            + "\"shareLink\":\"https://m.example/t/1\",\"rewardDesc\":\"1.5元/EA\",\"status\":2,\"marketskillLink\":\"先试吃再推荐\","
            + "\"posterbasePics\":[\"http://img.example/img/p1.png\"],\"commodityheadPics\":[\"http://img.example/img/p1.png\"]}";

    @Test
    public void copySaveAndShare() throws Exception {
        // Each test starts its own backend from the directory. Login comes before buildActivity so
        // the requests made during setup() already carry the logged-in user.
        Backend.start("src/test/resources/drp/share");
        Drp.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrpShareAct.class)
                .putExtra("taskVO", new Gson().fromJson(TASK, TaskVO.class));
        // setup() runs the activity through create, start and resume, so its views exist, but the
        // share picture arrives later.
        DrpShareAct act = Robolectric.buildActivity(DrpShareAct.class, intent).setup().get();
        ImageView picture = act.findViewById(R.id.share_image);
        // The save step below writes the loaded picture, so it must not run before the drawable is
        // set.
        Drp.await(() -> picture.getDrawable() != null);

        // rewardDesc is shown after a fixed label, and both prices get a label, a ¥ sign and two
        // decimals.
        assertEquals("任务奖金 1.5元/EA", ((TextView) act.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("原价：¥12.00", ((TextView) act.findViewById(R.id.tv_originPrice)).getText().toString());
        assertEquals("券后价：¥9.90", ((TextView) act.findViewById(R.id.tv_postCouponPrice)).getText().toString());
        assertEquals("先试吃再推荐", ((TextView) act.findViewById(R.id.detail_content)).getText().toString());

        act.findViewById(R.id.ll_share_hot).performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is sharingCopy, a newline, then the original-price and coupon-price
        // labels joined with no separator.
        assertEquals("好物推荐\n原价：¥12.00券后价：¥9.90", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // the picture without a QR code is what is saved (SharePicFrag keeps it as the share bitmap)
        act.findViewById(R.id.save_png).performClick();
        // The file name is share_ plus the taskId (1 here). Writing happens off the click, so the
        // test waits for a non-empty file before reading the toast.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share_1.png");
        Drp.await(() -> saved.length() > 0);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.click_share).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.content_rv);
        // The sheet's RecyclerView has no children until the main looper runs its layout, so
        // getChildAt would return null without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        // Five share targets are listed. Item 1 leads to the "not installed" toast because that
        // app is absent in the test environment.
        assertEquals(5, items.getAdapter().getItemCount());
        items.getChildAt(1).performClick();
        assertEquals("微信未安装！", ShadowToast.getTextOfLatestToast());

        // Leaves more than a second between the two taps on sheet items, as the poster test also
        // does.
        Thread.sleep(1100);
        items.getChildAt(0).performClick();
        // Item 0 replaces the sheet with the task poster dialog, which the next asserts read.
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof TaskShareDialog);
        assertTrue(!sheet.isShowing());
        // The store name is not in TASK, so it comes from the login data or the backend fixtures.
        assertEquals("推荐来自 朝阳店", ((TextView) poster.findViewById(R.id.dialog_store)).getText().toString());
        assertEquals("券后价：¥9.90", ((TextView) poster.findViewById(R.id.task_coupon_price)).getText().toString());
        // Idles so the poster finishes drawing before right_ll saves it as poster_<taskId>.png.
        shadowOf(Looper.getMainLooper()).idle();
        poster.findViewById(R.id.right_ll).performClick();
        File posterFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "poster_1.png");
        Drp.await(() -> posterFile.length() > 0);
    }

    /** TaskDetailAct (started by its Intent) shows the task's share page; a QR config of 1 adds the link and the QR mark. */
    @Test
    public void taskDetailWithCouponLink() throws Exception {
        Backend.start("src/test/resources/drp/share");
        Drp.login();
        TaskVO task = new Gson().fromJson(TASK, TaskVO.class);
        // A qrcodeConfig of 1 is set on the parsed task before it is put in the Intent, so the
        // screen sees it on creation.
        task.setQrcodeConfig(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailAct.class).putExtra("taskVO", task);
        TaskDetailAct act = Robolectric.buildActivity(TaskDetailAct.class, intent).setup().get();
        // share_image can be absent until the page is inflated, so the wait checks for the view
        // before its drawable.
        Drp.await(() -> act.findViewById(R.id.share_image) != null && ((ImageView) act.findViewById(R.id.share_image)).getDrawable() != null);

        assertEquals("领券链接：https://m.example/t/1", ((TextView) act.findViewById(R.id.tv_shareLink)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) act.findViewById(R.id.share_image)).getDrawable()).getBitmap();
        // The expected colour is sampled at (100,100) and again at (100,500) on the left. The loop
        // samples x and y from 180 to 387 in steps of 3, giving 70 by 70 = 4900 points. More than
        // 1000 of them need a red channel below 60 for the corner to count as holding a QR code.
        assertEquals(0xFFC85028, shown.getPixel(100, 100));
        int dark = 0;
        for (int x = 180; x < 390; x += 3) {
            for (int y = 380; y < 590; y += 3) {
                dark += Color.red(shown.getPixel(x, y)) < 60 ? 1 : 0;
            }
        }
        assertTrue("QR code in the bottom right corner", dark > 1000);
        assertEquals(0xFFC85028, shown.getPixel(100, 500));
    }

    /** The product detail screen (ShopDetailAct, started by its Intent): pictures, sales, coupons, tips and ranking. */
    @Test
    public void productDetail() throws Exception {
        Backend.start("src/test/resources/drp/share");
        Drp.login();
        // The replace drops status and adds sales, a packing unit, one detail picture and two
        // coupons. The prefType 1 coupon has a cpnAmt of 5; the prefType 2 coupon has none.
        TaskVO task = new Gson().fromJson(TASK.replace("\"status\":2", "\"saleAmount\":12345.6,\"packingName\":\"件\",\"commoditydetailPics\":[\"http://img.example/img/p1.png\"],"
                + "\"coupons\":[{\"companyName\":\"朝阳店\",\"prefTypeName\":\"满减\",\"couponName\":\"满50减5\",\"prefType\":1,\"cpnAmt\":5,\"startDate\":\"2024-05-01\",\"endDate\":\"2024-05-31\"},"
                + "{\"companyName\":\"朝阳店\",\"prefTypeName\":\"折扣\",\"couponName\":\"九折\",\"prefType\":2,\"startDate\":\"2024-05-01\",\"endDate\":\"2024-05-31\"}]"), TaskVO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailAct.class).putExtra("taskVO", task)
                .putExtra("userAddr", new Gson().fromJson("{\"siteName\":\"朝阳店\"}", UserAddrBean.class));
        ShopDetailAct act = Robolectric.buildActivity(ShopDetailAct.class, intent).setup().get();

        assertEquals(View.VISIBLE, act.findViewById(R.id.banner).getVisibility());
        // A saleAmount of 12345.6 becomes 12,345.60, with grouping and two decimals, followed by
        // the packingName 件.
        assertEquals("累计销售 12,345.60件", ((TextView) act.findViewById(R.id.sales_tv)).getText().toString());
        // Each coupon gives four texts: 【companyName】 plus prefTypeName, couponName, the validity
        // range with dashes turned into dots, then "¥" plus cpnAmt. The coupon with no amount
        // shows 惠 instead.
        assertEquals(Arrays.asList("【朝阳店】满减", "满50减5", "使用时间：2024.05.01 - 2024.05.31", "¥5",
                "【朝阳店】折扣", "九折", "使用时间：2024.05.01 - 2024.05.31", "惠"), Drp.texts(act.findViewById(R.id.coupon_list)));
        // One commoditydetailPics entry gives exactly one child in image_list.
        assertEquals(1, ((ViewGroup) act.findViewById(R.id.image_list)).getChildCount());

        act.findViewById(R.id.skill_btn).performClick();
        Intent tips = shadowOf(act).getNextStartedActivity();
        // The tips screen receives marketskillLink as tag_url, although the value is plain text
        // here.
        assertEquals("先试吃再推荐", tips.getStringExtra("tag_url"));
        assertEquals("营销技巧", tips.getStringExtra("tag_title"));
        act.findViewById(R.id.rank_btn).performClick();
        Intent rank = shadowOf(act).getNextStartedActivity();
        assertEquals(RankAct.class.getName(), rank.getComponent().getClassName());
        // The ranking screen gets the same task, read back from the Serializable extra by its
        // topic.
        assertEquals("商品1", ((TaskVO) rank.getSerializableExtra("taskVO")).getTopic());
    }
}
