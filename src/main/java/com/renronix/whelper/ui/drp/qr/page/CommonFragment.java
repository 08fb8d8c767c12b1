/*
 * Fragment page that shows a sales QR card for a task: the topic, the user's name and site, and a
 * QR code of the task's share link. setUserAndTask stores both objects as plain fields and must be
 * called before the view is created. onViewCreated reads them once and fills in the inflated
 * layout.
 */
package com.renronix.whelper.ui.drp.qr.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.WriterException;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.drp.ImageUtil2;

import org.xutils.common.util.DensityUtil;

/**
 * 面销二维码卡片：活动主题、分享链接的二维码、员工与门店
 */
public class CommonFragment extends Fragment {

    private static final String TAG = "CommonFragment";

    private UserAddrBean userAddr;
    private TaskVO task;

    public void setUserAndTask(UserAddrBean userAddr, TaskVO task) {
        this.userAddr = userAddr;
        this.task = task;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_share_qr_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a task the layout stays as inflated; the values are not kept in arguments, so a
        // fragment rebuilt by the system arrives here with null.
        if (task == null) {
            return;
        }
        ((TextView) view.findViewById(R.id.qr_page_topic)).setText(task.getTopic());
        // The user line is the name, a space, then the site name; it stays blank when there is no
        // address bean.
        if (userAddr != null) {
            ((TextView) view.findViewById(R.id.qr_page_user)).setText(String.format("%s %s", userAddr.getUserName(), userAddr.getSiteName()));
        }
        // An empty link skips the QR code, and an encoding failure is logged while the image stays
        // empty.
        if (!TextUtils.isEmpty(task.getShareLink())) {
            try {
                ((ImageView) view.findViewById(R.id.qr_page_image)).setImageBitmap(ImageUtil2.createQrCode(task.getShareLink(), DensityUtil.dip2px(200)));
            } catch (WriterException e) {
                LogManager.e(TAG, e.toString());
            }
        }
    }
}
