/*
 * Host activity that reads a TaskVO from its Intent, logs it as JSON and places a SharePicFrag for
 * that task into the task_fl container. Beyond the back button, all the content comes from that
 * fragment.
 */
package com.renronix.whelper.ui.drp;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.drp.TaskVO;

public class TaskDetailAct extends BaseActivity {
    public static final String TAG = "PosterDetailAct";
    private TaskVO mTaskVO;

    @Override
    protected int loadLayoutId() {
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_task_detail;
    }

    @Override
    protected void initViews() {
        $(R.id.task_back_iv).setOnClickListener(v -> finish());
    }

    @Override
    protected void bindListener() {
        super.bindListener();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // When there is no Intent, mTaskVO stays null and the fragment is still created with
            // it.
            mTaskVO = (TaskVO) intent.getSerializableExtra("taskVO");
        }

        // The task is serialized with Gson only so it can be written to the log as formatted JSON.
        String str = new Gson().toJson(mTaskVO);
        com.orhanobut.logger.Logger.json(str);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //添加
        fragmentTransaction.add(R.id.task_fl, SharePicFrag.newInstance(mTaskVO));
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
