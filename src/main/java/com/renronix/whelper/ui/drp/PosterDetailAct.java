/*
 * Shows one poster. initData reads the id extra, getPosterDetail sends a GET request for that id,
 * and a successful response goes to loadPoster, which puts a PosterPicFrag for it into poster_fl.
 * A failed request leaves the container empty.
 */
package com.renronix.whelper.ui.drp;

import android.content.Intent;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.net.HttpCallBack;
import com.renronix.lib.net.HttpUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.drp.PosterVO;

import java.util.Map;

/**
 * 海报详情页
 */
public class PosterDetailAct extends BaseActivity {

    public static final String TAG = "PosterDetailAct";

    @Override
    protected int loadLayoutId() {
        // The status bar is styled while the layout id is being requested.
        StatusBarUtil.setTranslucentForImageView(this, null);
        StatusBarUtil.setDarkMode(this);
        return R.layout.act_poster_detail;
    }

    @Override
    protected void initViews() {
        $(R.id.task_back_iv).setOnClickListener(view -> finish());
    }

    @Override
    protected void bindListener() {
        super.bindListener();
    }

    @Override
    protected void initData() {
        //获取数据
        Intent intent = getIntent();
        if (intent != null) {
            // The id is read as a Serializable extra and cast to String; a missing extra passes
            // null to the request.
            String id = (String) intent.getSerializableExtra("id");
            getPosterDetail(id);
        }
    }

    private void loadPoster(PosterVO posterVO) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Uses replace, so each successful response swaps the poster fragment in poster_fl.
        ft.replace(R.id.poster_fl, PosterPicFrag.newInstance(posterVO));
        // commitAllowingStateLoss lets a response that arrives after the activity saved its state
        // commit without throwing, though the change can be lost if the activity is later
        // restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 获取详情
     */
    private void getPosterDetail(String id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", id);
        HttpUtil.httpGet("http://drp-gateway.example/poster/detail", params, new HttpCallBack<PosterVO>(null, false, true) {
            @Override
            protected void onSuccess(PosterVO data) {
                handlePosterDetail(data);
            }

            protected void handlePosterDetail(PosterVO result) {
                loadPoster(result);
            }

            // Errors are swallowed here: no message is shown and no fragment is added.
            @Override
            protected void onError(String msg) {
            }
        }, WmHelperAplication.getInstance().getUserInfoBean().getUserNo());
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
