/*
 * Lets the user enter or view display standards for the selection held in naviWhere: add or delete
 * a standard by a two-character number, pick one from the spinner, add goods by typed or scanned
 * code, remove goods from a context menu, and show the standard's images and goods list. Each web
 * request runs on the shared executor or a new thread and posts its result through commHandler to
 * handleMessage, which updates naviWhere and the views by message code. naviWhere is the state
 * that the requests and most redraws read. pucNo tracks the number being added, deleted or loaded.
 * isInit lets the spinner ignore selection events that the code triggers itself.
 */
package com.renronix.whelper.ui.stand;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import android.widget.SimpleAdapter;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.goods.BaseBean;
import com.renronix.whelper.entity.goods.MasterDataBean;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;
import com.renronix.whelper.entity.stand.PcdStandBean;
import com.renronix.whelper.widget.ImgGridLayout;
import com.renronix.whelper.widget.InputDialog;
import com.renronix.whelper.widget.PcdStandDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 陈列标准录入
 */
public class PCDStandPromoAct extends PCDBasePictureAct implements Handler.Callback {

    // ------------------------------------------------------------- 常量属性 -----------------------------------------------------------------
    private static final int WHAT_LOAD_STAND = 1;
    private static final int WHAT_DEL_STAND = 2;
    private static final int WHAT_ADD_STAND_MERCH = 3;
    private static final int WHAT_DEL_STAND_MERCH = 6;
    // ------------------------------------------------------------- 变量属性 -----------------------------------------------------------------
    private int curMerchIndex = 0;
    /**
     * True while the next spinner selection event should be ignored. It starts true to swallow the
     * callback from the first adapter, and showPcdNo(true) sets it again before its own
     * setSelection, so a search starts only when the user picks a number.
     */
    private boolean isInit = true;
    /**
     * pucNo and pucName hold the number and name typed in the add dialog until the add reply
     * (message 4) stores them. pucNo is also moved by spinner picks and by showPcdNo, and after a
     * delete it names the number removed and then searched.
     */
    private String pucNo, pucName;
    /**
     * Code of the goods row whose context menu was last opened; the delete request sends it, and
     * the success reply removes the row at curMerchIndex.
     */
    private String curMerchCode;
    /**
     * Image URLs from the last showPcdImgView call; the click listener uses their count to ignore
     * cells beyond the images.
     */
    private List<String> imgUrlList;
    // 组件定义
    private PcdStandDialog pcdAlertDialog;
    private ListView merchListView;
    private ImgGridLayout imgGridView;
    private ImgItemClickListener itemClickListener;
    private TextView pcdNumTV, puunitThemeTV;
    private Spinner pcdNoSpinner;
    private Button addStandBtn, delStandBtn, phoneBtn, uploadBtn, addMerchBtn, scanMerchBtn;
    private LinearLayout funcLayout;
    private InputDialog inputAlertDialog;

    // ------------------------------------------------------------- 方法重写 -----------------------------------------------------------------
    // 图片区域点击监听
    private class ImgItemClickListener implements ImgGridLayout.OnItemClickListener {
        @Override
        public void onItemClick(View view, int position) {
            // Cells at or past the URL count are ignored. The tapped index is stored in Hawk as a
            // string under CurPcdImgIndex, and naviWhere is put on the intent, for
            // PCDStandImgViewAct to read.
            if (position < imgUrlList.size()) {
                Hawk.put("CurPcdImgIndex", String.valueOf(position));
                Intent intent = new Intent(PCDStandPromoAct.this, PCDStandImgViewAct.class);
                intent.putExtra("CommWhere", naviWhere);
                startActivity(intent);
            }
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_stand_promo;
    }

    @Override
    protected void initViews() {
        puunitThemeTV = $(R.id.PuunitTheme);
        pcdNumTV = $(R.id.pcd_num);
        pcdNoSpinner = $(R.id.pcd_no);
        imgGridView = $(R.id.img_grid_layout);
        merchListView = $(R.id.merch_list_view);
        addStandBtn = $(R.id.add_stand_btn);
        delStandBtn = $(R.id.delete_stand_btn);
        phoneBtn = $(R.id.phone_img_btn);
        uploadBtn = $(R.id.upload_img_btn);
        addMerchBtn = $(R.id.add_merch_btn);
        scanMerchBtn = $(R.id.scan_merch_btn);
        funcLayout = $(R.id.func_btn_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        // In read-only mode naviWhere is replaced by the bean passed as PCD_SEARCH_NAVI; this must
        // happen before the dialog builder below is given naviWhere.
        if (isReadonly()) {
            setTitleStr("陈列标准详情");
            naviWhere = (CommPcdNaviBean) getIntent().getSerializableExtra("PCD_SEARCH_NAVI");
            merchListView.setVisibility(View.VISIBLE);
        } else {
            setTitleStr("陈列标准录入");
        }
        // 动态弹出框设置
        PcdStandDialog.Builder builder = new PcdStandDialog.Builder(this, naviWhere);
        builder.setOnConfirmListener(new PcdStandDialog.OnConfirmListener() {
            // Runs when the add-stand dialog is confirmed. The number must be exactly two
            // characters and not yet in naviWhere's list, so "7" or "007" is refused with a toast.
            @Override
            public void onConfirm(final String pcdNo, final String pcdName) {
                // 验证陈列编号
                if (pcdNo.length() != 2) {
                    showFailToast("请输入两位的陈列编号");
                } else {
                    if (naviWhere.isPcdNoExists(pcdNo)) {
                        showFailToast("该陈列编号已存在");
                    } else {
                        // pucNo and pucName are set before the request so that the reply handler
                        // (message 4) can store them with the new stand.
                        pucNo = pcdNo;
                        pucName = pcdName;
                        WmHelperAplication.getExecutorService().execute(new Thread() {
                            @Override
                            public void run() {
                                addPcdStand(pcdName, pcdNo);
                            }
                        });
                    }
                }
            }
        });
        pcdAlertDialog = builder.create();
        // 输入框设置
        inputAlertDialog = new InputDialog.Builder(this).setTitle("陈列标准录入")
                .setOnConfirmListener(new InputDialog.OnConfirmListener() {
                    // Accepts only codes of 6, 9 or 13 characters, such as a 13-character barcode,
                    // and then adds the goods to the current stand on the executor; any other
                    // length only raises a toast.
                    @Override
                    public void onConfirm(final String merchCode) {
                        // 验证商品编码
                        if (merchCode.length() != 6 && merchCode.length() != 9 && merchCode.length() != 13) {
                            showFailToast("输入的商品编码不合法");
                        } else {
                            WmHelperAplication.getExecutorService().execute(new Thread() {
                                @Override
                                public void run() {
                                    addPcdStandMerch(merchCode);
                                }
                            });
                        }
                    }
                }).create();
        // Workers post their results through commHandler, which passes them to handleMessage on
        // the thread that ran initData.
        commHandler = new Handler(this);
        // itemClickListener must exist before showPcdImgView below, which attaches it to the grid.
        itemClickListener = new ImgItemClickListener();
        showPuunitTheme();
        showPcdNum();
        // false leaves the spinner on its first entry; the callback the spinner fires for it is
        // swallowed by isInit, while pucNo is set to the last number.
        showPcdNo(false);
        showPcdImgView(naviWhere);
        showPcdMerchView();
        // The delete context menu exists only when JumpFromType is FromInput. Opening it records
        // the row's index and code for deletePcdStandMerch and for the delete reply.
        if ("FromInput".equals(Hawk.get("JumpFromType", ""))) {
            merchListView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
                @Override
                public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
                    curMerchIndex = ((AdapterView.AdapterContextMenuInfo) info).position;
                    @SuppressWarnings("unchecked")
                    Map<String, String> map = naviWhere.getMerchList().get(curMerchIndex);
                    curMerchCode = map.get("MerchCode");
                    menu.setHeaderTitle("选中商品：" + curMerchCode);
                    menu.add(0, 0, 0, "删除");
                }
            });
        }
        if (isReadonly()) {
            addStandBtn.setVisibility(View.INVISIBLE);
            delStandBtn.setVisibility(View.INVISIBLE);
            funcLayout.setVisibility(View.GONE);
        }
        // With no stand numbers there is nothing to select or edit, so the spinner and function
        // buttons stay hidden until addPcdStandComplete shows them.
        if (naviWhere.getPcdNoList().isEmpty()) {
            pcdNoSpinner.setVisibility(View.INVISIBLE);
            funcLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindListener() {
        pcdNoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            @Instrumented
            public void onItemSelected(AdapterView<?> a, View v, final int position, long id) {
                VdsAgent.onItemSelected(this, a, v, position, id);
                // The first callback after isInit is set comes from the code's own adapter or
                // setSelection, so it only clears the flag.
                if (isInit) {
                    isInit = false;
                } else {
                    // pucNo is updated at once, and the stand shown so far is let go, so a delete
                    // issued before the search returns cannot remove that stand.
                    pucNo = naviWhere.getPcdNoList().get(position);
                    naviWhere.setCurStandNo(null);
                    WmHelperAplication.getExecutorService().execute(new Thread() {
                        @Override
                        public void run() {
                            // The stand is looked up by the picked number; a successful reply
                            // refills naviWhere and posts WHAT_LOAD_STAND.
                            searchPcdStand(naviWhere.getPcdNoList().get(position));
                        }
                    });
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        addStandBtn.setOnClickListener(this);
        delStandBtn.setOnClickListener(this);
        phoneBtn.setOnClickListener(this);
        uploadBtn.setOnClickListener(this);
        addMerchBtn.setOnClickListener(this);
        scanMerchBtn.setOnClickListener(this);
    }

    @Override
    protected void onClick(View v, int id) {
        switch (id) {
            case com.renronix.whelper.R.id.add_stand_btn:
                pcdAlertDialog.show();
                break;
            // Deletion runs only after the user confirms, and the request uses naviWhere's current
            // stand number.
            case com.renronix.whelper.R.id.delete_stand_btn:
                // 删除陈列标准确认框
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要删除该陈列标准信息吗?");
                builder.setTitle("提示");
                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        dialog.dismiss();
                        WmHelperAplication.getExecutorService().execute(new Thread() {
                            @Override
                            public void run() {
                                deletePcdStand();
                            }
                        });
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
                AlertDialog alertDialog = builder.create();
                // For the dialog just built the instanceof test holds, so the dialog is shown
                // through VdsAgent.showDialog.
                if (!(alertDialog instanceof AlertDialog)) {
                    alertDialog.show();
                } else {
                    VdsAgent.showDialog(alertDialog);
                }
                break;
            case com.renronix.whelper.R.id.phone_img_btn:
                // Picture-picker modes 0, 1 and 2 go to the base class for the photo, upload and
                // scan buttons.
                showPicturePicker(0);
                break;
            case com.renronix.whelper.R.id.upload_img_btn:
                showPicturePicker(1);
                break;
            case com.renronix.whelper.R.id.add_merch_btn:
                inputAlertDialog.show();
                break;
            case com.renronix.whelper.R.id.scan_merch_btn:
                showPicturePicker(2);
                break;
            default:
                break;
        }
    }

    // 在新标准录入完成后，用来控制UI显示的
    public void addPcdStandComplete() {
        // 陈列编号显示
        showPcdNo(true);
        // 陈列数量显示
        showPcdNum();
        // 变成有可见
        pcdNoSpinner.setVisibility(View.VISIBLE);
        // 功能按钮组的显示
        funcLayout.setVisibility(View.VISIBLE);
    }

    // 添加商品信息
    @SuppressWarnings("unchecked")
    public void addPcdMerch(String merchCode, String merchName) {
        // Appends a row keyed MerchCode and MerchName to naviWhere's goods list, then rebuilds the
        // list adapter over it so the new row appears at the bottom.
        List<Map<String, String>> mapList = naviWhere.getMerchList();
        Map<String, String> merchMap = new HashMap<>();
        merchMap.put("MerchCode", merchCode);
        merchMap.put("MerchName", merchName);
        mapList.add(merchMap);
        showPcdMerchView();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Any item of the context menu starts the delete for the goods recorded when the menu
        // opened; only one item is added. This request runs on a new thread rather than on the
        // executor.
        new Thread() {
            @Override
            public void run() {
                deletePcdStandMerch();
            }
        }.start();
        return super.onContextItemSelected(item);
    }

    // Handler处理
    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // Message codes: 0 add-goods reply, 1 stand loaded, 2 delete-stand reply, 3 a "code-name"
        // string, 4 add-stand reply, 6 delete-goods reply, 100 image-upload reply. Returning false
        // lets the Handler's own handleMessage run afterwards.
        switch (msg.what) {
            case 0:
                MasterDataBean addMerchBean = (MasterDataBean) msg.obj;
                if (addMerchBean.getResultFlag() == 0) {
                    showSuccessToast("增加关联商品成功！");
                    // Data has the form "code-name"; for example "123456-Milk" gives code 123456
                    // and name Milk.
                    String[] chs = addMerchBean.getData().toString().split("-");
                    addPcdMerch(chs[0], chs[1]);
                } else {
                    showFailToast(addMerchBean.getResultMesg());
                }
                break;
            case WHAT_LOAD_STAND:
                // The worker has already written the loaded stand into naviWhere, so here only the
                // views are redrawn from it and the spinner is left as it is.
                showPuunitTheme();
                showPcdNum();
                showPcdImgView(naviWhere);
                showPcdMerchView();
                break;
            case WHAT_DEL_STAND:
                BaseBean delStandBean = (BaseBean) msg.obj;
                if (delStandBean.getResultFlag() == 0) {
                    showSuccessToast("删除陈列信息成功！");
                    // 删除对应模板陈列编号
                    for (int i = 0; i < naviWhere.getPcdNoList().size(); i++) {
                        if (naviWhere.getPcdNoList().get(i).equals(pucNo)) {
                            naviWhere.getPcdNoList().remove(i);
                        }
                    }
                    // addPcdStandComplete rebuilds the spinner on the shortened list, selects its
                    // last entry and sets pucNo to it, so the search below loads that stand. For
                    // example, deleting 02 from 01, 02, 03 leaves 01, 03 and searches 03.
                    addPcdStandComplete();
                    if (naviWhere.getPcdNoList().size() > 0) {
                        WmHelperAplication.getExecutorService().execute(new Thread() {
                            @Override
                            public void run() {
                                searchPcdStand(pucNo);
                            }
                        });
                    } else {
                        // With no numbers left, naviWhere.isInited() is called, the count text is
                        // cleared and the function buttons are hidden; the spinner stays visible
                        // with an empty adapter.
                        naviWhere.isInited();
                        pcdNumTV.setText("");
                        funcLayout.setVisibility(View.GONE);
                    }
                } else {
                    showFailToast(delStandBean.getResultMesg());
                }
                break;
            case WHAT_ADD_STAND_MERCH:
                // Only strings that split into exactly two parts are added, so "A-B-C" is ignored.
                String retStr = msg.obj.toString();
                String[] chs = retStr.split("-");
                if (chs.length == 2) {
                    addPcdMerch(chs[0], chs[1]);
                }
                break;
            case 100:
                MasterDataBean bean = (MasterDataBean) msg.obj;
                if (bean.getResultFlag() == 0) {
                    // The uploaded picture's id from data is appended to naviWhere's image info
                    // list before the grid is redrawn.
                    List<String> picIds = naviWhere.getImgInfoList();
                    picIds.add(bean.getData());
                    naviWhere.setImgInfoList(picIds);
                    showSuccessToast("上传陈列图片成功！");
                    showPcdImgView(naviWhere);
                } else {
                    showFailToast(bean.getResultMesg());
                }
                break;
            case 4:
                MasterDataBean addStandBean = (MasterDataBean) msg.obj;
                if (addStandBean.getResultFlag() == 0) {
                    // The number list is copied and extended before reInit, so whatever reInit
                    // does to naviWhere, the stored list keeps the earlier numbers plus the new
                    // one. The stand number from data becomes current, along with pucNo and
                    // pucName.
                    List<String> list = naviWhere.getPcdNoList();
                    List<String> list2 = new ArrayList<String>(list);
                    list2.add(pucNo);
                    naviWhere.reInit();
                    naviWhere.setCurStandNo(addStandBean.getData());
                    naviWhere.setCurPcdNo(pucNo);
                    naviWhere.setCurPcdNum(pucName);
                    naviWhere.setPcdNoList(list2);
                    showSuccessToast("增加陈列信息成功！");
                    addPcdStandComplete();
                } else {
                    showFailToast(addStandBean.getResultMesg());
                }
                break;
            case WHAT_DEL_STAND_MERCH:
                BaseBean delMerchBean = (BaseBean) msg.obj;
                if (delMerchBean.getResultFlag() == 0) {
                    showSuccessToast("删除陈列商品信息成功！");
                    // Removes the row at curMerchIndex, the index recorded when the menu was
                    // opened.
                    naviWhere.getMerchList().remove(curMerchIndex);
                    showPcdMerchView();
                } else {
                    showFailToast(delMerchBean.getResultMesg());
                }
            default:
                break;

        }
        return false;
    }

    // ------------------------------------------------------------- 其他方法 -----------------------------------------------------------------
    // 增加陈列商品
    private void addPcdStandMerch(String merchCode) {
        // values and keys are paired by position to build the JSON request, with naviWhere's
        // current stand number. Any failure is only printed, so no reply is posted and the view
        // stays unchanged.
        String[] values = new String[]{Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""),
                naviWhere.getCurStandNo(), merchCode, "AUTH_KEY_PLACEHOLDER"};
        String[] keys = new String[]{"CurLoginUserNo", "FuncMenuID", "StandNo", "MerchCode", "AuthKey"};
        try {
            MasterDataBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, keys), MasterDataBean.class);
            commHandler.sendMessage(commHandler.obtainMessage(0, bean));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 根据陈列编号查询陈列标准
    private void searchPcdStand(String pcdNo) {
        // The stand is identified by naviWhere's current site template, aktnr, puunit, theme and
        // pcd type plus the number; all of these except the aktnr pass through getWhere.
        String[] values = new String[]{Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""),
                naviWhere.getWhere(naviWhere.getCurSiteTmpl()), naviWhere.getCurAktnr(), naviWhere.getWhere(naviWhere.getCurPuunit()),
                naviWhere.getWhere(naviWhere.getCurTheme()), naviWhere.getWhere(naviWhere.getCurPcdType()), pcdNo, "AUTH_KEY_PLACEHOLDER"};
        String[] keys = new String[]{"CurLoginUserNo", "FuncMenuID", "StandSiteTmpl", "StandAktnr", "StandPuunit",
                "StandTheme", "StandPcdType", "StandPcdNo", "AuthKey"};
        try {
            PcdStandBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, keys), PcdStandBean.class);
            // Only a success updates naviWhere, from this worker thread, and then posts
            // WHAT_LOAD_STAND; a failure flag or an exception posts nothing.
            if (bean.getResultFlag() == 0) {
                naviWhere.setCurStandNo(bean.getStandNo());
                naviWhere.setCurPcdNo(pcdNo);
                naviWhere.setCurPcdNum(bean.getPcdNum());
                naviWhere.setImgInfoList(bean.getImgInfoList());
                naviWhere.setMerchList(bean.getMerchList());
                Message msg = new Message();
                msg.what = WHAT_LOAD_STAND;
                commHandler.sendMessage(msg);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 删除陈列标准方法
    private void deletePcdStand() {
        // Sends naviWhere's current stand number; the reply goes to WHAT_DEL_STAND, which uses
        // pucNo to update the number list.
        String[] values = new String[]{Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""),
                naviWhere.getCurStandNo(), "AUTH_KEY_PLACEHOLDER"};
        String[] keys = new String[]{"CurLoginUserNo", "FuncMenuID", "StandNo", "AuthKey"};
        try {
            BaseBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, keys), BaseBean.class);
            commHandler.sendMessage(commHandler.obtainMessage(WHAT_DEL_STAND, bean));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 删除陈列商品方法
    private void deletePcdStandMerch() {
        // Sends curMerchCode from the last context menu; a successful reply removes the row at
        // curMerchIndex.
        String[] values = new String[]{Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""),
                naviWhere.getCurStandNo(), curMerchCode, "AUTH_KEY_PLACEHOLDER"};
        String[] keys = new String[]{"CurLoginUserNo", "FuncMenuID", "StandNo", "MerchCode", "AuthKey"};
        try {
            BaseBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, keys), BaseBean.class);
            commHandler.sendMessage(commHandler.obtainMessage(WHAT_DEL_STAND_MERCH, bean));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 增加陈列标准方法
    private void addPcdStand(String pcdNum, String pcdNo) {
        // Sends the same selection fields as searchPcdStand, plus the two-character number and the
        // dialog's name as StandPcdNum. The reply is posted as message 4 even with a failure flag,
        // and its message is then shown as a toast.
        String[] values = new String[]{Hawk.get("USER_PHONE", ""), Hawk.get("CurSuperMenuID", ""),
                naviWhere.getWhere(naviWhere.getCurSiteTmpl()), naviWhere.getCurAktnr(), naviWhere.getWhere(naviWhere.getCurPuunit()),
                naviWhere.getWhere(naviWhere.getCurTheme()), naviWhere.getWhere(naviWhere.getCurPcdType()), pcdNo,
                naviWhere.getWhere(pcdNum), "AUTH_KEY_PLACEHOLDER"};
        String[] keys = new String[]{"CurLoginUserNo", "FuncMenuID", "StandSiteTmpl", "StandAktnr", "StandPuunit",
                "StandTheme", "StandPcdType", "StandPcdNo", "StandPcdNum", "AuthKey"};
        try {
            MasterDataBean bean = WebServiceClient.executeJson(WebServiceClient.buildJsonObject(values, keys), MasterDataBean.class);
            commHandler.sendMessage(commHandler.obtainMessage(4, bean));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // 扫描二维码进行商品增加操作
    @Override
    protected void onQRCodeScanComplete(final String scanCode) {
        // A scanned code goes straight to addPcdStandMerch, without the 6, 9 or 13 length check
        // applied to typed codes.
        WmHelperAplication.getExecutorService().execute(new Thread() {
            @Override
            public void run() {
                addPcdStandMerch(scanCode);
            }
        });
    }

    @Override
    protected void onRestart() {
        // When IsFromReturn is "1", naviWhere is replaced by the bean stored under DELBEAN and the
        // images are redrawn. The flag is reset to "0" either way, so later restarts do not
        // reload.
        if ("1".equals(Hawk.get("IsFromReturn", ""))) {
            Hawk.put("IsFromReturn", "0");
            naviWhere = Hawk.get("DELBEAN", null);
            showPcdImgView(naviWhere);
        } else {
            Hawk.put("IsFromReturn", "0");
        }
        super.onRestart();
    }

    // 显示专柜与大类
    private void showPuunitTheme() {
        // Shows the puunit name and the theme name joined with no separator.
        puunitThemeTV.setText(naviWhere.getPuunitName(naviWhere.getCurPuunit()) + naviWhere.getThemeName(naviWhere.getCurTheme()));
    }

    // 显示陈列数量
    private void showPcdNum() {
        pcdNumTV.setText(naviWhere.getPcdNumName(naviWhere.getCurPcdNum()));
    }

    // 显示陈列编号
    private void showPcdNo(boolean isLast) {
        // The adapter wraps naviWhere's list itself, and pucNo is set to its last entry whenever
        // the list is not empty.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, naviWhere.getPcdNoList());
        if (naviWhere.getPcdNoList().size() > 0) {
            pucNo = naviWhere.getPcdNoList().get(adapter.getCount() - 1);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pcdNoSpinner.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // isInit is set just before setSelection so the selection callback is ignored instead of
        // starting a search; pucNo already names the selected last entry.
        if (isLast) {
            isInit = true;
            pcdNoSpinner.setSelection(naviWhere.getPcdNoList().size() - 1);
        }
    }

    // 陈列图片显示
    public void showPcdImgView(CommPcdNaviBean where) {
        imgUrlList = where.getImgUrlList();
        // One column for zero or one image and two otherwise, so 3 images are laid out in 2
        // columns.
        imgGridView.setColumnsNum(imgUrlList.size() < 2 ? 1 : 2);
        imgGridView.setGridData(imgUrlList);
        imgGridView.setGridAdapter(getLayoutInflater());
        imgGridView.refreshView();
        imgGridView.setOnItemClickListener(itemClickListener);
        // 按屏幕宽度设置图片区域的最小高度
        DisplayMetrics dm = new DisplayMetrics();
        // The minimum height comes from the grid's own calculation for the screen width in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        imgGridView.setMinimumHeight(imgGridView.getImgGridHeight(dm.widthPixels));
    }

    // 显示陈列商品
    private void showPcdMerchView() {
        // The adapter is built over naviWhere's goods list and binds MerchCode and MerchName to
        // the two text views of each row; callers change that list and then call this method to
        // redraw.
        SimpleAdapter adapter = new SimpleAdapter(this, naviWhere.getMerchList(), com.renronix.whelper.R.layout.stand_merch_list_items, new String[]{
                "MerchCode", "MerchName"}, new int[]{com.renronix.whelper.R.id.merch_code, com.renronix.whelper.R.id.merch_name});
        merchListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
