/*
 * Lists schedule approval reminders, each row showing schedule number, theme and a message count,
 * and opens the promoted products of a schedule when its row is tapped. Pull-to-refresh fetches
 * the message list, passes it to addItems and stops the indicator when the request ends. onResume
 * reloads once whenever a Boolean close flag is found in Hawk storage.
 */
package com.renronix.whelper.ui.promotion;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.wm.wmcommon.ui.message.ContractMessageAct;
import com.wm.wmcommon.util.ContractUtils;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.promotion.PromotionMessage;

import java.util.List;

/**
 * 档期审批提醒界面
 */
public class ScheduleReminderAct extends BaseRecyclerActivity<PromotionMessage> {

    public static void startScheduleReminderAct(Context context) {
        context.startActivity(new Intent(context, ScheduleReminderAct.class));
    }

    @Override
    protected void initData() {
        setTitleStr("档期审批提醒");
        super.initData();
    }

    @Override
    protected LBaseAdapter<PromotionMessage> getLBaseAdapter() {
        // The adapter is raw, so each callback receives Object and casts it to PromotionMessage.
        return new LBaseAdapter(R.layout.item_schedule_reminder) {

            @Override
            public void onBindItem(BaseHolder holder, int position, Object item) {
                bindReminderItem(holder, position, (PromotionMessage) item);
            }

            @Override
            protected void onItemClick(Object item, int position) {
                openPromoteProduct((PromotionMessage) item, position);
            }

            public void bindReminderItem(BaseHolder holder, int position, PromotionMessage message) {
                // setText returns the holder, letting the chain go on to fetch the count view; the
                // title reads scheduleNo/scheduleTheme and textViewNum puts the message count into
                // isr_num.
                ContractUtils.textViewNum((TextView) holder.setText(R.id.isr_title,
                        StrUtil.strFormat("%s/%s", "", message.getScheduleNo(), message.getScheduleTheme()))
                        .getView(R.id.isr_num), message.getMessageCount());
            }

            protected void openPromoteProduct(PromotionMessage schema, int position) {
                PromoteProductAct.startPromoteProductAct(ScheduleReminderAct.this, schema);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        Object obj = Hawk.get(ContractMessageAct.CLOSE_MessageAct);
        // Only a Boolean flag triggers a reload; replacing it with the string red makes later
        // resumes fail the instanceof check and skip processLogic until a Boolean is stored again.
        if (obj != null && obj instanceof Boolean) {
            Hawk.delete(ContractMessageAct.CLOSE_MessageAct);
            Hawk.put(ContractMessageAct.CLOSE_MessageAct, "red");
            processLogic();
        }
    }

    @Override
    public void onBGARefresh(boolean pullDownRefresh) {
        HttpUtil.http("https://app.example/app-server/pmschedule/messages", new HttpCallBack<List<PromotionMessage>>(this, false) {
            @Override
            protected void onSuccessWithNull(List<PromotionMessage> result) {
                addMessages((List) result);
            }

            protected void addMessages(List<PromotionMessage> list) {
                addItems(list);
            }

            @Override
            public void onFinish() {
                // Stopping the indicator in onFinish ties it to the end of the request, not to a
                // successful response.
                stopRefreshing();
            }
        });
    }
}
