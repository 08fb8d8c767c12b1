/*
 * A full-height dialog with a "无查询结果" title and a scan icon on its more button. Tapping more sends
 * the GENERAL_MESSAGE broadcast and dismisses the dialog. Going back, through the back image or
 * the hardware back key, dismisses it too. It also finishes the host activity unless that host is
 * GeneralScanAct or GeneralHistoryAct.
 */
package com.renronix.whelper.ui.general;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.renronix.lib.base.BaseDialog;
import com.renronix.whelper.R;

public class GeneralEmptyDialog extends BaseDialog {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is assigned before the base onCreate runs, so it is in place when the base
        // uses it.
        mStyle = R.style.GeneralEmptyDialog;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int loadLayoutId() {
        // The gravity is set here as well as the layout id, which stretches the dialog vertically.
        mGravity = Gravity.FILL_VERTICAL;
        return R.layout.view_general_empty_dialog;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setTitleStr("无查询结果");
        setMoreBg(R.drawable.saoma);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        bindClickListener(mMore);
        // Routes the hardware back key through onClick(mBackImage), so it follows the same
        // finish-or-dismiss rule. Returning true consumes the key, so the default cancel does not
        // also run.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onClick(mBackImage);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        super.onClick(v, id);
        if (id == R.id.toolbar_more) {
            // Screens derived from GeneralBaseAct receive this and close, unless goods mode is on.
            getActivity().sendBroadcast(new Intent(GeneralBaseAct.GENERAL_MESSAGE));
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_image) {
            // The scan and history screens stay open behind the dialog, while any other host is
            // finished.
            if (!(getActivity() instanceof GeneralScanAct) && !(getActivity() instanceof GeneralHistoryAct))
                getActivity().finish();
            dismiss();
        } else {
            onClick(v, v.getId());
        }
    }

}
