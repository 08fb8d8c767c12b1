/*
 * Checks that the QR card activity, started with a PNG passed as the QRBitmap byte-array extra,
 * fills the user's number, site and email from the getAddrDetail reply and shows a new bitmap
 * whose width equals the aod_iv_width dimension. A Backend is started on a resource directory and
 * a login is stored through Shell before the activity is built. Shell.await then holds until the
 * name and the new bitmap have both appeared. Last, the recorded requests are checked: the detail
 * body carries the stored user number, and the QR code request is a GET.
 */
package com.renronix.whelper.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** My QR card, opened from the me tab with the QR bitmap it already has. */
@RunWith(RobolectricTestRunner.class)
public class MyQRCodeActTest {

    @Test
    public void showsTheAddressCardAndRedrawsTheServersCode() {
        Backend backend = Backend.start("src/test/resources/shell/qrcode");
        Shell.storeLogin();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The passed image is only 10 pixels wide, so a shown width equal to the dimension means
        // the activity replaced it, unless the dimension also resolves to 10 pixels.
        Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQRCodeAct.class).putExtra("QRBitmap", png.toByteArray());

        MyQRCodeAct act = Robolectric.buildActivity(MyQRCodeAct.class, intent).setup().get();
        ImageView qr = act.findViewById(R.id.dqc_image);
        int size = act.getResources().getDimensionPixelSize(R.dimen.aod_iv_width);
        // The name and the server's code come from two separate requests, so both conditions are
        // awaited together, in whichever order they finish.
        Shell.await(() -> "张伟".equals(Shell.text(act, R.id.tv_user_name))
                && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == size);

        assertEquals("NO.100235", Shell.text(act, R.id.tv_user_no));
        assertEquals("人民路店-2001", Shell.text(act, R.id.tv_user_site));
        assertEquals("zhangwei@retail.example", Shell.text(act, R.id.tv_user_email));
        assertTrue(backend.last("/api/hrs/v1/getAddrDetail").body.contains("\"userNo\":\"100235\""));
        assertEquals("GET", backend.last("/app-server/common/qrcode").method);
    }
}
