/*
 * Dialog that asks the user to confirm a web-version login to a named system and reports the
 * answer to the scan screen that hosts it. initData puts sysname from the arguments into the title
 * and casts the hosting activity to Host. The login button calls getErpLogin("true"), and cancel
 * calls getErpLogin("false") and then finishScan(null).
 */
package com.renronix.whelper.ui.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renronix.lib.base.BaseDialog;
import com.renronix.whelper.R;

public class ScanLoginErpFra extends BaseDialog {
    private Host loginActivity;
    private TextView cancelLoginTv, systemNameTv;
    private View loginBtn;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_loginerp;
    }

    @Override
    protected void initViews() {
        cancelLoginTv = $(R.id.tv_cancellogin);
        systemNameTv = $(R.id.tv_system);
        loginBtn = $(R.id.login_btn);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            String sysid = bundle.getString("sysid");
            String sysName = bundle.getString("sysname");
            systemNameTv.setText("网页版" + sysName + "登录确认");
            // The dialog must be shown from an activity that implements Host. It is set only when
            // arguments exist.
            loginActivity = (Host) getActivity();
        }
    }

    @Override
    protected void bindListener() {
        cancelLoginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLogin();
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login only reports approval to the host; the dialog itself is not closed here.
                loginActivity.getErpLogin("true");
            }
        });
    }

    private void cancelLogin() {
        loginActivity.getErpLogin("false");
        // Cancel also ends the host's scan screen, passing null as the view.
        loginActivity.finishScan(null);
    }

    /**
     * The scan screen showing the dialog (ScanLoginOrSearchAct, ScanLoginErpAct).
     */
    public interface Host {
        void getErpLogin(String isAuthorized);

        void finishScan(View view);
    }

}
