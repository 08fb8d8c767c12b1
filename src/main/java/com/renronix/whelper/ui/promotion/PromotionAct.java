/*
 * Builds a work dashboard with three approval counters, a grid of product-list shortcuts and two
 * task tabs whose totals feed a leader-task counter. initData sets up the tabs, the zeroed counter
 * labels and the grid, then loads permission codes from Hawk. processLogic replaces each zero with
 * a server count only for codes the user holds, and onClick opens the matching screen under the
 * same codes. Grid taps fetch the user's operable areas and pass the chosen menu and areas to
 * PromotionTableAct through Hawk, while onResume reruns the counters when the "DO_RE" flag is set.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseTabLayoutActivity;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ContractUtils;
import com.wm.wmcommon.util.URL;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.adapter.LBaseFragmentAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.Area;
import com.renronix.whelper.entity.message.ConMessage;
import com.renronix.whelper.entity.message.ScheduleMessage;
import com.renronix.whelper.entity.payment.PurchaseMsg;
import com.renronix.whelper.entity.promotion.LoactMenu;
import com.renronix.whelper.ui.payment.PurchasePaymentAct;

import java.util.ArrayList;
import java.util.List;

public class PromotionAct extends BaseTabLayoutActivity {

    /**
     * Two pages shown under the tabs; onPageSelected casts each back to LeadersAssignedFragment to
     * read its total.
     */
    private List<Fragment> fragments;
    private TextView mApTv1;
    private TextView mApTv2;
    private TextView mApTv3;
    private RecyclerView mCommonRecyclerview;
    private TextView mApTv4;
    private int mCount;
    private TextView mApTv5;
    /**
     * Permission codes from Hawk: "22", "29" and "32" gate the contract, settlement and schedule
     * counters and their clicks. processLogic and onClick read it, so initData must have loaded it
     * first.
     */
    private List<String> mAuthority;

    @Override
    protected void initViews() {
        super.initViews();
        mApTv1 = $(R.id.ap_tv1);
        mApTv2 = $(R.id.ap_tv2);
        mApTv3 = $(R.id.ap_tv3);
        mCommonRecyclerview = $(R.id.common_recyclerview);
        mApTv4 = $(R.id.ap_tv4);
        mApTv5 = $(R.id.ap_tv5);
    }

    @Override
    protected void initData() {
        setTitleStr("今日工作列表");
        fragments = new ArrayList<>();
        fragments.add(new LeadersAssignedFragment());
        fragments.add(new LeadersAssignedFragment());
        mTitles = new String[]{"待处理", "已完成"};
        mFragmentAdapter = new LBaseFragmentAdapter(getSupportFragmentManager(), fragments, mTitles);
        super.initData();
        bindText(mApTv1, "合同管理\n待审批(0)");
        bindText(mApTv2, "结算管理\n待审批(0)");
        bindText(mApTv3, "选品日历\n待办(0)");
        // The seven entries from getData are laid out four per row, so the grid takes two rows.
        mCommonRecyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        mCommonRecyclerview.setAdapter(new LBaseAdapter<LoactMenu>(R.layout.item_loact_menu,
                getData()) {
            @Override
            public void onBindItem(BaseHolder holder, int position, LoactMenu data) {
                bindMenu(holder, position, data);

            }

            @Override
            protected void onItemClick(LoactMenu locatMenu, int position) {
                openMenu(locatMenu, position);
            }

            public void bindMenu(BaseHolder holder, int position, LoactMenu locatMenu) {
                // Fills the name and icon, then passes the count view and the entry's count to
                // ContractUtils.textViewNum.
                ContractUtils.textViewNum(holder.setText(R.id.ilm_name,
                        locatMenu.getName()).setImageResource(R.id.ilm_image, locatMenu.getImage()).getView(R.id.ilm_num),
                        locatMenu.getNum());
            }

            protected void openMenu(LoactMenu locatMenu, final int position) {
                checkArea(locatMenu);

            }
        });
        mAuthority = Hawk.get("Constants.PURCHASE_Ocde", new ArrayList<>());
    }

    /**
     * Saves the tapped entry under "LoactMenu" and asks the server for the user's areas.
     * PromotionTableAct starts with no extras, and only after a non-empty list is stored under
     * "AreaMenu".
     */
    private void checkArea(LoactMenu locatMenu) {

        Hawk.put("LoactMenu", locatMenu);
        HttpUtil.httpGet("https://app.example/wmapp-server/permission/operate/areas", new HttpCallBack<List<Area>>(this) {
            @Override
            protected void onSuccessWithNull(List<Area> data) {
                onAreasLoaded(data);

            }


            protected void onAreasLoaded(List<Area> data) {
                // A null or empty list both mean no area permission, so the user stays here with a
                // toast.
                if (ArrayUtil.isEmpty(data)) {
                    showFailToast("对不起，你没有操作权限");
                } else {
                    Hawk.put("AreaMenu", data);
                    PromotionAct.this.startActivity(new Intent(PromotionAct.this, PromotionTableAct.class));


                }
            }
        });
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        // mApTv4 is left out; it only shows the task total.
        bindClickListener(mApTv5, mApTv1, mApTv2, mApTv3);
    }

    private List<LoactMenu> getData() {
        //fml 负毛利 zx 滞销  cq 畅缺 gkc 高库存  wx 状态未销  yesw 状1235库0 lb 状68非库0
        List<LoactMenu> list = new ArrayList<>();
        list.add(new LoactMenu("负毛利商品", 0, R.drawable.fumaoli3x, "fml"));
        list.add(new LoactMenu("滞销商品", 0, R.drawable.zhixiao3x, "zx"));
        list.add(new LoactMenu("畅缺商品", 0, R.drawable.group3x, "cq"));
        list.add(new LoactMenu("高库存商品", 0, R.drawable.gaokucun3x, "gkc"));
        list.add(new LoactMenu("状态未销", 0, R.drawable.jinhuoweixiao3x, "wx"));

        list.add(new LoactMenu("状1235库0", 0, R.drawable.zhuangku3x, "yesw"));
        list.add(new LoactMenu("状68非库0", 0, R.drawable.zhuangfeiku3x, "lb"));
        return list;
    }

    /**
     * Shrinks text to 0.8 size, starting at the first "待". With "(" present the span covers three
     * characters: in "合同管理\n待审批(0)" "待" is at index 5, so 5 to 8 shrinks "待审批" and the count stays
     * full size. Without "(" the span runs to the end of the text.
     */
    private void bindText(TextView textView, String text) {
        SpannableString spannableString = new SpannableString(text);
        int b1 = text.indexOf("待");
        int b2 = text.indexOf("(");
        spannableString.setSpan(new RelativeSizeSpan(0.8f), b1,
                b2 == -1 ? text.length() : b1 + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Successive calls return 0, 1, 0, 1 and so on, starting with 0.
     */
    public int getStatus() {
        if (mCount == 0) {
            mCount = 1;
            return 0;
        }
        mCount = 0;
        return 1;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Without a code the label keeps the "(0)" from initData and no request is made.
        if (mAuthority.contains("22")) {
            HttpUtil.http(URL.VC_CONTRACT_AUTHCOUNT, new HttpCallBack<ConMessage>(this, false, false) {
                @Override
                protected void onSuccess(ConMessage data) {
                    bindContractCount(data);
                }

                protected void bindContractCount(ConMessage data) {
                    bindText(mApTv1, "合同管理\n待审批(" + num(data.getAllCount()) + ")");
                }
            });
        }
        if (mAuthority.contains("29")) {
            HttpUtil.http("https://app.example/wmapp-server/cxAccount/getPurchaseAdvancePaymentCount", new HttpCallBack<PurchaseMsg>(this) {
                @Override
                protected void onSuccess(PurchaseMsg data) {
                    bindPaymentCount(data);
                }

                protected void bindPaymentCount(PurchaseMsg data) {
                    bindText(mApTv2, "结算管理\n待审批(" + num(data.getUnapproveCount()) + ")");
                }
            });
        }
        if (mAuthority.contains("32")) {
            HttpUtil.http("https://app.example/wmapp-server/pmschedule/pmnotice", new HttpCallBack<ScheduleMessage>(this, false, false) {
                @Override
                protected void onSuccess(ScheduleMessage data) {
                    bindScheduleCount(data);
                }

                protected void bindScheduleCount(ScheduleMessage data) {
                    bindText(mApTv3, "选品日历\n待办(" + num(data.getToDoCount()) + ")");
                }
            });
        }
    }

    /**
     * Caps a count for the label: 42 gives "42", 99 gives "99", and 100 or more gives "99+".
     */
    private String num(int count) {
        return count <= 99 ? count + "" : "99+";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The counters refresh on return only when the flag is set; clearing it makes later
        // resumes skip the requests.
        if (Hawk.get("DO_RE", false)) {
            processLogic();
            Hawk.put("DO_RE", false);
        }
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_promotion;
    }

    @Override
    protected void bindClickListener(View... views) {
        super.bindClickListener(views);
        // Switching tabs pulls the new page's total into the leader-task label.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bindText(position, ((LeadersAssignedFragment) fragments.get(position)).getTotalCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void bindText(int position, int count) {
        // Updates for any page but the one shown are ignored, so a background page can't overwrite
        // the visible total. A total of 0 or less hides mApTv5.
        if (position == mViewPager.getCurrentItem()) {
            mApTv4.setText(String.format("领导交办(%s)", count));
            mApTv5.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A counter opens its screen only if the user holds its code; mApTv5 needs no code. A click
     * left without a target ends in the no-permission toast.
     */
    @Override
    protected void onClick(View v, int position) {
        Class cls = null;
        if (mApTv2 == v && mAuthority.contains("29")) {
            cls = PurchasePaymentAct.class;
        } else if (mApTv3 == v && mAuthority.contains("32")) {
            cls = ScheduleCalendarAct.class;
        } else if (mApTv1 == v && mAuthority.contains("22")) {
            // The contract screen starts through its own helper with mode 2, so this branch
            // returns before the shared start below.
            ContractMessageAct.startContractMessageAct(this, 2);
            return;
        } else if (mApTv5 == v) {
            cls = PromotionListAct.class;
        }
        if (cls == null) {
            showFailToast("对不起，您没有该权限！");
        } else {
            // The current tab index goes under "postion", which PromotionListAct reads to open on
            // the same tab.
            startActivity(new Intent(this, cls).putExtra("postion", mViewPager.getCurrentItem()));

        }
    }
}
