/*
 * Lets the logged-in user choose the course groups they work with and saves that choice to the
 * server. initData reads a mode flag from the Intent and the cached user account. processLogic
 * fetches the user's groups into saveList and shows them as checkboxes in a three-column grid.
 * Checkbox changes, select all and invert all write selection flags into saveList, which the save
 * button turns into the list of chosen groups to post. After a successful save, a per-user marker
 * is stored under a key chosen by the mode flag, result 32048 is set, and the screen closes.
 */
package com.renronix.whelper.ui.dc;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.dc.UserOperNotesParam;
import com.renronix.whelper.entity.dc.UserOperOperNotesBean;
import com.renronix.whelper.entity.dc.UserOperTreeBean;
import com.renronix.whelper.entity.user.UserAccount;
import com.renronix.whelper.util.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * <根据登录人信息选择对应的课组>
 */
public class SelectGroupAct extends BaseActivity {

    private RecyclerView recyclerView; //选择课组的  RecyclerView
    protected LBaseAdapter mBaseAdapter; //适配器
    private View btn_save;  // 保存的按钮
    /**
     * Stays null until the fetch succeeds; it is the single source of the selection state that all
     * three buttons read or change.
     */
    private List<UserOperOperNotesBean> saveList; // 所有的课组信息集合
    private UserAccount mUser;        //登录用户
    /**
     * Taken from the fetch response and sent back unchanged in the save request.
     */
    private String kunnr;
    /**
     * Rebuilt from saveList on every save click, then sent as "operNotes".
     */
    private ArrayList<UserOperNotesParam> userNotes; //选中的课组集合
    private RelativeLayout rl;
    private TextView check_all, check_olny;
    /**
     * From the Intent extra "is_flag"; it only decides which cache key the save marker is written
     * to.
     */
    private boolean isFlage;


    @Override
    protected int loadLayoutId() {
        return R.layout.act_select_group_act;
    }

    @Override
    protected void initViews() {
        rl = (RelativeLayout) $(R.id.rl);
        recyclerView = (RecyclerView) $(R.id.chek_recyclerview);
        btn_save = $(R.id.btn_save);
        check_all = (TextView) $(R.id.check_all);
        check_olny = (TextView) $(R.id.check_only);
    }


    @Override
    protected void initData() {
        setTitleStr("课组明细选择");
        //    判断上级页面用途
        isFlage = getIntent().getBooleanExtra("is_flag", false);
        //    获取登录的用户信息
        mUser = (UserAccount) Hawk.get("MENU_CACHE");
        // Sets up the grid and the adapter here so mBaseAdapter already exists when the fetch
        // callback calls addItems.
        initDateOperLBaseAdapter();//适配器
    }


    @Override
    protected void bindListener() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //    获取选中的课组信息
                userNotes = getCompenBeanArrayList(saveList);
                if (ArrayUtil.isNotEmpty(userNotes)) {
                    //  保存
                    saveUserOper();
                } else {
                    showFailToast("请至少选择一个课组");
                }
            }
        });

        check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  全选
                if (ArrayUtil.isNotEmpty(saveList)) {
                    // Sets every flag to true and then feeds the same list to the adapter again so
                    // the checkboxes redraw.
                    for (int i = 0; i < saveList.size(); i++) {
                        saveList.get(i).setSelected(true);
                    }
                    // 更新适配器  checkBox
                    mBaseAdapter.addItems(saveList, true);
                }
            }
        });
        check_olny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  反选
                if (ArrayUtil.isNotEmpty(saveList)) {
                    // Flips each flag, so [checked, unchecked, unchecked] becomes [unchecked,
                    // checked, checked].
                    for (int i = 0; i < saveList.size(); i++) {
                        if (saveList.get(i).isSelected()) {
                            saveList.get(i).setSelected(false);
                        } else {
                            saveList.get(i).setSelected(true);
                        }
                    }
                    // 更新适配器  checkBox
                    mBaseAdapter.addItems(saveList, true);
                }
            }
        });

    }

    @Override
    protected void processLogic() {
        //获取课组信息
        HashMap<String, String> params = new HashMap<>();
        // The request body is just {"userNo": "<user number>"}.
        params.put("userNo", mUser.getUserInfo().getUserNo());
        RequestParams requestParams = new RequestParams("http://chain-service.example/api/site/paperless/getUserOper");
        // Timeouts are in milliseconds: 120 seconds to connect and 180 seconds to read.
        requestParams.setConnectTimeout(1000 * 120);
        requestParams.setReadTimeout(1000 * 180);
        requestParams.setBodyContent(new Gson().toJson(params));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                UserOperTreeBean userOperBean = new Gson().fromJson(result, UserOperTreeBean.class);
                if (userOperBean != null) {
                    // kunnr and the group list come from the data object of the same response and
                    // are kept for the later save.
                    kunnr = userOperBean.getData().getKunnr();
                    saveList = userOperBean.getData().getOperNotes();
                    // Save is enabled only when at least one group came back.
                    if (ArrayUtil.isNotEmpty(saveList)) {
                        btn_save.setEnabled(true);
                    }
                    // The list is handed to the adapter even when it is empty.
                    mBaseAdapter.addItems(saveList, true);
                }
            }

            @Override
            public void onErrorResult(String errorCode, String msg) {
                // The error message is parsed as the same bean, and its result text is shown only
                // when it is not empty.
                UserOperTreeBean resultBean = new Gson().fromJson(msg, UserOperTreeBean.class);
                if (resultBean != null && StrUtil.isNotEmpty(resultBean.getResult())) {
                    showFailToast(resultBean.getResult());
                }
            }
        });
    }

    protected LBaseAdapter getLBaseAdapter() {
        return new LBaseAdapter(R.layout.item_select_menu_normal) {
            @Override
            public void onBindItem(BaseHolder vh, final int position, Object data) {
                final UserOperOperNotesBean bean = (UserOperOperNotesBean) data;
                bindOperNote(vh, position, bean);
            }

            /***
             * 课组信息的适配器绑定方法
             */
            public void bindOperNote(BaseHolder vh, final int position, final UserOperOperNotesBean bean) {
                vh.setText(R.id.check_time, bean.getOper() + bean.getOperDesc());
                ((CheckBox) vh.getView(R.id.check_time)).setOnCheckedChangeListener(null);
                if (bean.isSelected()) {
                    ((CheckBox) vh.getView(R.id.check_time)).setChecked(true);
                } else {
                    ((CheckBox) vh.getView(R.id.check_time)).setChecked(false);
                }
                // 选中状态同步到集合
                ((CheckBox) vh.getView(R.id.check_time)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            bean.setSelected(true);
                        } else {
                            bean.setSelected(false);
                        }
                        // Writes the bean back at its bound position. Because it is the same
                        // object, the flag set just above is what the save and the invert read.
                        saveList.set(position, bean);
                    }
                });
            }
        };
    }

    /***
     * 初始化课组集合适配器
     */
    private void initDateOperLBaseAdapter() {
        if (recyclerView != null) {
            // Three vertical columns, with each group label taking one cell.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            mBaseAdapter = getLBaseAdapter();
            if (mBaseAdapter != null) {
                recyclerView.setAdapter(mBaseAdapter);
            }
        }
    }


    /**
     * 保存用户可用课组
     */
    private void saveUserOper() {
        HashMap<String, Object> params = new HashMap<>();
        // The body carries userNo, the kunnr from the fetch and the checked groups. Each group has
        // only oper and operDesc.
        params.put("userNo", mUser.getUserInfo().getUserNo());
        params.put("kunnr", kunnr);
        params.put("operNotes", userNotes);
        RequestParams requestParams = new RequestParams("http://chain-service.example/api/site/paperless/saveUserOper");
        requestParams.setConnectTimeout(1000 * 120);
        requestParams.setReadTimeout(1000 * 180);
        requestParams.setBodyContent(new Gson().toJson(params));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                UserOperTreeBean resultBean = new Gson().fromJson(result, UserOperTreeBean.class);
                if (resultBean != null && StrUtil.isNotEmpty(resultBean.getResult())) {
                    showSuccessToast(resultBean.getResult());
                    // Both branches store userNo followed by userName. The key is "isFirst2" when
                    // is_flag was true and "isFirst" otherwise.
                    if (isFlage) {
                        Hawk.put("isFirst2", mUser.getUserInfo().getUserNo() + mUser.getUserInfo().getUserName());
                    } else {
                        Hawk.put("isFirst", mUser.getUserInfo().getUserNo() + mUser.getUserInfo().getUserName());
                    }
                    // The result code 32048 and the closing of the screen happen only when the
                    // response has a non-empty result text.
                    setResult(32048);
                    finish();
                }
            }

            @Override
            public void onErrorResult(String errorCode, String msg) {
                UserOperTreeBean resultBean = new Gson().fromJson(msg, UserOperTreeBean.class);
                if (resultBean != null && StrUtil.isNotEmpty(resultBean.getResult())) {
                    showFailToast(resultBean.getResult());
                }
            }
        });
    }


    /***
     * 获取选中的课组明细
     */
    private ArrayList<UserOperNotesParam> getCompenBeanArrayList(List<UserOperOperNotesBean> list) {
        ArrayList<UserOperNotesParam> selectList = new ArrayList<>();
        // A null or empty input gives an empty list, never null.
        if (ArrayUtil.isNotEmpty(list)) {
            for (UserOperOperNotesBean bean : list) {
                UserOperNotesParam param = new UserOperNotesParam();
                // Unchecked beans are skipped, so only checked groups reach the list, each with
                // oper and operDesc.
                if (bean.isSelected()) {
                    param.setOper(bean.getOper());
                    param.setOperDesc(bean.getOperDesc());
                    selectList.add(param);
                }
            }
        }
        return selectList;
    }


    /***
     * 根据布局高度调整列表高度
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (rl.getHeight() > 0 && btn_save.getHeight() > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();//取控件当前的布局参数
                int dp50 = (int) CommonUtil.dp2px(this, 50f);
                // When the toolbar is missing or not measured yet, 50dp stands in for its height.
                int topbarHeight = mToolbar != null && mToolbar.getHeight() != 0 ? mToolbar.getHeight() : dp50;
                // The list fills the space left over. For example, with rl at 1800px, a 150px
                // button and a 150px toolbar, the list height is 1500px. The resize is skipped
                // until both rl and the button have a measured height above zero.
                layoutParams.height = rl.getHeight() - btn_save.getHeight() - topbarHeight;
                recyclerView.setLayoutParams(layoutParams);
            }
        }
        super.onWindowFocusChanged(hasFocus);

    }
}
