/*
 * Runs a search-as-you-type contact lookup with paging, and opens a detail screen when a row is
 * tapped. Each edit in the search box sorts the input into a type, resets to page 1 and posts a
 * JSON request; the response fills the RecyclerView and a header row. The RefreshDelegate's
 * load-more callback asks for the next page with the same stored query. The fields clientNo,
 * dataType, inputVal, pageNo and pageSize are that shared query state: initHttpParams resets them,
 * text changes overwrite them, and onLoaded, error and empty pages move pageNo up or back. A
 * watermark made from the logged-in user's name and phone tail is drawn behind the list and
 * follows its scroll.
 */
package com.renronix.whelper.ui.contact;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.util.RefreshDelegate;
import com.renronix.whelper.entity.contact.ContactUserBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.RoundImageView;
import com.renronix.widgets.WaterMarkItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：通讯录搜索
 */
public class ContactSearchAct extends BaseActivity implements RefreshDelegate.LoadedListener, RefreshDelegate.GroupLoadListener {
    private static final String TAG = "ContactSearchAct";

    /**
     * Running sum of every vertical scroll delta, handed to the watermark decoration so it moves
     * with the content; nothing here resets it.
     */
    private int totallyY = 0;

    //默认-1 手机号-1 工号-2 其他-3
    private final int DATA_TYPE_ERROR = -1, DATA_TYPE_PHONE = 1, DATA_TYPE_ORG = 2, DATA_TYPE_OTHER = 3;

    //分页加载
    private BGARefreshLayout mBGARefreshLayout;
    /**
     * Its load-more callback is onLoaded, and onFinishCallback calls finishLoading after every
     * request, success or error; onDestroy sets it to null, hence the null check there.
     */
    protected RefreshDelegate mDelegate;
    private RecyclerView mRecyclerView;
    private LBaseAdapter<ContactUserBean> mBaseAdapter;
    /**
     * Inflated once in initData and reused; showContacts attaches it only when a page has rows,
     * and addHeaderView(null) detaches it.
     */
    private View headerView;

    //菜单
    private ClearEditText searchCet;
    private TextView cancelTv;

    //变量
    private UserInfoBean userInfoBean;
    /**
     * pageSize stays 20 from initHttpParams; pageNo starts at 1 and is the only value load-more
     * changes.
     */
    private int dataType,pageNo,pageSize;
    /**
     * inputVal is the raw search text; clientNo is "300" only for DATA_TYPE_ORG and empty for
     * every other type.
     */
    private String inputVal,clientNo;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white),false);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_contact_search;
    }

    @Override
    protected void initViews() {
        mBGARefreshLayout = $(R.id.common_recyclerview_refresh);
        mRecyclerView = $(R.id.common_recyclerview);
        searchCet = $(R.id.cet_contact_search);
        cancelTv = $(R.id.tv_contact_cancel);
    }

    @Override
    protected void initData() {
        try {
            initHttpParams();
            // This activity is passed as both listener arguments; with pull-down refresh disabled
            // below, the delegate only triggers requests through load-more.
            mDelegate = new RefreshDelegate(mBGARefreshLayout, this, this,mRecyclerView, true, 0);
            mBGARefreshLayout.setPullDownRefreshEnable(false);
            mBGARefreshLayout.setIsShowLoadingMoreView(true);
            // The adapter must exist before setWaterMark, because the decoration is built with the
            // mBaseAdapter reference; swapping these lines would hand it null.
            mBaseAdapter = getLBaseAdapter();
            mRecyclerView.setAdapter(mBaseAdapter);
            setWaterMark();
            // Inflated without a parent and attached later by showContacts, only when results
            // arrive.
            headerView = LayoutInflater.from(this).inflate(R.layout.item_contact_search_header, null, false);
        } catch (Throwable th) {
            // A failure here is only logged, so later fields such as mDelegate or headerView can
            // stay null.
            LogManager.e(TAG, th.toString());
        }
    }

    private void initHttpParams(){
        // DATA_TYPE_ERROR marks that no valid search has been made yet.
        dataType = DATA_TYPE_ERROR;
        pageNo = 1;
        pageSize = 20;
        inputVal = "";
        clientNo = "";
    }

    private void setWaterMark(){
        try {
            userInfoBean = WmHelperAplication.getInstance().getUserInfoBean();
            if (userInfoBean ==null ){
                userInfoBean = new UserInfoBean();
            }
            String userPhone = userInfoBean.getUserMobile();
            // Only an 11-character number is cut to its last four characters, e.g. "12345678901"
            // becomes "8901"; any other length is shown whole.
            if(StrUtil.isNotEmpty(userPhone) && userPhone.length()==11){
                userPhone =userPhone.substring(7,11);
            }
            // The watermark text is the user name, a space and the phone part from above.
            final WaterMarkItemDecoration decoration = new WaterMarkItemDecoration(this, mBaseAdapter,
                    userInfoBean.getUserName() + " " + userPhone,-30, 12);
            decoration.setDataBgColor("#FFFFFF");
            decoration.setEmptyDataBgColor("#F8F8F8");
            mRecyclerView.addItemDecoration(decoration);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    totallyY += dy;
                    decoration.setScrollY(totallyY);
                }
            });
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        searchCet.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                String key = editable.toString();
                // Clearing the box removes the header and rows and resets the query, so a later
                // load-more starts from a blank state.
                if(TextUtils.isEmpty(key)){
                    mBaseAdapter.addHeaderView(null);
                    mBaseAdapter.clearDatas();
                    initHttpParams();
                }else{
                    int type = getDataType(key);
                    // Input rejected by getDataType (all digits but neither 11 nor 8 long) returns
                    // early, leaving the previous query and list as they were.
                    if(type==DATA_TYPE_ERROR)return;
                    dataType = type;
                    inputVal = key;
                    if(dataType==DATA_TYPE_ORG){
                        clientNo = "300";
                    }else{
                        clientNo = "";
                    }
                    // A new search always restarts at page 1 with isRefresh true, so its first
                    // page replaces the old results.
                    pageNo = 1;
                    getContactData(clientNo,dataType,inputVal,pageNo,pageSize,true);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBGARefresh(boolean isPullDown) {
    }

    @Override
    public void onLoaded() {
        // pageNo is raised before the request; an error or an empty page lowers it again. E.g. if
        // page 2 fails, pageNo goes back to 1 and the next load-more asks for page 2 again.
        pageNo++;
        getContactData(clientNo,dataType,inputVal,pageNo,pageSize,false);
    }

    /**
     * The parameters shadow the fields of the same names, which is why the callbacks write
     * ContactSearchAct.this.pageNo to reach the field.
     */
    private void getContactData(String clientNo,int dataType,String inputVal,int pageNo,int pageSize,final boolean isRefresh){
        Map<String, Object> locMap = new HashMap<>();
        locMap.put("retailerNo", "demoretail");
        locMap.put("clientNo", clientNo);
        locMap.put("dataType", dataType);
        locMap.put("inputVal", inputVal);
        locMap.put("pageNo", pageNo);
        locMap.put("pageSize", pageSize);
        // userInfoBean is set in setWaterMark, which runs during initData before any search can
        // start.
        locMap.put("loginUserNo", userInfoBean.getUserNo());
        OkGoUtil.httpJson("https://mapp.company.example/api/hrs/v1/searchAddrUserList", locMap, new OkGoCallback<ArrayList<ContactUserBean>>(null, false, false) {
            @Override
            public void onSuccessCallback(ArrayList<ContactUserBean> obj) {
                showContacts(obj);
            }
            @Override
            public void onErrorCallback(String errorCode, String errorDesc, String requestPath) {
                // Also runs for a failed first page, which leaves pageNo at 0, so the next
                // load-more asks for page 1.
                ContactSearchAct.this.pageNo--;
            }
            @Override
            public void onFinishCallback() {
                if (mDelegate != null) {
                    mDelegate.finishLoading();
                }
            }

            public void showContacts(ArrayList<ContactUserBean> contactUserArray) {
                // 显示数据
                try {
                    // The header is attached only when the page has rows. A null or empty first
                    // page clears the list; a null or empty later page steps pageNo back.
                    if(ArrayUtil.isNotEmpty(contactUserArray)) {
                        // The header is set again on every non-empty page, so later pages keep the
                        // same single header view.
                        mBaseAdapter.addHeaderView(headerView);
                        mBaseAdapter.addItems(contactUserArray, isRefresh);
                    }else if(isRefresh){
                        mBaseAdapter.addHeaderView(null);
                        mBaseAdapter.clearDatas();
                    }else{
                        ContactSearchAct.this.pageNo--;
                    }
                } catch (Throwable th) {
                    LogManager.e(TAG, th.toString());
                }
            }
        });
    }

    /**
     * AppUtil.parseLongOr returns -1 when the text is not a number, so digits decide by length:
     * "12345678901" is PHONE, "12345678" is ORG, "123" is ERROR, and "abc" is OTHER. The literal
     * "-1" also parses to -1 and so counts as OTHER.
     */
    private int getDataType(String key){
        if(TextUtils.isEmpty(key))return DATA_TYPE_ERROR;
        int dataType;
        long value = AppUtil.parseLongOr(key,-1L);
        if(value!=-1){
            if(key.length()==11){
                dataType = DATA_TYPE_PHONE;
            }else if(key.length()==8){
                dataType = DATA_TYPE_ORG;
            }else{
                dataType = DATA_TYPE_ERROR;
            }
        }else{
            dataType = DATA_TYPE_OTHER;
        }
        return dataType;
    }

    /**
     * Each row shows the avatar, name and post from a ContactUserBean; tapping a row opens its
     * detail screen.
     */
    private LBaseAdapter<ContactUserBean> getLBaseAdapter() {
        return new LBaseAdapter<ContactUserBean>(R.layout.item_contact_search_user) {

            @Override
            public void onBindItem(BaseHolder holder, int position, ContactUserBean item) {
                bindUser(holder, position, item);
            }

            @Override
            protected void onItemClick(ContactUserBean item, int position) {
                openUserDetail(item,position);
            }

            public void bindUser(BaseHolder holder, int position, ContactUserBean baseData) {
                try {
                    // 显示图片
                    final RoundImageView userHeadView = (RoundImageView) holder.getView(R.id.riv_contact_user);
                    // A new target is built on every bind; a failed load shows whatever drawable
                    // Glide passes, and clearing leaves the view unchanged.
                    CustomViewTarget viewTarget = new CustomViewTarget<RoundImageView, Drawable>(userHeadView) {
                        @Override
                        protected void onResourceCleared(@Nullable Drawable drawable) {
                        }
                        @Override
                        public void onLoadFailed(@Nullable Drawable drawable) {
                            userHeadView.setImageDrawable(drawable);
                        }
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            userHeadView.setImageDrawable(resource);
                        }
                    };
                    ImageLoader2.loadIntoTarget(ContactSearchAct.this,baseData.getHeadImgUrl(),viewTarget);
                    // 显示文字
                    holder.setText(R.id.tv_contact_user, baseData.getUserName());
                    holder.setText(R.id.tv_contact_post, baseData.getPostName());
                } catch (Throwable e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            protected void openUserDetail(ContactUserBean item,int position){
                Intent intent = new Intent(ContactSearchAct.this, ContactUserAct.class);
                // ContactUserAct reads this "userNo" extra in its initData to know whom to fetch.
                intent.putExtra("userNo", item.getUserNo());
                startActivity(intent);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Late network callbacks after this either skip work through the null check on mDelegate
        // or end in the catch in showContacts, where the null adapter's exception is only logged.
        if (mBaseAdapter != null) {
            mBaseAdapter.clearDatas();
        }
        mBaseAdapter = null;
        mRecyclerView = null;
        mBGARefreshLayout = null;
        mDelegate = null;
    }
}
