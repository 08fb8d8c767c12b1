/*
 * Screen for looking up a spare part by a six-character goods number and adding it, with a chosen
 * quantity, to an in-memory cart list. Typing or an IME action posts a delayed lookup, and the
 * response is handed to the adapter as one row. The adapter's binding keeps that row's cost view
 * and number button in fields, so the add button can read the quantity and start a flying ball
 * from that row to the cart icon. When opened with the open-commit flag, back and the cart icon
 * return the cart list as the result; otherwise the cart icon passes the cart to the commit
 * screen.
 */
package com.renronix.whelper.ui.order2.spare;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.renronix.whelper.util.FlyBallAnimator;
import com.renronix.whelper.entity.order.OrderOpkeBean;
import com.renronix.whelper.entity.order.spare.SpareInfoBean;
import com.renronix.whelper.widget.NumberButton;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Title: 临采添加商品信息底层页
 * @Description: 临采添加商品信息底层页
 */
public class AddGoodsAct extends BaseActivity implements Animator.AnimatorListener,
        TextView.OnEditorActionListener {

    // CONSTANTS
    protected static final int mRequestCode = 1638;
    protected static final int mResultCode = 1638;
    private static final String TAG = "AddGoodsAct";
    // Data
    private SpareInfoBean infoBean;
    private TextView addTv;
    /**
     * Goods number read from the input; delayRun reads this field when it fires, so the number
     * queried is the one set by the latest change.
     */
    private String merchName;
    //CONTROLS
    private ImageView backIv;
    private ClearEditText addCt;
    private ImageView cartIv;
    private RecyclerView goodsRv;
    private RelativeLayout containRl;
    /**
     * Main-thread handler used to debounce lookups; onDestroy removes its pending tasks before
     * nulling it.
     */
    private Handler handler = new Handler();
    /**
     * Cart contents, merged so each goods number has one entry; set in initData and replaced by a
     * returned list in onActivityResult.
     */
    private ArrayList<SpareInfoBean> infoBeans;
    private LBaseAdapter<SpareInfoBean> baseAdapter;
    private TextView numTv;

    // 延时任务，用于延迟查询输入的商品编码对应的备件信息
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            getSpareInfo(merchName);
        }
    };
    /**
     * True when launched from the commit screen for a result; leaving then sends the cart back as
     * the result instead of just finishing or opening that screen.
     */
    private boolean mIsOpenCommit;
    /**
     * Cost and number views of the row most recently bound by the adapter; the add button reads
     * the quantity from numberBtn and the fly animation starts at costTpv.
     */
    private ThreeParagraphView costTpv;
    private NumberButton numberBtn;
    private OrderOpkeBean opkeBean;

    /**
     * Entry from group selection: no cart list and no open-commit flag are passed, so the cart
     * starts empty.
     */
    public static void startActivity(Activity activity, OrderOpkeBean opkeBean) {
        Intent intent = new Intent(activity, AddGoodsAct.class);
        intent.putExtra("OrderOpkeBean", opkeBean);
        activity.startActivity(intent);
    }

    /**
     * Entry that passes an existing cart and the open-commit flag and expects a result under
     * requestCode.
     */
    public static void startActivity(Activity activity, ArrayList<SpareInfoBean> beans,
                                     boolean isOpenCommit, int requestCode) {
        Intent intent = new Intent(activity, AddGoodsAct.class);
        intent.putExtra("SpareInfoBean", beans);
        intent.putExtra("IsOpenCommit", isOpenCommit);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_order_spare_add;
    }

    @Override
    protected void initViews() {
        containRl = $(R.id.rl_order_spare_add_contain);
        backIv = $(R.id.iv_order_spare_return);
        addCt = $(R.id.ct_order_spare);
        cartIv = $(R.id.iv_order_spare_cart);
        numTv = $(R.id.tv_cart_num);
        goodsRv = $(R.id.rv_order_spare);
        addTv = $(R.id.tv_order_spare_add);
    }

    @Override
    protected void initData() {
        StatusBarUtil.setDarkMode(this);
        mIsOpenCommit = getIntent().getBooleanExtra("IsOpenCommit", false);
        goodsRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        baseAdapter = getBaseAdapter();
        goodsRv.setAdapter(baseAdapter);
        opkeBean = (OrderOpkeBean) getIntent().getSerializableExtra("OrderOpkeBean");
        // A passed-in cart is reused as the live list, so later adds change that same list; a
        // missing or empty one is replaced by a new list, and the badge is only recounted when
        // items came in.
        ArrayList<SpareInfoBean> beans = (ArrayList<SpareInfoBean>) getIntent().getSerializableExtra("SpareInfoBean");
        if (ArrayUtil.isEmpty(beans)) {
            infoBeans = new ArrayList<>();
        } else {
            infoBeans = beans;
            calcCartNum();
        }
    }


    @Override
    protected void bindListener() {
        addCt.setOnEditorActionListener(this);
        addCt.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    // 每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                merchName = s.toString();
                // Only a full six-character number is looked up, 600 ms after the last change;
                // typing 123456 posts one lookup, while deleting back to 12345 removes the pending
                // one and posts nothing.
                if (StrUtil.isNotEmpty(merchName) && merchName.length() == 6) {
                    handler.postDelayed(delayRun, 600);
                }
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the commit screen the cart goes back as the result before finishing;
                // otherwise the screen just finishes.
                if (mIsOpenCommit) {
                    Intent intent = new Intent(AddGoodsAct.this, CommitOrderAct.class);
                    intent.putExtra("SpareInfoList", infoBeans);
                    setResult(mResultCode, intent);
                }
                finish();
            }
        });
        cartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From the commit screen, return the cart and finish; otherwise hand the current
                // cart to the commit screen.
                if (mIsOpenCommit) {
                    Intent intent = new Intent(AddGoodsAct.this, CommitOrderAct.class);
                    intent.putExtra("SpareInfoList", infoBeans);
                    setResult(mResultCode, intent);
                    finish();
                } else {
                    CommitOrderAct.startActivity(AddGoodsAct.this, infoBeans, mResultCode, true);
                }
            }
        });

        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three are set only once a looked-up row has been bound and are nulled after
                // each add, so a second tap without a new lookup does nothing.
                if (infoBean != null && numberBtn != null && costTpv != null) {
                    infoBean.setNumber(numberBtn.getIntNumber());
                    // A quantity of zero is refused with a prompt and the cart is left unchanged.
                    if (infoBean.getNumber() == 0) {
                        notifyDialog("请填写订单数量");
                        return;
                    }
                    // Merge by goods number: if the cart already holds this number its quantity
                    // grows, e.g. 3 in the cart plus 2 chosen gives 5, and no new entry is added;
                    // the loop does not stop at the first match.
                    boolean isIed = true;
                    for (SpareInfoBean bean : infoBeans) {
                        if (TextUtils.equals(bean.getGoodsNo(), infoBean.getGoodsNo())) {
                            bean.setNumber(bean.getNumber() + infoBean.getNumber());
                            isIed = false;
                        }
                    }
                    if (isIed) {
                        infoBeans.add(infoBean);
                    }
                    beginCartAnimation();
                }
            }
        });
    }

    /**
     * Starts the flying ball from the current cost view before that field is nulled, then resets
     * the form: clears the list, disables add, empties the input and drops the looked-up part. The
     * badge is updated later, in onAnimationEnd.
     */
    private void beginCartAnimation() {
        FlyBallAnimator.startFlyAnimation(AddGoodsAct.this, costTpv, cartIv, containRl, AddGoodsAct.this);
        baseAdapter.clearDatas();
        addTv.setEnabled(false);
        addCt.setText("");
        infoBean = null;
        costTpv = null;
        numberBtn = null;
    }

    /**
     * Row binder for looked-up parts; besides filling the text it stores the row's cost view and
     * number button in the activity's fields, so the last bound row is the one the add button
     * reads.
     */
    private LBaseAdapter<SpareInfoBean> getBaseAdapter() {
        return new LBaseAdapter<SpareInfoBean>(R.layout.item_order_spare_add) {
            @Override
            public void onBindItem(BaseHolder holder, int position, SpareInfoBean model) {
                holder.setText(R.id.tv_order_spare_add_name, model.getGoodsName());
                holder.setText(R.id.tv_order_spare_add_unit, model.getUnit());
                holder.setText(R.id.tv_order_spare_add_sku, model.getGoodsNo());
                ThreeParagraphView model1 = holder.getView(R.id.tp_order_spare_add_model);
                model1.setCenterTxt(model.getSpecs());
                costTpv = holder.getView(R.id.tp_order_spare_add_cost);
                costTpv.setCenterTxt(model.getPrice() + "");
                ThreeParagraphView brand = holder.getView(R.id.tp_order_spare_add_vendor);
                brand.setCenterTxt(model.getSupplier());
                ThreeParagraphView origin = holder.getView(R.id.tp_order_spare_add_zhu);
                origin.setCenterTxt(model.getRemark());
                numberBtn = holder.getView(R.id.btn_order_spare_add_num);
                // Each bind starts the quantity at zero, so the user must raise it before adding.
                numberBtn.setCurrentNumber(0);
            }
        };
    }

    /**
     * Queries the part for a goods number; on success the bean becomes infoBean, the add button is
     * enabled and the bean is given to the adapter as a one-item list.
     */
    private void getSpareInfo(String merchName) {
        Map<String, String> param = new HashMap<>();
        param.put("goodsNo", merchName);
        OkGoUtil.httpGet("https://api.example/app-server/spare/order/spare/info", param, 0,
                new OkGoCallback<SpareInfoBean>(this) {
                    @Override
                    public void onSuccessCallback(SpareInfoBean spareInfoBean) {
                        handleBean(spareInfoBean);
                    }

                    private void handleBean(SpareInfoBean spareInfoBean) {
                        // A null response leaves the current part, list and button state
                        // untouched.
                        if (spareInfoBean == null) return;
                        try {
                            infoBean = spareInfoBean;
                            List<SpareInfoBean> beans = new ArrayList<>();
                            beans.add(infoBean);
                            if (ArrayUtil.isNotEmpty(beans)) {
                                addTv.setEnabled(true);
                            } else {
                                addTv.setEnabled(false);
                            }
                            baseAdapter.addItems(beans, true);
                        } catch (Exception e) {
                            // Errors while updating the list are only logged.
                            LogManager.e(TAG, e.toString());
                        }
                    }
                });

    }

    /**
     * Search, done, send, next or a hardware Enter key-down run the same six-character check as
     * typing, but with a shorter 200 ms delay; any of these actions is consumed even when no
     * lookup is posted.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_NEXT
                || (actionId == EditorInfo.IME_NULL
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {

            if (delayRun != null) {
                // 移除上次发出的延迟线程
                handler.removeCallbacks(delayRun);
            }
            merchName = v.getText().toString();
            if (StrUtil.isNotEmpty(merchName) && merchName.length() == 6) {
                handler.postDelayed(delayRun, 200);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN
                && mIsOpenCommit) {
            Intent intent = new Intent(AddGoodsAct.this, CommitOrderAct.class);
            intent.putExtra("SpareInfoList", infoBeans);
            setResult(mResultCode, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with the expected codes and data replaces the cart with the returned list and
        // recounts the badge.
        if (requestCode == mRequestCode && resultCode == 2184 && data != null) {
            ArrayList<SpareInfoBean> beans = (ArrayList<SpareInfoBean>) data.getSerializableExtra("SpareInfoBean");
            infoBeans = beans;
            calcCartNum();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips all view work once the screen is finishing.
        if (isFinishing()) return;
        // The cast requires the finished animator to be an ObjectAnimator whose target is the view
        // to remove.
        View target = (View) ((ObjectAnimator) animation).getTarget();
        containRl.removeView(target);
        Animation scaleAnim = AnimationUtils.loadAnimation(AddGoodsAct.this, R.anim.order_spare_cart_scale);
        cartIv.startAnimation(scaleAnim);
        calcCartNum();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * The badge shows the number of cart entries, not the total quantity: entries with quantities
     * 3 and 5 show 2; an empty cart hides it.
     */
    private void calcCartNum() {
        if (ArrayUtil.isEmpty(infoBeans)) {
            numTv.setText("0");
            numTv.setVisibility(View.GONE);
        } else {
            numTv.setText(String.valueOf(infoBeans.size()));
            numTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending tasks stops delayRun from starting a request after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        baseAdapter.clearDatas();
        baseAdapter = null;
        infoBean = null;
        infoBeans.clear();
        infoBeans = null;
        merchName = null;
        containRl = null;
    }
}
