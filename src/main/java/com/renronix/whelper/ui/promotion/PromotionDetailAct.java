/*
 * Shows one leader-assigned task loaded by the "id" extra and lets the user post a remark to the
 * same task address. With status 1 the remark box is read-only and the action bar hidden.
 * Otherwise the bar hides while the soft keyboard is up. A successful post sets the Hawk flag "re"
 * and closes the screen.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.widget.ContractDetailItem;
import com.renronix.lib.common.KeyboardChangeListener;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.entity.promotion.LeaderTask;
import com.renronix.widgets.ClearEditText;
import com.renronix.widgets.DrawableCenterTextView;

import java.util.Map;

public class PromotionDetailAct extends BaseActivity {

    private TextView mApdTitle;
    private ContractDetailItem mApdName;
    private ContractDetailItem mApdPushTime;
    private ContractDetailItem mApdDeliveryTime;
    private ContractDetailItem mApdContent;
    private ClearEditText mTejectContent;
    private DrawableCenterTextView mApdReject;
    private DrawableCenterTextView mApdQueren;
    private View apd_lay;
    private ContractDetailItem mApdSpecified;

    /**
     * Callers pass the task id and the status of their list. Both requests below read the id with a default of 0.
     */
    public static void startPromotionDetailAct(Context context, int id, int status) {
        context.startActivity(new Intent(context, PromotionDetailAct.class).putExtra("id", id).putExtra("status", status));

    }

    @Override
    protected void initViews() {
        mApdTitle = $(R.id.apd_title);
        mApdName = $(R.id.apd_name);
        mApdPushTime = $(R.id.apd_push_time);
        mApdDeliveryTime = $(R.id.apd_delivery_time);
        mApdContent = $(R.id.apd_content);
        mTejectContent = $(R.id.teject_content);
        mApdReject = $(R.id.apd_reject);
        mApdQueren = $(R.id.apd_queren);
        apd_lay = $(R.id.apd_lay);
        mApdSpecified = $(R.id.apd_specified);

    }

    @Override
    protected void initData() {
        setTitleStr("交办事物详情");
        // Status 1 hides the action bar, and the remark box can't take focus or show a cursor, so
        // the loaded reply is view-only.
        if (getIntent().getIntExtra("status", 0) == 1) {
            apd_lay.setVisibility(View.GONE);
            mTejectContent.setCursorVisible(false);
            mTejectContent.setFocusable(false);
            mTejectContent.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void processLogic() {
        // The same id-based address serves this fetch and the post in onClick.
        HttpUtil.httpGet(String.format("https://app.example/wmapp-server/leader/task/%s", getIntent().getIntExtra("id", 0)), new HttpCallBack<LeaderTask>(this) {
            @Override
            protected void onSuccess(LeaderTask data) {
                 bindTask(data);
            }

            protected void bindTask(LeaderTask task) {
                mApdTitle.setText(StrUtil.strFormat("标题：%s", "", task.getTitle()));
                mApdName.setRightText(task.getPublishPerson());
                mApdPushTime.setRightText(AppUtil.formatTime(task.getPublishTime(),"yyyy-MM-dd"));
                mApdDeliveryTime.setRightText(AppUtil.formatTime(task.getDeliveryTime(),"yyyy-MM-dd"));
                mApdContent.setRightText(task.getContent());
                mTejectContent.setText(task.getReplyRemark());
                mApdSpecified.setRightText(task.getPerson());
                // Puts the cursor after the loaded remark so typing appends. A null or empty
                // remark puts it at 0, so length() is never called on null.
                mTejectContent.setSelection(StrUtil.isEmpty(task.getReplyRemark()) ? 0 : task.getReplyRemark().length());
            }
        });
    }
    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mApdReject,mApdQueren);
        // Hides the action bar while the keyboard is open and shows it again when it closes.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                apd_lay.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_promotion_detail;
    }

    /**
     * The reject button only closes the screen and sends nothing; any other bound click (the
     * confirm button) posts the typed remark.
     */
    @Override
    protected void onClick(View v, int position) {
        if (v == mApdReject) {
            finish();
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        // The remark is sent exactly as typed, including empty text.
        map.put("remark", mTejectContent.getText().toString());
        HttpUtil.http(String.format("https://app.example/wmapp-server/leader/task/%s", getIntent().getIntExtra("id", 0)), map,  new HttpCallBack<Void>(this) {
            @Override
            protected void onSuccessWithNull(Void data) {
                onSubmitSuccess(data);

            }

            protected void onSubmitSuccess(Void data) {
                // Records under "re" in Hawk that the post succeeded, then closes.
                Hawk.put("re", true);
                finish();
            }
        });
    }


}
