/*
 * Full-screen viewer that pages through the image URLs of the stand passed in the "CommWhere"
 * extra, starting at the saved "CurPcdImgIndex". The previous and next buttons move curImgIndex
 * within the list and redraw the index label and the image. Delete asks for confirmation, then a
 * new thread calls the web service and posts the reply to commHandler. On success, handleMessage
 * removes the entry, saves the updated criteria, and closes the screen. When opened from search,
 * the screen is read-only and the delete button is hidden.
 */
package com.renronix.whelper.ui.stand;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.goods.BaseBean;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.util.image.ZoomImageView;

import java.util.List;

public class PCDStandImgViewAct extends PCDBaseActivity implements Handler.Callback {

    /**
     * 删除陈列图片信息
     */
    private static final int WHAT_DEL_STAND_IMG = 1;
    private ZoomImageView imgView;
    private TextView indexTV;
    private ImageView backBtn;
    private ImageView delBtn;
    private ImageView prevPageBtn;
    private ImageView nextPageBtn;
    private List<String> curImgList;
    private int curImgIndex = 0;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_pcd_image_view;
    }

    @Override
    protected void initViews() {
        imgView = $(R.id.zoom_img_view);
        backBtn = $(R.id.id_back_button);
        delBtn = $(R.id.del_page_btn);
        prevPageBtn = $(R.id.prev_page_btn);
        nextPageBtn = $(R.id.next_page_btn);
        indexTV = $(R.id.img_index_tv);
    }

    @Override
    protected void initData() {
        super.initData();
        // The criteria loaded by super.initData are replaced by the object passed in the intent;
        // super still runs to set curMandt.
        naviWhere = (CommPcdNaviBean) getIntent().getSerializableExtra("CommWhere");
        commHandler = new Handler(this);
        if (naviWhere != null) {
            curImgList = naviWhere.getImgUrlList();
            // The index is stored as text; a missing entry yields "" and parseInt throws
            // NumberFormatException.
            curImgIndex = Integer.parseInt(Hawk.get("CurPcdImgIndex", ""));
            showView();
            if (isReadonly()) {
                delBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void bindListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        delBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AlertDialog.Builder builder = new AlertDialog.Builder(PCDStandImgViewAct.this);
                builder.setMessage("确定要删除该陈列图片吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        // The network call runs off the UI thread; its result returns through
                        // commHandler.
                        new Thread() {
                            @Override
                            public void run() {
                                deletePcdStandImg();
                            }
                        }.start();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                // builder.create() returns an AlertDialog, so the VdsAgent.showDialog branch is
                // the one taken.
                if (!(dialog instanceof AlertDialog)) {
                    dialog.show();
                } else {
                    VdsAgent.showDialog(dialog);
                }
            }
        });
        prevPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (curImgIndex > 0) {
                    curImgIndex--;
                    showView();
                } else {
                    showFailToast("前面没有了");
                }
            }
        });
        nextPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Keeps curImgIndex within 0..size-1; at either end a toast is shown instead of
                // moving.
                if (curImgIndex < curImgList.size() - 1) {
                    curImgIndex++;
                    showView();
                } else {
                    showFailToast("后面没有了");
                }
            }
        });
        super.bindListener();
    }

    private void showView() {
        // The label is 1-based, e.g. index 0 of 5 images shows "1/5".
        indexTV.setText(String.valueOf(curImgIndex + 1) + "/" + String.valueOf(curImgList.size()));
        ImageLoader2.loadImage(this, imgView, curImgList.get(curImgIndex));
    }

    private void deletePcdStandImg() {
        // The image key is the text before the first "-" of the info entry at the shown index,
        // e.g. "12-x" gives "12", so getImgInfoList must line up with getImgUrlList by index.
        String key = naviWhere.getImgInfoList().get(curImgIndex).split("-")[0];
        String[] str = new String[] { Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""),
                naviWhere.getCurStandNo(), key, "WMApp" };
        String[] strName = new String[] {"CurLoginUserNo", "FuncMenuID", "StandNo", "StandImgNo", "AuthKey"};
        try {
            BaseBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(str, strName), BaseBean.class);
            commHandler.sendMessage(commHandler.obtainMessage(WHAT_DEL_STAND_IMG, bean));
        } catch (Throwable e) {
            // On error nothing is posted, so the viewer stays open with no message.
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_DEL_STAND_IMG:
                BaseBean bean = (BaseBean) msg.obj;
                if (bean.getResultFlag() == 0) {
                    showSuccessToast("删除陈列图片信息成功！");
                    // Only the info list loses the entry; the criteria are saved under "DELBEAN"
                    // and "IsFromReturn" is set to "1" before finish().
                    List<String> list = naviWhere.getImgInfoList();
                    list.remove(curImgIndex);
                    naviWhere.setImgInfoList(list);
                    Hawk.put("DELBEAN", naviWhere);
                    Hawk.put("IsFromReturn", "1");
                    finish();
                } else {
                    showFailToast(bean.getResultMesg());
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
