/*
 * Lets a stand screen take a photo, pick one from the gallery, or open the scanner screen. It
 * uploads any picture it gets for the current stand. showPicturePicker starts the chosen activity,
 * using the type as its request code. onActivityResult decodes the returned image, scales it to
 * 360 px wide into curBitmap, encodes it into curImgStr, and hands the upload to a background
 * task. That task posts the service reply with WHAT_ADD_STAND_IMG to commHandler, which neither
 * this class nor PCDBaseActivity assigns. Scanner text goes to the onQRCodeScanComplete hook.
 */
package com.renronix.whelper.ui.stand;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.FuncConst;
import com.renronix.whelper.entity.goods.MasterDataBean;
import com.renronix.whelper.util.image.ImageCompressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public abstract class PCDBasePictureAct extends PCDBaseActivity {

    /**
     * 拍照
     */
    protected static final int TAKE_PICTURE = 0;
    /**
     * 选照片
     */
    protected static final int CHOOSE_PICTURE = 1;
    /**
     * 二维码
     */
    protected static final int SCANNIN_GREQUEST_CODE = 2;

    /**
     * 生成陈列图片信息
     */
    protected static final int WHAT_ADD_STAND_IMG = 100;

    /**
     * The camera writes to this name under external storage, and onActivityResult reads it back
     * under FuncConst.SD_PATH, so both must name one directory.
     */
    private static final String IMG_NAME = "image.jpg";
    private static final int IMG_WIDTH = 360;
    /**
     * Encoded text of the last picked picture; addPcdStandImg skips the upload while it is null.
     */
    private String curImgStr;
    protected Bitmap curBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curImgStr = null;
    }

    protected void showPicturePicker(int type) {
        // Cleared before each pick so a cancelled or failed pick cannot re-send the previous
        // picture.
        curImgStr = null;
        switch (type) {
            case TAKE_PICTURE:
                try {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    File file = new File(Environment.getExternalStorageDirectory(), IMG_NAME);
                    // An old file is removed so the file read after capture can only be the new
                    // shot.
                    if (file.exists()) {
                        file.delete();
                    }
                    // The camera writes the full image to this file, so onActivityResult reads the
                    // file rather than the result intent.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, TAKE_PICTURE);
                } catch (Throwable e) {
                    showFailToast(e.getMessage());
                }
                break;
            case CHOOSE_PICTURE:
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, CHOOSE_PICTURE);
                } catch (Throwable e) {
                    showFailToast(e.getMessage());
                }
                break;
            case SCANNIN_GREQUEST_CODE:
                try {
                    Intent intent = new Intent();
                    intent.setClass(this, QRCodeScanAct.class);
                    // If the scanner screen is already in the task, the activities above it are
                    // closed and it is reused.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
                } catch (Throwable e) {
                    showFailToast(e.getMessage());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving curImgStr null.
        if (resultCode == RESULT_OK) {
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            switch (requestCode) {
                case TAKE_PICTURE:
                    try {
                        File imgFile = new File(FuncConst.SD_PATH + "/" + IMG_NAME);
                        fis = new FileInputStream(imgFile);
                        baos = new ByteArrayOutputStream();
                        // The whole file is copied into memory in 1 KB chunks before decoding.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = fis.read(buffer)) != -1) {
                            baos.write(buffer, 0, len);
                        }
                        byte[] b = baos.toByteArray();
                        BitmapFactory.Options opt = new BitmapFactory.Options();
                        opt.inTempStorage = new byte[5 * 1024 * 1024];
                        opt.inPreferredConfig = Bitmap.Config.RGB_565;
                        opt.inPurgeable = true;
                        // A sample size of 4 decodes at a quarter of width and height, e.g. a
                        // 4000x3000 photo becomes 1000x750 before scaling to 360 wide; RGB_565
                        // uses 2 bytes per pixel.
                        opt.inSampleSize = 4;
                        opt.inInputShareable = true;
                        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length, opt);
                        if (null != bitmap) {
                            curBitmap = ImageCompressor.scaleToWidth(bitmap, IMG_WIDTH);
                            // The full-size decode is released once the scaled copy has been made.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                                System.gc();
                            }
                            curImgStr = ImageCompressor.bitmapToString(curBitmap);
                            onAddPcdStandImg();
                        }
                    } catch (Throwable e) {
                        // Any error, such as a missing file or failed decode, shows a toast;
                        // curImgStr then stays null and nothing is uploaded.
                        showFailToast(e.getMessage());
                    } finally {
                        if (fis != null) {
                            try {
                                fis.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (baos != null) {
                            try {
                                baos.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                break;
                case CHOOSE_PICTURE:
                    try {
                        // Gallery picks load the bitmap from the returned content URI with no
                        // sampling, then follow the same scale, encode and upload steps.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                        if (null != bitmap) {
                            curBitmap = ImageCompressor.scaleToWidth(bitmap, IMG_WIDTH);
                            bitmap.recycle();
                            curImgStr = ImageCompressor.bitmapToString(curBitmap);
                            onAddPcdStandImg();
                        }
                    } catch (Throwable e) {
                        showFailToast(e.getMessage());
                    }
                break;
                case SCANNIN_GREQUEST_CODE:
                    // The scanner screen returns its text under the "result" extra.
                    Bundle bundle = data.getExtras();
                    // 显示扫描到的内容
                    onQRCodeScanComplete(bundle.getString("result"));
                    break;
                default:
                    break;
            }
        }
    }

    // 扫描到二维码
    protected void onQRCodeScanComplete(String result) {
    }

    /**
     * Runs the upload on the application's shared executor, off the UI thread; the Thread object
     * serves only as a Runnable and is never started itself.
     */
    private void onAddPcdStandImg() {
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                addPcdStandImg();
            }
        });
    }

    // 生成陈列图片信息
    private void addPcdStandImg() {
        if (curImgStr == null) {
            return;
        }
        // Values pair with strName by position.
        String[] str = new String[] { Hawk.get("USER_PHONE", ""), naviWhere.getCurStandNo(), curImgStr,
                "WMApp" };
        String[] strName = new String[] { "CurLoginUserNo", "StandNo", "StandImgStr", "AuthKey" };
        try {
            MasterDataBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(str, strName), MasterDataBean.class);
            // The reply is posted whatever its result flag; errors below are only printed, so no
            // message is posted and the screen gets no notice.
            commHandler.sendMessage(commHandler.obtainMessage(WHAT_ADD_STAND_IMG, bean));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
