/*
 * Shows one contact's details in a header and a list of optional rows. initData builds a watermark
 * background, sets the number view's text sizes, reads userNo from the launching Intent and
 * prepares a Glide target for the avatar. processLogic posts that userNo with the logged-in user's
 * number, and on success fills the texts, shows each detail row only when its value is non-empty,
 * then loads the avatar. processLogic reads userInfoBean and viewTarget, both set in initData, so
 * it depends on initData having run first.
 */
package com.renronix.whelper.ui.contact;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.common.WaterMark;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.util.ImageLoader2;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.entity.user.UserInfoBean;
import com.renronix.widgets.RoundImageView;
import com.renronix.widgets.ThreeParagraphView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：人员详情
 */
public class ContactUserAct extends BaseActivity {
    private static final String TAG = "ContactUserAct";

    //头部
    private RelativeLayout infoRL;
    private LinearLayout infoLL;
    private RoundImageView userRiv;
    private TextView userTv, postTv;
    private ThreeParagraphView userNoTpv;

    //内容
    private RelativeLayout phoneRl, emailRl, orgRl, costRl, leaderRl;
    private TextView phoneTv, emailTv, orgTv, costTv, leaderTv;

    //数据
    private String userNo;
    /**
     * One target for the single avatar view, reused when showUserDetail loads the image.
     */
    private CustomViewTarget viewTarget;
    private UserInfoBean userInfoBean;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white), false);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_contact_user;
    }

    @Override
    protected void initViews() {
        infoRL = $(R.id.rl_contact_info);
        infoLL = $(R.id.ll_contact_info);
        userRiv = $(R.id.riv_contact_user);
        userTv = $(R.id.tv_contact_user);
        postTv = $(R.id.tv_contact_post);
        userNoTpv = $(R.id.tv_contact_no);
        phoneRl = $(R.id.rl_contact_phone);
        phoneTv = $(R.id.tv_contact_phone);
        emailRl = $(R.id.rl_contact_email);
        emailTv = $(R.id.tv_contact_email);
        orgRl = $(R.id.rl_contact_org);
        orgTv = $(R.id.tv_contact_org);
        costRl = $(R.id.rl_contact_cost);
        costTv = $(R.id.tv_contact_cost);
        leaderRl = $(R.id.rl_contact_leader);
        leaderTv = $(R.id.tv_contact_leader);
    }

    @Override
    protected void initData() {
        setTitleStr("个人信息");
        setWaterMark();
        // All three parts of the number view get the same 12dip size so the row reads as one line
        // of text.
        userNoTpv.mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        userNoTpv.mTextCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        userNoTpv.mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        // Null when the activity is started without this extra; the null is then sent unchanged in
        // the request.
        userNo = getIntent().getStringExtra("userNo");
        viewTarget = new CustomViewTarget<RoundImageView, Drawable>(userRiv) {
            @Override
            protected void onResourceCleared(@Nullable Drawable drawable) {
            }
            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                userRiv.setImageDrawable(drawable);
            }
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                userRiv.setImageDrawable(resource);
            }
        };
    }

    private void setWaterMark(){
        try {
            userInfoBean = WmHelperAplication.getInstance().getUserInfoBean();
            if (userInfoBean ==null ){
                userInfoBean = new UserInfoBean();
            }
            String userPhone = userInfoBean.getUserMobile();
            // Keeps the last four characters of an 11-character number, e.g. "12345678901" becomes
            // "8901"; other lengths stay whole.
            if(StrUtil.isNotEmpty(userPhone) && userPhone.length()==11){
                userPhone =userPhone.substring(7,11);
            }
            List<String> nameStr = new ArrayList<>();
            nameStr.add(userInfoBean.getUserName() + " " + userPhone);
            // One WaterMark drawable, one text line of name and phone part, is shared as the
            // background of both header containers.
            WaterMark mark = new WaterMark(this, nameStr, -30, 12);
            mark.setBackgroundColor("#FFFFFF");
            infoRL.setBackground(mark);
            infoLL.setBackground(mark);
        } catch (Exception e) {
            LogManager.e(TAG, e.toString());
        }
    }

    @Override
    protected void processLogic() {
        // "demoretail" is sent as a fixed value; loginUserNo comes from the bean chosen in
        // setWaterMark, an empty UserInfoBean when no user is stored.
        Map<String, Object> locMap = new HashMap<>();
        locMap.put("retailerNo", "demoretail");
        locMap.put("userNo", userNo);
        locMap.put("loginUserNo", userInfoBean.getUserNo());
        // Only success is handled; on failure the views keep their layout defaults.
        OkGoUtil.httpJson("https://mapp.company.example/api/hrs/v1/getAddrDetail", locMap, new OkGoCallback<UserAddrBean>(null, false, false) {
            @Override
            public void onSuccessCallback(UserAddrBean obj) {
                showUserDetail(obj);
            }

            public void showUserDetail(UserAddrBean item) {
                // 显示数据
                try {
                    userTv.setText(item.getUserName());
                    postTv.setText(item.getPostName());
                    userNoTpv.setCenterTxt(item.getUserNo());
                    // Each of the five optional rows follows this rule: hidden when its value is
                    // null or empty, otherwise filled and set visible explicitly.
                    if(TextUtils.isEmpty(item.getMobile())){
                        phoneRl.setVisibility(View.GONE);
                    }else{
                        phoneTv.setText(item.getMobile());
                        phoneRl.setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(item.getEmail())){
                        emailRl.setVisibility(View.GONE);
                    }else{
                        emailTv.setText(item.getEmail());
                        emailRl.setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(item.getOrgName())){
                        orgRl.setVisibility(View.GONE);
                    }else{
                        orgTv.setText(item.getOrgName());
                        orgRl.setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(item.getCostCenterName())){
                        costRl.setVisibility(View.GONE);
                    }else{
                        costTv.setText(item.getCostCenterName());
                        costRl.setVisibility(View.VISIBLE);
                    }
                    if(TextUtils.isEmpty(item.getLeaderNames())){
                        leaderRl.setVisibility(View.GONE);
                    }else{
                        leaderTv.setText(item.getLeaderNames());
                        leaderRl.setVisibility(View.VISIBLE);
                    }
                    // The avatar is loaded after the texts; a failed load puts Glide's error
                    // drawable, possibly null, into the view.
                    ImageLoader2.loadIntoTarget(ContactUserAct.this,item.getHeadImgUrl(),viewTarget);
                } catch (Throwable e) {
                    // A null item or missing view stops filling at that point; rows already set
                    // stay as they are and the error is only logged.
                    LogManager.e(TAG, e.toString());
                }
            }
        });
    }
}
