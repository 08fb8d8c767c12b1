/*
 * Shows the receiving items of a class group as an expandable list, with one header per item and
 * one child view per header. The child either edits a receiving difference (compensation) or lists
 * the item's earlier compensation records. Pages from getNoteItems are added to the shared
 * inventory, and each group is keyed by an ordinal taken from nextGroupOrdinal. A search shows a
 * separate inventory until isSearch() puts the paged one back. Opening a header fetches its HU
 * data first when it is missing, saving an edit stores a copy in mNoteItemListA, and the submit
 * button passes that list to DifferenceRecordsAct. The isDifferent and isSearch flags decide
 * whether paging, searching, leaving the screen or opening another header may go ahead, and
 * mCommitDialog asks the user to save an open edit first.
 */
package com.renronix.whelper.ui.dc;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.maplejaw.library.PhotoPickActivity;
import com.maplejaw.library.util.ImageLoader;
import com.orhanobut.hawk.Hawk;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.PermissionUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.WuAlertDialog;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.dc.ClassCompensationAdapter;
import com.renronix.whelper.adapter.dc.DcHeadAdapter;
import com.renronix.whelper.adapter.dc.DcItemAdapter;
import com.renronix.whelper.adapter.dc.SubLBaseAdapter;
import com.renronix.whelper.util.RefreshDelegate;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.entity.dc.ClassNoteItemBean;
import com.renronix.whelper.entity.dc.CompensationBean;
import com.renronix.whelper.entity.dc.HuIdentBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.widget.expandableview.CollectionView;
import com.renronix.whelper.widget.expandableview.ExpandableListView;
import com.renronix.whelper.widget.expandableview.ExpandableListViewCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the load-more listener, the group-loading listener and the factory and binder for the
 * expandable list's header and child views.
 */
public class ClassGroupInfoAct extends BaseClassGroupAct implements RefreshDelegate.LoadedListener,
        RefreshDelegate.GroupLoadListener, ExpandableListViewCallback<ClassNoteItemBean, String> {
    /**
     * Submit button; it stays disabled until a difference has been saved.
     */
    private Button checkBtn;
    private BGARefreshLayout commonRefresh;
    private ExpandableListView<ClassNoteItemBean, String> mExpandableListView;
    /**
     * Differences that were saved but not yet submitted, one copy per item. Entries are found by
     * matnr and obdId through containsKey, which returns an index or -1. The list size is shown on
     * the submit button.
     */
    private ArrayList<ClassNoteItemBean> mNoteItemListA;
    /**
     * Paged groups keyed by ordinal. Search results are never put in it, so isSearch() can show it
     * again exactly as it was.
     */
    private CollectionView.Inventory<ClassNoteItemBean, String> inventory;
    private boolean isDifferent;// 是不是处于编辑差异的状态
    private boolean isSearch;// 是不是处于搜索的状态
    /**
     * Ordinal of the header whose child is open, for editing or for viewing history. The
     * mCommitDialog cancel path compares it with groupOrdinalLast, and reqHuIdent captures it as
     * the group to open.
     */
    private int groupOrdinalFir;
    /**
     * Ordinal of the header whose drop arrow was tapped last. It is set even when the tap is
     * refused because an edit is open, so cancelling can switch to that header.
     */
    private int groupOrdinalLast;
    /**
     * Ordinal of the header whose commit button was tapped last; reqConfirmComp moves or redraws
     * this group.
     */
    private int groupOrdinalLast2;
    /**
     * Lowest ordinal not yet used by a loaded page or a confirmed group.
     */
    private int nextGroupOrdinal;
    /**
     * Header item last tapped through its drop arrow or its commit button; the dialogs, reqHuIdent
     * and reqConfirmComp all read it.
     */
    private ClassNoteItemBean curClassNote;
    /**
     * Handed to RefreshDelegate; this class never changes it from 0.
     */
    protected int column = 0;
    /**
     * Ordinal of the last header opened in history mode, that is, one that already has
     * compensations. The search button collapses it if it is still the expanded group.
     */
    private int mGroupOrdinal;
    /**
     * Account read from the Hawk cache in initData; its user number is sent with each
     * confirmation.
     */
    private UserAccount userAccount;
    /**
     * One-based number of the page requested last. onLoaded moves it forward, and a failure or an
     * empty later page moves it back so that the same page is requested again.
     */
    private int curPosition;
    protected RefreshDelegate mDelegate;
    protected boolean loadMore;
    /**
     * Save button of the editor bound last. mCommitDialog clicks it to save the open edit.
     */
    private TextView tvSave;
    /**
     * Adapter that shows mList in the editor bound last.
     */
    private SubLBaseAdapter<String> mImagePickerAdapter;
    /**
     * Image list of the editor bound last. It holds picked image paths, followed by the "add"
     * placeholder while there are fewer than five, and is rebuilt each time an editor is bound.
     */
    private ArrayList<String> mList;
    /**
     * Shown when save is tapped while the reason still shows its placeholder text.
     */
    private WuAlertDialog mNoReasonDialog;
    /**
     * Asks the user to save the open edit; cancelling it drops the edit in favour of the header
     * tapped last.
     */
    private WuAlertDialog mCommitDialog;
    /**
     * Asks the user to submit saved differences before leaving.
     */
    private WuAlertDialog mBackDialog;
    /**
     * Root layout whose height is used to size the list in onWindowFocusChanged.
     */
    private RelativeLayout rl;

    @Override
    protected void initViews() {
        commonRefresh = (BGARefreshLayout) $(R.id.common_recyclerview_refresh);
        mExpandableListView = (ExpandableListView) $(R.id.id_checkGroup);
        checkBtn = (Button) $(R.id.id_checkBtn);
        rl = (RelativeLayout) $(R.id.id_rl_classgroup);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleStr("课组收货信息");
        setMoreBg(R.drawable.search01);
        initWuAlertDialog();
        // Resets paging and edit state, an empty adapter and an empty inventory before the
        // delegate is created.
        initViewData();
        userAccount = Hawk.get("MENU_CACHE");
        // The delegate reports load-more through onLoaded. Pull-down refresh is turned off next,
        // so loading further pages is the only refresh left.
        mDelegate = new RefreshDelegate(commonRefresh, this, this, mExpandableListView, false, column);
        commonRefresh.setPullDownRefreshEnable(false);
    }

    /**
     * Returns the screen to its starting state: no saved differences, no edit or search, page 1,
     * an empty inventory whose ordinals start at 0, and a disabled submit button. It also runs
     * after a submission so that everything reloads from the start.
     */
    private void initViewData() {
        mNoteItemListA = new ArrayList<>();
        isDifferent = false;
        isSearch = false;
        curPosition = 1;
        nextGroupOrdinal = 0;
        loadMore = true;
        mExpandableListView.initAdapter();
        inventory = CollectionView.Inventory.newInstance();
        checkBtn.setEnabled(false);
        checkBtn.setText("提交差异");
    }

    @Override
    protected void processLogic() {
        // Loads the first page; every later page is requested through onLoaded.
        xutilsHttp();
    }

    @Override
    protected void bindListener() {
        mExpandableListView.setCallbacks(this);
        checkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoDifferentRecords();
            }
        });
        // 搜索
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDifferent) {// 编辑差异状态
                    mCommitDialog.show();
                    return;
                }
                // If the history group opened last is still expanded, it is closed before the
                // search screen opens. The result returns under request code 199 in
                // onActivityResult.
                if (mGroupOrdinal == mExpandableListView.getExpandedGroupOrdinal()) {
                    mExpandableListView.collapseGroup(mGroupOrdinal);
                }
                Intent intent = new Intent(ClassGroupInfoAct.this, DcSearchActivity.class);
                intent.putExtra("exti2", exti2);
                intent.putExtra("oper", oper);
                intent.putExtra("kunnr", kunnr);
                intent.putExtra("erdat", erdat);
                startActivityForResult(intent, 199);
            }
        });
    }

    /**
     * Requests page curPosition and adds its items as new groups. For example, a first page of 10
     * items fills ordinals 0 to 9 and sets nextGroupOrdinal to 10. After item 3 is confirmed, the
     * groups are 0 to 2 and 4 to 10 and nextGroupOrdinal is 11. A second page of 5 then takes
     * ordinals 11 to 15; using the group count instead would start at 10 and reuse ordinal 10.
     */
    private void xutilsHttp() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("exti2", exti2);
        hashMap.put("oper", oper);
        hashMap.put("kunnr", kunnr);
        hashMap.put("erdat", erdat);
        hashMap.put("currentPage", String.valueOf(curPosition));
        RequestParams requestParams = new RequestParams("http://api.example/api/site/paperless/getNoteItems");
        // The page request allows 2 minutes to connect and 3 minutes to read, longer than any
        // other request here.
        requestParams.setConnectTimeout(2 * 60 * 1000);// 2min超时时间
        requestParams.setReadTimeout(3 * 60 * 1000);
        requestParams.setBodyContent(new Gson().toJson(hashMap));
        ApiCallback<String> requestCallBack = new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String retData) {
                ClassNoteItemBean classNoteItemBean = new Gson().fromJson(retData, ClassNoteItemBean.class);
                if (classNoteItemBean == null) {
                    return;
                }
                if (ArrayUtil.isNotEmpty(classNoteItemBean.getData())) {
                    // When there are no groups, ordinals restart at 0 and nextGroupOrdinal becomes
                    // the page size.
                    if (inventory.getGroupCount() <= 0) {
                        for (int i = 0; i < classNoteItemBean.getData().size(); i++) {
                            inventory.newGroup(i).setHeaderItem(classNoteItemBean.getData().get(i));
                        }
                        nextGroupOrdinal = classNoteItemBean.getData().size();
                    } else {
                        // Taking the larger of the group count and nextGroupOrdinal keeps new
                        // ordinals above any ordinal that a confirmed item was moved to.
                        int baseGroupCount = Math.max(inventory.getGroupCount(), nextGroupOrdinal);
                        for (int i = 0; i < classNoteItemBean.getData().size(); i++) {
                            inventory.newGroup(baseGroupCount + i).setHeaderItem(classNoteItemBean.getData().get(i));
                        }
                        nextGroupOrdinal = baseGroupCount + classNoteItemBean.getData().size();
                    }
                    mExpandableListView.updateInventory(inventory);
                } else if (ArrayUtil.isEmpty(classNoteItemBean.getData()) && curPosition > 1) {
                    curPosition--;
                    showSuccessToast("已全部加载完毕");
                }
            }

            @Override
            public void onErrorResult(String errorCode, String retData) {
                // Error bodies are parsed as the same bean, and its result text is shown when it
                // is present.
                ClassNoteItemBean classNoteItemBean = new Gson().fromJson(retData, ClassNoteItemBean.class);
                if (classNoteItemBean != null && StrUtil.isNotEmpty(classNoteItemBean.getResult())) {
                    showFailToast(classNoteItemBean.getResult());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request moves the page back so that the next load-more retries it; page
                // 1 is never moved below 1.
                if (curPosition > 1) {
                    curPosition--;
                }
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the load-more indicator whether the request succeeded or failed.
                stopRefreshing();
            }
        };
        showLoadingView();
        x.http().post(requestParams, requestCallBack);
    }

    /**
     * Looks up one item by matnr on page 1 and shows the hits in a fresh adapter, in their own
     * inventory with ordinals from 0. The paged inventory and nextGroupOrdinal are left unchanged.
     * An empty hit list still replaces the view with an empty list.
     */
    private void searchHttp(long matnr) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("exti2", exti2);
        hashMap.put("oper", oper);
        hashMap.put("kunnr", kunnr);
        hashMap.put("erdat", erdat);
        hashMap.put("matnr", matnr);
        hashMap.put("currentPage", "1");
        RequestParams requestParams = new RequestParams("http://api.example/api/site/paperless/getNoteItems");
        // Only the connect timeout is set here, at 1 minute.
        requestParams.setConnectTimeout(60 * 1000);// 1min超时时间
        requestParams.setBodyContent(new Gson().toJson(hashMap));
        ApiCallback<String> requestCallBack = new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String retData) {
                ClassNoteItemBean classNoteItemBean = new Gson().fromJson(retData, ClassNoteItemBean.class);
                if (classNoteItemBean != null) {
                    CollectionView.Inventory<ClassNoteItemBean, String> searchInventory = CollectionView.Inventory.newInstance();
                    if (ArrayUtil.isNotEmpty(classNoteItemBean.getData())) {
                        for (int i = 0; i < classNoteItemBean.getData().size(); i++) {
                            searchInventory.newGroup(i).setHeaderItem(classNoteItemBean.getData().get(i));
                        }
                    }
                    mExpandableListView.initAdapter();
                    mExpandableListView.updateInventory(searchInventory);
                }
            }

            @Override
            public void onErrorResult(String errorCode, String retData) {
                ClassNoteItemBean classNoteItemBean = new Gson().fromJson(retData, ClassNoteItemBean.class);
                if (classNoteItemBean != null && StrUtil.isNotEmpty(classNoteItemBean.getResult())) {
                    showFailToast(classNoteItemBean.getResult());
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                stopRefreshing();
            }
        };
        showLoadingView();
        x.http().post(requestParams, requestCallBack);
    }

    /* RefreshDelegate.LoadedListener */
    @Override
    public void onLoaded() {
        // Load-more is ignored while a search or an edit is shown, so the page counter does not
        // advance behind a search list or an open editor.
        if (isSearch || isDifferent) {
            return;
        }
        curPosition++;
        xutilsHttp();
    }

    @Override
    public void onStartLoadingGroup(int groupOrdinal) {
        // Each group's child is the single empty string and is supplied at once, because the child
        // view draws everything from the header item. The list then scrolls to position
        // groupOrdinal + 1.
        mExpandableListView.onFinishLoadingGroup(groupOrdinal, "");
        mExpandableListView.scrollToPosition(groupOrdinal + 1);
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_checkgroup;
    }

    @Override
    public RecyclerView.ViewHolder newCollectionHeaderView(Context context, int groupOrdinal, ViewGroup parent) {
        return new DcHeadAdapter(LayoutInflater.from(context).inflate(R.layout.item_header_row, parent, false), mExpandableListView);
    }


    @Override
    public RecyclerView.ViewHolder newCollectionItemView(Context context, int groupOrdinal, ViewGroup parent, ClassNoteItemBean headerItem) {
        // The child type matches the choice in bindCollectionItemView. An item whose status is not
        // "1" and that already has compensations gets the read-only history view. An item with
        // status "1" (edited but not uploaded) or with no compensations gets the editor. The casts
        // in compensation and notCompensation rely on both places choosing the same way.
        if (!"1".equals(headerItem.getStatus()) && ArrayUtil.isNotEmpty(headerItem.getCompensations())) {
            return new ClassCompensationAdapter(LayoutInflater.from(context).inflate(R.layout.item_classcompen_history,
                    parent, false));
        }
        return new DcItemAdapter(LayoutInflater.from(context).inflate(R.layout.item_text_row, parent, false),
                this);
    }

    @Override
    public void bindCollectionHeaderView(final Context context, RecyclerView.ViewHolder holder, final int groupOrdinal,
                                         final ClassNoteItemBean headerItem) {
        final DcHeadAdapter headerHolder = (DcHeadAdapter) holder;
        headerHolder.getName().setTextColor(ContextCompat.getColor(context, R.color.tv_black));
        headerHolder.getName().setText(headerItem.getArktx());
        // When ean11 is present, the bar line shows it and the sku line shows matnr. Otherwise
        // matnr moves to the bar line and the sku line gets the empty ean11.
        if (StrUtil.isNotEmpty(headerItem.getEan11())) {
            headerHolder.getBar().setText(headerItem.getEan11());
            headerHolder.getSku().setText(headerItem.getMatnr());
        } else {
            headerHolder.getBar().setText(headerItem.getMatnr());
            headerHolder.getSku().setText(headerItem.getEan11());
        }
        headerHolder.getStandardPanel().setRightTxt(headerItem.getUmvkz());
        headerHolder.getNumsPanel().setRightTxt(headerItem.getLfimg());
        headerHolder.getNums().setText(headerItem.getNum());
        headerHolder.getObdId().setText(headerItem.getObdId());
        headerHolder.getObdItemId().setText(headerItem.getObdItemId());
        setTextLength(headerHolder.getNums(), headerHolder.getName(), headerItem.getNum());
        // The header mark follows a fixed priority: saved in mNoteItemListA, then status "1", then
        // no compensations (finished when viewFlag is "1", otherwise no difference), and last,
        // existing compensation records.
        int noteIndex = containsKey(mNoteItemListA, headerItem.getMatnr(), headerItem.getObdId());
        if (noteIndex > -1) {// 是否已保存差异
            compensationFlag(headerHolder);
        } else if ("1".equals(headerItem.getStatus())) {// 是否编辑未上传
            compensationFlag(headerHolder);
        } else if (ArrayUtil.isEmpty(headerItem.getCompensations())) {// 是否无差异
            if ("1".equals(headerItem.getViewFlag())) {
                commitFinishFlag(headerHolder);
            } else {
                noCompensationFlag(headerHolder);
            }
        } else {
            alcompensationFlag(headerHolder);// 已有申偿记录
        }

        // 点击下拉
        headerHolder.getDrop().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curClassNote and groupOrdinalLast are set before the edit check, so a cancelled
                // mCommitDialog knows which header the user tried to open.
                curClassNote = headerItem;
                groupOrdinalLast = groupOrdinal;
                if (isDifferent) {// 如果已经是编辑状态 提示先保存
                    mCommitDialog.show();
                    return;
                }
                // Status "1" and an empty compensation list both open the editor and hide
                // load-more. An item with compensations opens its history, keeps load-more and is
                // remembered in mGroupOrdinal.
                if ("1".equals(headerItem.getStatus())) {// 刚切换状态且编辑差异未上传
                    isDifferent = true;
                    commonRefresh.setIsShowLoadingMoreView(false);
                } else if (ArrayUtil.isNotEmpty(headerItem.getCompensations())) {
                    isDifferent = false;// 如果已有记录非编辑
                    commonRefresh.setIsShowLoadingMoreView(true);
                    mGroupOrdinal = groupOrdinal;
                } else {
                    isDifferent = true;
                    commonRefresh.setIsShowLoadingMoreView(false);
                }
                // This header becomes the open one, whether it shows the editor or its history.
                groupOrdinalFir = groupOrdinal;
                //已有聚合数据直接展开
                if (headerItem.getHuIdent() != null
                        && ArrayUtil.isNotEmpty(headerItem.getHuIdent().getData())) {
                    mExpandableListView.onGroupClicked(groupOrdinalFir);
                } else {//聚合数据未得到请求网络
                    // reqHuIdent opens the group in its onFinished, so the group opens even when
                    // the HU request fails.
                    reqHuIdent(exti2, headerItem.getObdId(), headerItem.getMatnr(), headerItem.getObdItemId());
                }
            }
        });

        // 提交
        headerHolder.getCommit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curClassNote = headerItem;
                // The commit button works even while another header is being edited. Its ordinal
                // is kept apart from groupOrdinalLast so the open edit's dialog state stays as it
                // is.
                groupOrdinalLast2 = groupOrdinal;
                // 提交
                reqConfirmComp(headerItem.getObdItemId(), headerItem.getObdId(), headerItem.getMatnr());
            }
        });
    }

    //确认申偿
    protected void reqConfirmComp(String obdItemId, String obdId, final String matnr) {
        // Posts the confirmation for one item together with the cached user number. On success,
        // the item's viewFlag becomes "1" so its header shows the finished mark. If the confirmed
        // group is the one being edited, the edit flag is cleared and the group is clicked again.
        HashMap<String, String> params = new HashMap<>();
        params.put("kunnr", String.valueOf(kunnr));
        params.put("exti2", exti2);
        params.put("obdId", obdId);
        params.put("obdItemId", obdItemId);
        params.put("matnr", matnr);
        params.put("userNo", userAccount.getUserInfo().getUserNo());

        RequestParams params2 = new RequestParams("http://api.example/api/site/paperless/confirmCompensation");
        params2.setConnectTimeout(60 * 1000);
        params2.setBodyContent(new Gson().toJson(params));
        ApiCallback<String> callback = new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String retData) {
                // In search mode the ordinal belongs to the search list, so only that row is
                // refreshed and the paged inventory is left as it is.
                if (isSearch) {
                    curClassNote.setViewFlag("1");
                    if (isDifferent && groupOrdinalLast2 == groupOrdinalFir) {
                        isDifferent = false;
                        mExpandableListView.onGroupClicked(groupOrdinalLast2);
                    }
                    showSuccessToast("收货成功");
                    mExpandableListView.getAdapter().notifyItemChanged(groupOrdinalLast2, curClassNote);
                    return;
                }
                // The header is read before its ordinal is deleted. It is re-added under the next
                // unused ordinal, and then the old ordinal is removed, so the confirmed item moves
                // behind the others.
                ClassNoteItemBean deleteClassNoteItemBean = inventory.findGroup(groupOrdinalLast2).getHeaderItem();
                //刷新一级列表
                curClassNote.setViewFlag("1");
                // For example, with ordinals 0 to 9 and nextGroupOrdinal 10, confirming ordinal 3
                // adds ordinal 10 for the same header, deletes 3, and leaves nextGroupOrdinal at
                // 11.
                inventory.newGroup(nextGroupOrdinal++).setHeaderItem(deleteClassNoteItemBean);
                if (isDifferent && groupOrdinalLast2 == groupOrdinalFir) {
                    isDifferent = false;
                    mExpandableListView.onGroupClicked(groupOrdinalLast2);
                }
                showSuccessToast("收货成功");
                inventory.deleteGroup(groupOrdinalLast2);
                mExpandableListView.updateInventory(inventory);
            }
        };
        showLoadingView();
        x.http().post(params2, callback);
    }

    // 查询HU信息
    protected void reqHuIdent(String carNo, String obdId, String sku, final String obdItemId) {
        // Fetches HU data for one item from the search service, with a 5 second connect timeout.
        // The callers fill carNo from exti2 and siteNo from kunnr.
        HashMap<String, String> params = new HashMap<>();
        params.put("carNo", carNo);
        params.put("siteNo", String.valueOf(kunnr));
        params.put("sku", sku);
        params.put("obdItemId", obdItemId);
        RequestParams requestParams2 = new RequestParams("http://search.example/tu/search");
        requestParams2.setBodyContent(new Gson().toJson(params));
        requestParams2.setConnectTimeout(5 * 1000); // 5秒超时时间
        final ClassNoteItemBean note = curClassNote;
        final int noteOrdinal = groupOrdinalFir;
        ApiCallback<String> requestCallBack2 = new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String retData) {
                HuIdentBean huIdentBean = new Gson().fromJson(retData, HuIdentBean.class);
                // The item and ordinal are taken when the request is sent, so tapping another
                // header in between does not change which item gets the HU data.
                note.setHuIdent(huIdentBean);
                // Redraws the header row now that the HU data is stored; the child shows it as a
                // list once the group opens.
                mExpandableListView.getAdapter().notifyItemChanged(noteOrdinal, note);
            }

            @Override
            public void onFinished() {
                // onFinished ends the request whether it succeeded or failed, so the captured
                // group is opened either way, without HU data if the request failed.
                mExpandableListView.onGroupClicked(noteOrdinal);
                super.onFinished();
            }
        };
        showLoadingView();
        x.http().post(requestParams2, requestCallBack2);
    }

    @Override
    public void bindCollectionItemView(final Context context, RecyclerView.ViewHolder holder, int groupOrdinal,
                                       String subItem, ClassNoteItemBean headerItem) {
        // Uses the same split as newCollectionItemView. Status "1" is checked first, so an edited
        // item keeps its editor even after save has set its compensations.
        if ("1".equals(headerItem.getStatus())) {
            notCompensation(holder, groupOrdinal, headerItem);
        } else if (ArrayUtil.isEmpty(headerItem.getCompensations())) {
            notCompensation(holder, groupOrdinal, headerItem);
        } else {
            compensation(holder, headerItem);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the difference records without submitting (result 0) while a search is
        // shown puts the paged list back.
        if (requestCode == 299 && resultCode == 0 && isSearch) {// 差异单返回到课组搜索
            isSearch();
        }
        // Result 299 follows a submission: the saved differences and the inventory are dropped,
        // and page 1 loads again.
        if (requestCode == 299 && resultCode == 299) {
            initViewData();
            xutilsHttp();
        }
        if (requestCode == 199 && resultCode == 199 && data != null) {
            // A search hit that is already saved as a difference is shown alone, from its saved
            // copy with its edited compensation. Any other hit is looked up on the server by
            // matnr.
            int containsKey = containsKey(mNoteItemListA, data.getStringExtra("matnr"), data.getStringExtra("obdId"));
            if (containsKey > -1) {
                CollectionView.Inventory<ClassNoteItemBean, String> searchInventory = CollectionView.Inventory.newInstance();
                searchInventory.newGroup(0).setHeaderItem(mNoteItemListA.get(containsKey));
                mExpandableListView.initAdapter();
                mExpandableListView.updateInventory(searchInventory);
            } else {
                // A matnr that is not a number leaves the value at 0, which is still sent to
                // searchHttp.
                long matnr = 0L;
                try {
                    matnr = Long.parseLong(data.getStringExtra("matnr"));
                } catch (Exception e) {
                }
                searchHttp(matnr);
            }
            // Search mode stops load-more and makes the back key or the home button return to the
            // paged list.
            isSearch = true;
            commonRefresh.setIsShowLoadingMoreView(false);
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 12 && data != null) {
            // Picked photos replace the editor's image list, and the "add" placeholder is appended
            // only while fewer than five are held, matching max_pick_count. For example, 3 photos
            // give 4 entries ending in "add", and 5 photos give 5 entries with no add tile.
            ArrayList<String> imgList = data.getStringArrayListExtra("select_photo_list");
            if (ArrayUtil.isNotEmpty(imgList)) {
                mList.clear();
                mList.addAll(imgList);
                if (mList.size() < 5) {
                    mList.add("add");
                }
                mImagePickerAdapter.resetItems(mList, true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 未编辑调条码发申偿记录
    private void notCompensation(RecyclerView.ViewHolder holder, final int groupOrdinal, final ClassNoteItemBean headerItem) {
        // Binds the editor child. Images, HU list, count, description and reason come from the
        // saved copy in mNoteItemListA when there is one, otherwise from the item's first
        // compensation, and otherwise from defaults. mList and mImagePickerAdapter are replaced
        // here, so they always belong to the editor bound last.
        final DcItemAdapter childHolder = (DcItemAdapter) holder;
        mList = new ArrayList<>();
        // noteIndex is fixed at bind time. Save uses it to replace that entry, or appends a new
        // entry when it is -1.
        final int noteIndex = containsKey(mNoteItemListA, headerItem.getMatnr(), headerItem.getObdId());
        //之前是否有编辑
        if (noteIndex > -1
                && ArrayUtil.isNotEmpty(mNoteItemListA.get(noteIndex).getCompensations().get(0).getImgs())) {
            mList.addAll(mNoteItemListA.get(noteIndex).getCompensations().get(0).getImgs());
        }
        // An editor with no saved images still shows the add tile.
        if (ArrayUtil.isEmpty(mList)) {
            mList.add("add");
        }
        mImagePickerAdapter = getImagesLBaseAdapter();
        mImagePickerAdapter.resetItems(mList, true);
        childHolder.getImages().setAdapter(mImagePickerAdapter);
        childHolder.getUsername().setText(mUserAccount.getUserInfo().getUserName());
        childHolder.getUserno().setText(mUserAccount.getUserInfo().getUserNo());
        if (headerItem.getHuIdent() != null
                && ArrayUtil.isNotEmpty(headerItem.getHuIdent().getData())) {
            SubLBaseAdapter<HuIdentBean> adapter = getHuIdentAdapter();
            adapter.resetItems(headerItem.getHuIdent().getData(), true);
            childHolder.getHudentRecycler().setVisibility(View.VISIBLE);
            childHolder.getHudentRecycler().setAdapter(adapter);
        } else {
            childHolder.getHudentRecycler().setVisibility(View.GONE);
        }

        if (noteIndex > -1) {
            childHolder.getNumberButton().getmCount().setText(mNoteItemListA.get(noteIndex).getCompensations().get(0).getComNum());
            childHolder.getQuestionInput().setText(mNoteItemListA.get(noteIndex).getCompensations().get(0).getComDesc());
            childHolder.getReason().setText(mNoteItemListA.get(noteIndex).getCompensations().get(0).getComType());
        } else {
            if (ArrayUtil.isNotEmpty(headerItem.getCompensations())
                    && StrUtil.isNotEmpty(headerItem.getCompensations().get(0).getComNum())) {
                childHolder.getNumberButton().getmCount().setText(headerItem.getCompensations().get(0).getComNum());
            } else {
                // The count defaults to "1" when the item has no compensation count.
                childHolder.getNumberButton().getmCount().setText("1");
            }
            if (ArrayUtil.isNotEmpty(headerItem.getCompensations())
                    && StrUtil.isNotEmpty(headerItem.getCompensations().get(0).getComDesc())) {
                childHolder.getQuestionInput().setText(headerItem.getCompensations().get(0).getComDesc());
            } else {
                childHolder.getQuestionInput().setText("");
            }

            if (ArrayUtil.isNotEmpty(headerItem.getCompensations())
                    && StrUtil.isNotEmpty(headerItem.getCompensations().get(0).getComType())) {
                childHolder.getReason().setText(headerItem.getCompensations().get(0).getComType());
            } else {
                // This placeholder text also serves as the "no reason chosen" marker that save
                // checks for.
                childHolder.getReason().setText("请选择申偿原因");
            }
        }

        // The count and description fields start non-focusable and become focusable only when
        // touched. The touch handler records the field in infoEt and returns false, so the touch
        // is still handled normally.
        final EditText countEdit = childHolder.getNumberButton().getmCount();
        countEdit.setOnTouchListener(new View.OnTouchListener() { // 当EditText绑定一个OnTouchListener的时候
            @Override               // 获得焦点 和点击无关
            public boolean onTouch(View v, MotionEvent event) {
                countEdit.setFocusable(true);
                countEdit.setFocusableInTouchMode(true);
                countEdit.requestFocus();
                infoEt = (EditText) v;
                return false;
            }
        });
        countEdit.setFocusable(false);
        final EditText reasonEdit = childHolder.getQuestionInput();
        reasonEdit.setFilters(filters);
        setListener(reasonEdit);
        reasonEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                reasonEdit.setFocusable(true);
                reasonEdit.setFocusableInTouchMode(true);
                reasonEdit.requestFocus();
                infoEt = (EditText) v;
                return false;
            }
        });
        reasonEdit.setFocusable(false);
        // tvSave is kept in a field so that the OK button of mCommitDialog can click this editor's
        // save button.
        tvSave = childHolder.getSave();
        tvSave.setText("保存");
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save is refused while the reason still reads the placeholder.
                if ("请选择申偿原因".equals(childHolder.getReason().getText().toString())) {
                    mNoReasonDialog.show();
                    return;
                }
                isDifferent = false;// 保存成功 处于非编辑状态
                commonRefresh.setIsShowLoadingMoreView(true);
                // The saved copy carries the header's fields, status "1", and one compensation.
                // That compensation holds the description, the reason, the count passed through
                // isZoo, and the current image list.
                ClassNoteItemBean bean = new ClassNoteItemBean();
                bean.setArktx(headerItem.getArktx());
                bean.setMatnr(headerItem.getMatnr());
                bean.setEan11(headerItem.getEan11());
                bean.setUmvkz(headerItem.getUmvkz());
                bean.setLfimg(headerItem.getLfimg());
                bean.setNum(headerItem.getNum());
                bean.setHuIdent(headerItem.getHuIdent());
                bean.setObdId(headerItem.getObdId());
                bean.setObdItemId(headerItem.getObdItemId());
                ArrayList<CompensationBean> compensationBeanList = new ArrayList<>();
                CompensationBean compensationBean = new CompensationBean();
                compensationBean.setComDesc(reasonEdit.getText().toString().trim());
                compensationBean.setComType(childHolder.getReason().getText().toString());
                compensationBean.setComNum(isZoo(childHolder.getNumberButton().getmCount().getText().toString()));
                compensationBean.setImgs(mList);
                compensationBeanList.add(compensationBean);
                bean.setStatus("1");
                bean.setCompensations(compensationBeanList);
                //不存在则添加  否则更新
                if (noteIndex > -1) {
                    mNoteItemListA.set(noteIndex, bean);
                } else {
                    mNoteItemListA.add(bean);
                }
                // The group is clicked again after saving, and the submit button shows the number
                // of saved differences; for example, 3 entries give "提交差异(3条)".
                mExpandableListView.onGroupClicked(groupOrdinal);
                checkBtn.setText(String.format("提交差异(%s条)", String.valueOf(mNoteItemListA.size())));
                checkBtn.setEnabled(true);
                //刷新适配器
                headerItem.setStatus("1");
                // Setting status "1" and the new compensation on the live header makes it show the
                // saved mark and keeps the editor selected when the row is bound again.
                headerItem.setCompensations(compensationBeanList);
                mExpandableListView.getAdapter().notifyItemChanged(groupOrdinal, headerItem);
            }
        });
    }

    // 编辑过拿申偿记录
    private void compensation(RecyclerView.ViewHolder holder, final ClassNoteItemBean headerItem) {
        // Binds the read-only history child: the HU list when it has been fetched, and each
        // earlier compensation through getCompensationAdapter.
        ClassCompensationAdapter childHolder = (ClassCompensationAdapter) holder;
        if (headerItem.getHuIdent() != null
                && ArrayUtil.isNotEmpty(headerItem.getHuIdent().getData())) {
            SubLBaseAdapter<HuIdentBean> adapter = getHuIdentAdapter();
            childHolder.getHudentRecycler().setVisibility(View.VISIBLE);
            adapter.resetItems(headerItem.getHuIdent().getData(), true);
            childHolder.getHudentRecycler().setAdapter(adapter);
        } else {
            childHolder.getHudentRecycler().setVisibility(View.GONE);
        }
        SubLBaseAdapter<CompensationBean> compensationAdapter = getCompensationAdapter();
        compensationAdapter.resetItems(headerItem.getCompensations(), true);
        childHolder.getClassRecycler().setAdapter(compensationAdapter);
    }

    // 图片列表
    private SubLBaseAdapter<String> getImagesLBaseAdapter() {
        // Image grid for the editor. The trailing "add" entry draws the add icon with 9dp padding
        // and no delete button; every other entry draws its image with a delete button.
        return new SubLBaseAdapter<String>(R.layout.item_ll_photo) {

            @Override
            public void bindItem(BaseHolder holder, final int position, final String data) {
                ImageView view = (ImageView) holder.getView(R.id.ic_image_pick);
                ImageView delete = (ImageView) holder.getView(R.id.id_iv_delete);
                // Only a last entry equal to "add" is treated as the add tile.
                if (position + 1 == getItemCount() && "add".equals(data)) {
                    delete.setVisibility(View.GONE);
                    holder.getView(R.id.ic_image_pick).setPadding((int) CommonUtil.dp2px(ClassGroupInfoAct.this, 9), (int) CommonUtil.dp2px(ClassGroupInfoAct.this, 9),
                            (int) CommonUtil.dp2px(ClassGroupInfoAct.this, 9), (int) CommonUtil.dp2px(ClassGroupInfoAct.this, 9));
                    holder.setImageResource(R.id.ic_image_pick, R.drawable.tianjia);
                } else {
                    holder.getView(R.id.ic_image_pick).setPadding(0, 0, 0, 0);
                    delete.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(data, view);
                }
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deleting removes the entry by position from mList and adds the add tile
                        // back when the photos drop from five to four. For example, deleting one
                        // of five photos leaves four, and "add" is appended. Deleting one photo
                        // from four photos plus add leaves three photos plus add, with nothing
                        // appended.
                        mList.remove(position);
                        if (mList.size() == 4 && !hasAddIcon(mList)) {
                            mList.add("add");
                        }
                        mImagePickerAdapter.resetItems(mList, true);
                    }
                });
            }

            @Override
            protected void onItemClick(String data, int position) {
                // Only the add tile reacts to a tap, by opening the picker.
                if ("add".equals(data)) {
                    openImagePicker();
                }
            }
        };
    }

    private SubLBaseAdapter<CompensationBean> getCompensationAdapter() {
        return new SubLBaseAdapter<CompensationBean>(R.layout.item_compensation_history_other) {
            @Override
            public void bindItem(BaseHolder holder, int position, CompensationBean data) {
                // The separator above the first record is hidden.
                if (position == 0) {
                    holder.setVisible(R.id.id_view_line1, View.GONE);
                }
                holder.setText(R.id.id_tv_username, data.getUserName());
                holder.setText(R.id.id_tv_userno, data.getUserNo());
                String num = data.getComNum();
                // A count ending in ".0" loses that suffix, so "3.0" shows as "3", while "3.5" and
                // a bare ".0" stay unchanged.
                if (StrUtil.isNotEmpty(num) && num.endsWith(".0") && num.length() > 2) {
                    num = num.substring(0, num.length() - 2);
                }
                holder.setText(R.id.id_tv_num, num);
                holder.setText(R.id.id_tv_reson, getCompensationType(data.getComType()));
                holder.setVisible(R.id.id_compensation_status_rl, View.GONE);
                holder.setVisible(R.id.id_compensation_line, View.GONE);
                holder.setText(R.id.tv_question, "\u3000\u3000\u3000\u3000\u3000  " + data.getComDesc());
                holder.getView(R.id.id_rl_goods).setVisibility(View.GONE);
                holder.getView(R.id.id_view_line).setVisibility(View.GONE);
                // A record without an image string hides the image grid and its separator.
                // Otherwise parserImageList splits the string into items shown in a five-column
                // grid.
                if (StrUtil.isEmpty(data.getImg())) {
                    holder.setVisible(R.id.id_bottom_line, View.GONE);
                    holder.setVisible(R.id.id_rv_images, View.GONE);
                } else {
                    holder.setVisible(R.id.id_bottom_line, View.VISIBLE);
                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.id_rv_images);
                    recyclerView.setVisibility(View.VISIBLE);
                    SubLBaseAdapter<String> adapter = getImagesBaseAdapter();
                    adapter.resetItems(parserImageList(data.getImg()), true);
                    // 通过setLayoutManager指定SpanCount的数量
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(adapter);
                }
            }
        };
    }

    /**
     * Read-only image adapter for history records: the delete button is hidden and images load
     * through ImageLoader2.
     */
    private SubLBaseAdapter<String> getImagesBaseAdapter() {
        return new SubLBaseAdapter<String>(R.layout.item_ll_photo) {
            @Override
            public void bindItem(BaseHolder holder, final int position, final String data) {
                holder.setVisible(R.id.id_iv_delete, View.GONE);
                ImageView view = (ImageView) holder.getView(R.id.ic_image_pick);
                ImageLoader2.loadImageDirect(ClassGroupInfoAct.this, view, data);
            }
        };
    }

    private void openImagePicker() {
        // The picker needs camera permission. It starts with the current mList as the selection
        // and allows up to five photos, and its result arrives in onActivityResult under request
        // code 12. If permission is refused, a notice is shown instead.
        PermissionUtil.getInstance().requestPermission(ClassGroupInfoAct.this, new PermissionUtil.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                Intent intent = new Intent(ClassGroupInfoAct.this, PhotoPickActivity.class);
                intent.putExtra("max_pick_count", 5);
                intent.putExtra("is_show_camera", true);
                intent.putExtra("select_photo_list", mList);
                startActivityForResult(intent, 12);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                notifyDialog("没有相机使用权限，请在‘权限管理’内设置！");
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows a fixed order: an open edit asks to be saved, a search returns to the paged
        // list, unsubmitted differences ask to be submitted, and only otherwise does the key reach
        // the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isDifferent) {// 编辑差异状态
                // The dialogs are rebuilt before being shown if they are missing.
                if (mCommitDialog == null) {
                    initWuAlertDialog();
                }
                mCommitDialog.show();
                return true;
            } else if (isSearch) {// 搜索差异状态
                isSearch();
                return true;
            } else if (mNoteItemListA.size() > 0) {
                if (mBackDialog == null) {
                    initWuAlertDialog();
                }
                mBackDialog.show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same order as the back key.
        if (item.getItemId() == android.R.id.home) {
            if (isDifferent) {// 编辑差异状态
                if (mCommitDialog == null) {
                    initWuAlertDialog();
                }
                mCommitDialog.show();
                return true;
            } else if (isSearch) {// 搜索差异状态
                isSearch();
                return true;
            } else if (mNoteItemListA.size() > 0) {
                if (mBackDialog == null) {
                    initWuAlertDialog();
                }
                mBackDialog.show();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the three dialogs. Cancelling mCommitDialog drops the open edit in favour of the
     * header tapped last. If that is the header being edited, editing ends and the group is
     * clicked again. If it is a different header, that header opens in history mode when it has
     * compensations, or as a new edit when it has none.
     */
    private void initWuAlertDialog() {
        mCommitDialog = new WuAlertDialog(this)
                .setMsg("您有未保存的差异项\n请先保存！").
                        setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // OK saves by clicking the save button of the editor bound last;
                                // if no editor has been bound, nothing happens.
                                if (tvSave != null) {
                                    tvSave.performClick();// 保存
                                }
                            }
                        })
                        .setNegativeButton(R.color.tv_gray)
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel does nothing unless an edit is open.
                                if (!isDifferent) {
                                    return;
                                }
                                if (groupOrdinalFir != groupOrdinalLast) {
                                    if (ArrayUtil.isNotEmpty(curClassNote.getCompensations())) {
                                        isDifferent = false;
                                        commonRefresh.setIsShowLoadingMoreView(true);
                                    } else {
                                        isDifferent = true;
                                        commonRefresh.setIsShowLoadingMoreView(false);
                                    }
                                } else {
                                    isDifferent = false;
                                    commonRefresh.setIsShowLoadingMoreView(true);
                                }
                                // When switching to another header, it becomes the open one. If
                                // its HU data is missing, reqHuIdent fetches it and opens the
                                // group, so the direct open below is skipped.
                                if (groupOrdinalFir != groupOrdinalLast) {
                                    groupOrdinalFir = groupOrdinalLast;
                                    if (curClassNote.getHuIdent() == null
                                            || ArrayUtil.isEmpty(curClassNote.getHuIdent().getData())) {
                                        reqHuIdent(exti2, curClassNote.getObdId(), curClassNote.getMatnr(), curClassNote.getObdItemId());
                                        return;
                                    }
                                }
                                mExpandableListView.onGroupClicked(groupOrdinalFir);
                            }
                        }).builder();
        // OK on the back dialog opens the difference records; cancel leaves the screen without
        // submitting the saved differences.
        mBackDialog = new WuAlertDialog(this).setMsg("您有未提交的差异项\n请先提交！").
                setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoDifferentRecords();

                    }
                }).setNegativeButton(R.color.tv_gray).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassGroupInfoAct.this.finish();
            }
        }).builder();


        // The no-reason dialog has only an OK button, whose handler is empty.
        mNoReasonDialog = new WuAlertDialog(this).
                setMsg("请选择申偿原因").
                setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).builder();
    }

    private void gotoDifferentRecords() {
        // Opens the difference records with the saved list under request code 299. It is refused
        // with mCommitDialog while an edit is open, so that edit must be saved or dropped first.
        if (isDifferent) {
            mCommitDialog.show();
            return;
        }
        Intent intent = new Intent(ClassGroupInfoAct.this, DifferenceRecordsAct.class);
        intent.putExtra("exti2", exti2);
        intent.putExtra("oper", oper);
        intent.putExtra("kunnr", kunnr);
        intent.putExtra("erdat", erdat);
        intent.putExtra("RECORD", mNoteItemListA);
        intent.putExtra("operDesc", operDesc);
        intent.putExtra("werks", werks);
        startActivityForResult(intent, 299);
    }

    /* 自适应底部
     * 首次为了拿到准确的高度 使用onWindowFocusChanged
     * 动态设置列表高度 = 布局高度 - 按钮高度 - 标题栏高度 + 10dp
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Heights are 0 before layout, so resizing waits for a focus change after both views have
        // been measured. For example, a 1800px root, a 150px button, a 168px toolbar and 10dp of
        // 30px at density 3 give a list height of 1512px. The toolbar height falls back to 50dp
        // when it has not been measured.
        if (hasFocus && (rl.getHeight() > 0) && (checkBtn.getHeight() > 0)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commonRefresh.getLayoutParams();
            int defaultHeight = (int) CommonUtil.dp2px(ClassGroupInfoAct.this, 50);
            int toolHeight = (mToolbar != null && mToolbar.getHeight() != 0) ? mToolbar.getHeight() : defaultHeight;
            layoutParams.height = rl.getHeight() - checkBtn.getHeight() - toolHeight + (int) CommonUtil.dp2px(ClassGroupInfoAct.this, 10);
            commonRefresh.setLayoutParams(layoutParams);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Left empty because pull-down refresh is turned off in initData.
     */
    @Override
    public void onBGARefresh(boolean isRefresh) {
    }


    protected void stopRefreshing() {
        // The null check matters because request callbacks can finish after onDestroy has cleared
        // mDelegate.
        if (mDelegate != null) {
            mDelegate.endRefreshing();
        }
    }

    /**
     * Leaves search mode. The paged inventory goes back into a fresh adapter, and the submit
     * button shows the saved count, or is disabled with its plain label when nothing is saved.
     * Load-more is shown again.
     */
    private void isSearch() {
        mExpandableListView.initAdapter();
        mExpandableListView.updateInventory(inventory);
        checkBtn.setText(String.format("提交差异(%s条)", String.valueOf(mNoteItemListA.size())));
        if (ArrayUtil.isEmpty(mNoteItemListA)) {
            checkBtn.setEnabled(false);
            checkBtn.setText("提交差异");
        }
        isSearch = false;
        commonRefresh.setIsShowLoadingMoreView(true);
        stopRefreshing();
    }

    @Override
    protected void onDestroy() {
        if (mDelegate != null) {
            // The delegate is released before the view references are cleared.
            mDelegate.release();
        }
        commonRefresh = null;
        mExpandableListView = null;
        mDelegate = null;
        super.onDestroy();
    }

}
