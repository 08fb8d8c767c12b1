/*
 * Lets the user type a goods code, then opens either the tag-print screen or the goods detail
 * screen for it. initData focuses the field and requests the soft keyboard after a 200 ms timer. A
 * text watcher switches the button label between 取消 and 搜索. onClick acts on whichever label is
 * current: cancel finishes the screen, and search runs checkInputCode. An accepted code clears the
 * previous goods keys from Hawk, is stored under CurMangSiteMerchCode, opens the next screen and
 * finishes this one.
 */
package com.renronix.whelper.ui.store.goods;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;
import com.renronix.whelper.ui.store.TagPrintAct;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入查询.
 */
public class SearchGoodsAct extends BaseActivity {

    private TextView id_search_result_button;
    private EditText editText;
    private ImageView icon;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_search_goods;
    }

    @Override
    protected void initViews() {
        id_search_result_button=$(R.id.id_search_result_button);
        icon=$(R.id.icon);
        editText=$(R.id.etxt_pwd);
    }

    @Override
    protected void initData() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard request is deferred by 200 ms, and the timer cancels itself after that
        // single run so its background thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
                timer.cancel();
            }
        }, 200);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        id_search_result_button.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text hides the icon and labels the button 搜索; clearing the field restores
                // the icon and 取消.
                if (editText.getText().length() > 0) {
                    icon.setVisibility(View.GONE);
                    id_search_result_button.setText("搜索");
                    // The left padding is set only when text is present and is not reset when the
                    // field is cleared.
                    editText.setPadding(20, 0, 0, 0);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    id_search_result_button.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()){
            case R.id.id_search_result_button:
                // The button's current label is the only state that decides between closing the
                // screen and searching.
                if("取消".equals(id_search_result_button.getText())){
                    finish();
                }else if("搜索".equals(id_search_result_button.getText())){
                    checkInputCode(editText.getText().toString());
                }
                break;
        }

    }

    /**限制输入的位数，6，8，9，10，12，13，14.
     * @param inputcode
     */
    private void checkInputCode(String inputcode){
        // Only the length is checked, not the characters: a 13-character code passes, while 7 or
        // 11 characters are rejected.
        if ((inputcode.length() == 6) || (inputcode.length() == 8) || (inputcode.length() == 9)
                || (inputcode.length() == 10)|| (inputcode.length() == 12)|| (inputcode.length() == 13)
                || (inputcode.length() == 14)) {
            cleanOldMerchData();
            Hawk.put("CurMangSiteMerchCode", inputcode);
            // Only the string extra "TagPrint" with the exact value "TagPrint" routes to
            // TagPrintAct; any other value, or none, opens GoodsDetailsAct.
            if("TagPrint".equals(getIntent().getStringExtra("TagPrint"))){
                startActivity(new Intent(SearchGoodsAct.this, TagPrintAct.class));
            }else{
                startActivity(new Intent(SearchGoodsAct.this, GoodsDetailsAct.class));
            }
            // Finishing means Back from the next screen skips this search screen.
            finish();
        } else {
            // The rejection message is shown through showSuccessToast.
            showSuccessToast("输入的商品编码不合格");
        }

    }

    /**
     * 清除上次数据.
     */
    private void cleanOldMerchData() {
        // The five keys tied to the previously viewed goods are removed before the new code is
        // stored.
        Hawk.delete("CurMangSiteMerchID");
        Hawk.delete("CurMangSiteMerchBarCode");
        Hawk.delete("SKU");
        Hawk.delete("CurMangSiteMerchName");
        Hawk.delete("CurMangSiteMerch");
    }
}
