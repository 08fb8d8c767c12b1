/*
 * Reuses TaskShareDialog for posters. setPoster copies the poster's fields into a new TaskVO and
 * hands it to setTaskVO, and onCreate hides the two price views once the parent has built the
 * layout.
 */
package com.renronix.whelper.ui.drp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.PosterVO;
import com.renronix.whelper.entity.drp.TaskVO;

/**
 * 海报分享：任务分享弹窗的海报部分（门店、主题、文案、二维码、图片），不含价格
 */
public class PosterDialog extends TaskShareDialog {

    public PosterDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 顶部图用商品头图，下方图用海报底图
     */
    public void setPoster(PosterVO poster) {
        TaskVO task = new TaskVO();
        // Integer.parseInt throws NumberFormatException for a null or non-digit id; the exception
        // is logged and the id is left unset.
        try {
            // 保存的文件名 poster_<id>；非数字的id留0
            task.setId(Integer.parseInt(poster.getId()));
        } catch (NumberFormatException e) {
            LogManager.e("PosterDialog", e.toString());
        }
        task.setTopic(poster.getTopic());
        task.setSharingCopy(poster.getSharingCopy());
        task.setShareLink(poster.getShareLink());
        task.setQrcodeConfig(poster.getQrcodeConfig());
        task.setCommodityheadPics(poster.getCommodityheadPics());
        // Poster base pictures fill the slot that a task uses for its detail pictures.
        task.setCommoditydetailPics(poster.getPosterbasePics());
        setTaskVO(task);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById works only after super.onCreate has set up the layout.
        findViewById(R.id.task_price).setVisibility(View.GONE);
        findViewById(R.id.task_coupon_price).setVisibility(View.GONE);
    }
}
