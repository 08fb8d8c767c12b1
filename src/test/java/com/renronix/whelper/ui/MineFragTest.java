/*
 * Runs the me tab against a Backend started on the mine resource folder, after a stored login. The
 * first test waits for the profile, the face button and the update dialog together. It then checks
 * the address card, what is kept in Hawk, and the screens opened by the version, face, card and
 * quit controls. The second test picks a file from the album and checks that it is uploaded and
 * its address saved with the user's number.
 */
package com.renronix.whelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.entity.user.UpdateBean;
import com.renronix.whelper.entity.user.UserAddrBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The me tab: address card, update check, face button, QR card, manual update and logout. */
@RunWith(RobolectricTestRunner.class)
public class MineFragTest {

    @Test
    public void cardUpdateQrFaceAndLogout() {
        Backend backend = Backend.start("src/test/resources/shell/mine");
        Shell.storeLogin();
        Activity main = Shell.follow(Shell.launch());
        Shell.tab(main, "我的");
        // The tab's root is found through its 退出登录 label, so later text lookups stay inside the me
        // page.
        View me = Shell.withText(main.getWindow().getDecorView(), "退出登录").getRootView();
        // The address, the face button and the update dialog each appear on their own schedule, so
        // all three are awaited before any assertion.
        Shell.await(() -> Shell.withText(me, "NO.100235") != null && main.findViewById(R.id.tv_user_face).isShown()
                && ShadowDialog.getLatestDialog() != null);
        assertEquals("人民路店", Shell.text(main, R.id.tv_user_site));
        assertEquals("13800138000", Shell.text(main, R.id.tv_user_email));
        assertEquals("华东区营运部", Hawk.<UserAddrBean>get("CurUserAddrBean").getOrgName());
        // The address request sends the retailer number in its JSON body.
        assertTrue(backend.last("/api/hrs/v1/getAddrDetail").body.contains("\"retailerNo\":\"demoretail\""));
        // While the update dialog is open, the tab also marks that a newer version exists.
        assertTrue(main.findViewById(R.id.tv_user_new_version).isShown());
        // Closing the dialog records version code 5 under IGNORE_VERSION.
        Shell.clickInDialog("关闭");
        assertEquals(5, (int) Hawk.get("IGNORE_VERSION", 0));

        // Even after that, the version row still opens the update screen with the fetched
        // UpdateBean, whose version name is 1.3.0.
        main.findViewById(R.id.tv_user_version).performClick();
        Shell.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent update = Shell.started(main, "com.renronix.whelper.ui.common.UpdateAppAct");
        assertEquals("1.3.0", ((UpdateBean) update.getSerializableExtra("UpdateBean")).getVersion_name());

        // The face button opens the web view on the face page, titled 人脸录入.
        main.findViewById(R.id.tv_user_face).performClick();
        Intent face = Shell.started(main, "com.renronix.whelper.ui.common.CommonWebViewAct");
        assertEquals("https://app.retail.example/app-server/face/index.html", face.getStringExtra("tag_url"));
        assertEquals("人脸录入", face.getStringExtra("tag_title"));

        // The user card opens the QR screen and passes the code image as bytes.
        main.findViewById(R.id.rl_user_info).performClick();
        Intent qr = Shell.started(main, "com.renronix.whelper.ui.common.MyQRCodeAct");
        assertNotNull(qr.getByteArrayExtra("QRBitmap"));

        // Quit asks for confirmation; confirming clears the stored address bean and returns to the
        // login screen.
        main.findViewById(R.id.tv_user_quit).performClick();
        Shell.clickInDialog("确定");
        assertNull(Hawk.get("CurUserAddrBean"));
        Shell.started(main, "com.renronix.whelper.ui.common.LoginAct");
    }

    /** The avatar: a picture picked from the album is uploaded, and its address is saved for the user. */
    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        Backend backend = Backend.start("src/test/resources/shell/mine");
        Shell.storeLogin();
        Activity main = Shell.follow(Shell.launch());
        Shell.tab(main, "我的");
        // The update dialog is closed first, so the next dialog that is clicked is the avatar
        // chooser.
        Shell.await(() -> ShadowDialog.getLatestDialog() != null);
        Shell.clickInDialog("关闭");

        main.findViewById(R.id.iv_headPortrait).performClick();
        Shell.clickInDialog("系统相册");
        Intent album = shadowOf(main).getNextStartedActivity();
        assertNotNull(album);
        // A small temp file serves as the picked picture. It is wrapped in a LocalMedia and handed
        // back as the album's result, packed with PictureSelector.putIntentResult.
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(picture.getPath());
        shadowOf(main).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        Shell.await(() -> backend.last("/api/hrs/v1/setUserHeadImg") != null);
        // The upload goes to the image service's API host under the bucket path. The save request
        // then carries headImgUrl and the user's number in its JSON body.
        assertEquals("v0.api.upyun.com", backend.last("/YOUR_UPYUN_BUCKET").host);
        JSONObject saved = new JSONObject(backend.last("/api/hrs/v1/setUserHeadImg").body);
        assertEquals("http://img-upload.retail.example/20240301/a1b2.jpg", saved.getString("headImgUrl"));
        assertEquals("100235", saved.getString("userNo"));
    }
}
