package com.renronix.whelper.ui.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Job 38: sharing a product task from its row: copy the text, save the picture, the share sheet and the task poster. */
@RunWith(RobolectricTestRunner.class)
public class DrpShareActTest {

    static final String TASK = "{\"id\":1,\"taskId\":1,\"topic\":\"商品1\",\"sharingCopy\":\"好物推荐\",\"originPrice\":12,\"postCouponPrice\":9.9,"
            + "\"shareLink\":\"https://m.example/t/1\",\"rewardDesc\":\"1.5元/EA\",\"status\":2,\"marketskillLink\":\"先试吃再推荐\","
            + "\"posterbasePics\":[\"http://img.example/img/p1.png\"],\"commodityheadPics\":[\"http://img.example/img/p1.png\"]}";

    @Test
    public void copySaveAndShare() throws Exception {
        Backend.start("src/test/resources/drp/share");
        Drp.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrpShareAct.class)
                .putExtra("taskVO", new Gson().fromJson(TASK, TaskVO.class));
        DrpShareAct act = Robolectric.buildActivity(DrpShareAct.class, intent).setup().get();
        ImageView picture = act.findViewById(R.id.share_image);
        Drp.await(() -> picture.getDrawable() != null);

        assertEquals("任务奖金 1.5元/EA", ((TextView) act.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("原价：¥12.00", ((TextView) act.findViewById(R.id.tv_originPrice)).getText().toString());
        assertEquals("券后价：¥9.90", ((TextView) act.findViewById(R.id.tv_postCouponPrice)).getText().toString());
        assertEquals("先试吃再推荐", ((TextView) act.findViewById(R.id.detail_content)).getText().toString());

        act.findViewById(R.id.ll_share_hot).performClick();
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("好物推荐\n原价：¥12.00券后价：¥9.90", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // the picture without a QR code is what is saved (SharePicFrag keeps it as the share bitmap)
        act.findViewById(R.id.save_png).performClick();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "share_1.png");
        Drp.await(saved::exists);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());

        act.findViewById(R.id.click_share).performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView items = sheet.findViewById(R.id.content_rv);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(5, items.getAdapter().getItemCount());
        items.getChildAt(1).performClick();
        assertEquals("微信未安装！", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100);
        items.getChildAt(0).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof TaskShareDialog);
        assertTrue(!sheet.isShowing());
        assertEquals("推荐来自 朝阳店", ((TextView) poster.findViewById(R.id.dialog_store)).getText().toString());
        assertEquals("券后价：¥9.90", ((TextView) poster.findViewById(R.id.task_coupon_price)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        poster.findViewById(R.id.right_ll).performClick();
        File posterFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "poster_1.png");
        Drp.await(posterFile::exists);
    }
}
