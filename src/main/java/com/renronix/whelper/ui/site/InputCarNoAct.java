/*
 * Binds a vehicle plate number to the reservation form whose number arrives in the launching
 * intent under "formNo". The confirm button checks the typed text with StrUtil.isCarNo. A valid
 * plate is posted to the bindCarNum endpoint together with the form number. An invalid one only
 * shows a dialog with a sample plate. On success the screen shows a toast and finishes.
 */
package com.renronix.whelper.ui.site;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;

import java.util.HashMap;

/**
 * 输入车牌号
 */
public class InputCarNoAct extends BaseActivity {

    private TextView        et_carNo;       // 车牌号
    private Button          btn_sure;       // 确定

    @Override
    protected void initViews() {
        et_carNo = $(R.id.et_carNo);
        btn_sure = $(R.id.btn_sure);
    }

    @Override
    protected void bindListener() {
        btn_sure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        setTitleStr("输入车牌号");
    }

    @Override
    protected void onClick(View v, int id) {
        switch (id) {
            case R.id.btn_sure:
                // The text is read again inside httpBindCarNum, so the value that was validated
                // here is the value that gets sent.
                if(StrUtil.isCarNo(et_carNo.getText().toString())){
                    httpBindCarNum();
                }else{
                    notifyDialog("请输入有效的车牌号！\n如：京ALL875");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 车牌号绑定
     */
    private void httpBindCarNum() {
        HashMap<String, String> map = new HashMap<>();
        // The form number is passed through without any checks; OrderDetailAct.inputCarNo supplies
        // it.
        map.put("formNo", getIntent().getStringExtra("formNo"));
        map.put("carNum", et_carNo.getText().toString());
        HttpUtil.http("https://app.example/wmapp-server/posmanage/bindCarNum", map,new HttpCallBack<Void>(InputCarNoAct.this,false) {
            // The response type is Void, so success carries no data and only triggers the toast
            // and close.
            @Override
            protected void onSuccessWithNull(Void jo) {
                showBindSuccess(jo);
            }
            protected void showBindSuccess(Void result) {
                InputCarNoAct.this.showSuccessToast("车牌号绑定成功！");
                // Finishing drops this screen from the back stack, so the user lands back on the
                // screen that opened it.
                InputCarNoAct.this.finish();
            }
        });
    }

    @Override
    protected int loadLayoutId() {
        return R.layout.act_input_car_no;
    }

}
