/*
 * Shows one level of the organisation tree: the users and child organisations under the clientNo
 * and orgCode passed to newInstance. An empty titleStr marks the root page, which shows a plain
 * title instead of the toolbar with a back arrow. processLogic loads the list and also runs
 * whenever a ContactOrgEvent arrives while the page is started. Tapping an organisation posts its
 * bean so ContactFrag pushes a new page; tapping a user opens ContactUserAct. The back arrow posts
 * ContactBackEvent. A watermark with the user's name and mobile tail is drawn over the list and
 * follows its scroll offset.
 */
package com.renronix.whelper.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wm.wmcommon.base.BaseFragment;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.adapter.ContactInfoAdapter;
import com.renronix.whelper.entity.contact.ContactInfoBean;
import com.renronix.whelper.entity.contact.ContactListBean;
import com.renronix.whelper.entity.contact.ContactOrgBean;
import com.renronix.whelper.entity.contact.ContactUserBean;
import com.renronix.whelper.entity.eventbus.ContactBackEvent;
import com.renronix.whelper.entity.eventbus.ContactOrgEvent;
import com.renronix.whelper.entity.eventbus.ContactStateEvent;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.widgets.WaterMarkItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */
public class ContactOrgFrag extends BaseFragment {
    private static final String TAG = "ContactOrgFrag";
    /**
     * Set in addWaterMark; processLogic reads the login user number from it, so addWaterMark must
     * run first.
     */
    private UserInfoBean userInfo;
    /**
     * Replaced by an empty Bundle when missing, so later getString calls return null instead of
     * failing.
     */
    private Bundle arguments;
    private TextView emptyText, titleText, toolbarTitle, searchText;
    private RecyclerView recyclerView;
    private View headerView;
    private ImageView backImage;
    private RelativeLayout toolbarLayout;
    private ContactInfoAdapter adapter;
    /**
     * Rebuilt on every load; item clicks index into it by position.
     */
    private ArrayList<ContactInfoBean> contactList;
    /**
     * Running vertical scroll offset passed to the watermark decoration.
     */
    private int scrollY = 0;

    /**
     * The root page is created with three empty strings.
     */
    public static ContactOrgFrag newInstance(String clientNo, String orgCode, String titleStr) {
        ContactOrgFrag fragment = new ContactOrgFrag();
        Bundle bundle = new Bundle();
        bundle.putString("clientNo", clientNo);
        bundle.putString("orgCode", orgCode);
        bundle.putString("titleStr", titleStr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_contact_org;
    }

    @Override
    protected void initViews() {
        emptyText = $(R.id.tv_empty);
        titleText = $(R.id.tv_contact_title);
        toolbarLayout = $(R.id.rl_toolbar);
        backImage = $(R.id.iv_back_image);
        toolbarTitle = $(R.id.toolbar_title);
        searchText = $(R.id.tv_contact_search);
        recyclerView = $(R.id.rv_contact);
    }

    @Override
    protected void initData() {
        adapter = new ContactInfoAdapter(getContext());
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_contact_header, null, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Restarts the offset for the freshly created list.
        scrollY = 0;
        addWaterMark();
        arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        // Empty title means root: show the fixed title and hide the toolbar and its back arrow.
        if (TextUtils.isEmpty(arguments.getString("titleStr"))) {
            titleText.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.GONE);
            toolbarTitle.setText(arguments.getString("titleStr"));
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only while started, so reload events reach pages only between onStart and
        // onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactOrgEvent contactOrgEvent) {
        processLogic();
    }

    private void addWaterMark() {
        try {
            userInfo = WmHelperAplication.getInstance().getUserInfoBean();
            if (userInfo == null)
                userInfo = new UserInfoBean();
            String originMobile = userInfo.getUserMobile();
            String mobile = originMobile;
            // For an 11-character mobile, substring(7, 11) keeps the last four characters; any
            // other length is used whole.
            if (StrUtil.isNotEmpty(originMobile) && originMobile.length() == 11) {
                mobile = originMobile.substring(7, 11);
            }
            // The watermark text is the user name, a space, then the mobile tail.
            final WaterMarkItemDecoration decoration = new WaterMarkItemDecoration(getContext(), adapter, userInfo.getUserName() + " " + mobile, -30, 12);
            // Separate backgrounds for a list with data and an empty list.
            decoration.setDataBgColor("#FFFFFF");
            decoration.setEmptyDataBgColor("#F8F8F8");
            recyclerView.addItemDecoration(decoration);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // onScrolled gives only deltas, so they are summed; scrolling down 40 then up
                    // 15 leaves 25.
                    scrollY = scrollY + dy;
                    decoration.setScrollY(scrollY);
                }
            });
        } catch (Exception e) {
            // On failure the list still works, just without a watermark.
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void bindListener() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转返回页面 fragment监听EventBus请求删除
                EventBus.getDefault().post(new ContactBackEvent());
            }
        });
        adapter.setOnItemClickListener(new ContactInfoAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int type) {
                // Type 0 is an organisation: ContactFrag receives the bean and pushes a page built
                // from its clientNo, orgCode and orgName.
                if (type == 0) {// 组织机构编码No
                    EventBus.getDefault().post(contactList.get(position));
                } else if (type == 1) {// 用户编码No
                    Intent intent = new Intent(getContext(), ContactUserAct.class);
                    // Type 1 is a user: the detail screen gets the user number under "userNo".
                    intent.putExtra("userNo", contactList.get(position).getUserNo());
                    startActivity(intent);
                }
            }
        });
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ContactSearchAct.class));
            }
        });
    }

    @Override
    protected void processLogic() {
        Map<String, String> params = new HashMap<>();
        // The retailer number is fixed; clientNo and orgCode are empty on the root page.
        params.put("retailerNo", "sampleretail");
        params.put("clientNo", arguments.getString("clientNo"));
        params.put("orgCode", arguments.getString("orgCode"));
        params.put("loginUserNo", userInfo.getUserNo());
        OkGoUtil.httpJson("https://contacts-api.example/api/hrs/v1/searchAddrOrgList", params, 10L, 1, new OkGoCallback<ContactListBean>(mHttpInterface, false, false) {
            @Override
            public void onSuccessCallback(ContactListBean obj) {
                handleList(obj);
            }

            @Override
            public void onErrorCallback(String code, String message, String data) {
                // 根页面请求失败时显示错误页
                if (TextUtils.equals(code, "0202") || TextUtils.equals(code, "0101") || TextUtils.equals(code, "-2")) {
                    // Only the root page, with all three arguments empty, reports failure, and
                    // only for the listed codes; failures on deeper pages or with other codes
                    // change nothing on screen.
                    if (TextUtils.isEmpty(arguments.getString("clientNo"))
                            && TextUtils.isEmpty(arguments.getString("orgCode"))
                            && TextUtils.isEmpty(arguments.getString("titleStr"))) {
                        EventBus.getDefault().post(new ContactStateEvent(false));
                    }
                }
            }

            public void handleList(ContactListBean result) {
                try {
                    // A root success shows content again, clearing an error view left by an
                    // earlier failed load.
                    if (TextUtils.isEmpty(arguments.getString("clientNo"))
                            && TextUtils.isEmpty(arguments.getString("orgCode"))
                            && TextUtils.isEmpty(arguments.getString("titleStr"))) {
                        EventBus.getDefault().post(new ContactStateEvent(true));
                    }
                    // Users are added before organisations, so they appear above the
                    // sub-organisations.
                    contactList = new ArrayList<>();
                    // user数据
                    if (ArrayUtil.isNotEmpty(result.getUserList())) {
                        for (ContactUserBean bean : result.getUserList()) {
                            ContactInfoBean info = new ContactInfoBean(bean.getRetailerNo(), bean.getClientNo(), bean.getUserNo(), bean.getUserName(), bean.getOrgNamePath(), bean.getPostName(), bean.getHeadImgUrl());
                            contactList.add(info);
                        }
                    }
                    // org数据
                    if (ArrayUtil.isNotEmpty(result.getOrgList())) {
                        for (ContactOrgBean bean : result.getOrgList()) {
                            ContactInfoBean info = new ContactInfoBean(bean.getRetailerNo(), bean.getClientNo(), bean.getOrgCode(), bean.getOrgName(), bean.getOrgType());
                            // 过滤指定的组织编码
                            if (TextUtils.equals("00080101", bean.getOrgCode()) || TextUtils.equals("00080000", bean.getOrgCode())) {
                                continue;
                            }
                            contactList.add(info);
                        }
                    }
                    // 判定数据是否为空
                    if (ArrayUtil.isNotEmpty(contactList)) {
                        emptyText.setVisibility(View.GONE);
                        adapter.setHeaderView(headerView);
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                    adapter.setItems(contactList, true);
                } catch (Throwable t) {
                    LogManager.e(TAG, t.toString());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending requests under this fragment's tag, so callbacks do not reach the views
        // released below.
        OkGoUtil.cancelTag(this);
        if (adapter != null)
            adapter.clear();
        // Adapter, list and RecyclerView are released with the view; a new view rebuilds them in
        // initData.
        adapter = null;
        if (contactList != null)
            contactList.clear();
        contactList = null;
        recyclerView = null;
    }

}
