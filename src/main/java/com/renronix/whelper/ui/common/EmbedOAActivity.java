/*
 * Hosts a WuWebView on a fixed mobile-office page. The toolbar back arrow walks back through the
 * web history before leaving, while the more button, shown with a home icon, closes the screen at
 * once.
 */
package com.renronix.whelper.ui.common;

import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.h5.WuWebView;
import com.renronix.whelper.R;

public class EmbedOAActivity extends BaseActivity {

	private WuWebView webview;

	@Override
	protected int loadLayoutId() {
		return R.layout.act_embed_oa;
	}

	@Override
	protected void initViews() {
		webview = (WuWebView) $(R.id.oaWebView);
	}

	@Override
	protected void initData() {
		setTitleStr("OA移动办公");
		setMoreBg(R.drawable.home);
		webview.loadUrl("http://mobile-office.example");
	}

	/**
	 * toolbar 返回监听
	 */
	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		if (item.getItemId() == android.R.id.home) {
			goBack();
		}
		VdsAgent.handleClickResult(new Boolean(true));
		// Returning true marks every menu item as handled, not only home.
		return true;
	}

	@Override
	protected void bindListener() {
		mMore.setOnClickListener(this);
	}

	@Override
	protected void onClick(View v, int id) {
		switch (id) {
			case R.id.toolbar_more:
				finish();
				break;
		}
	}

	private void goBack() {
		/* 返回条数 */
		int backStep = 0 - webview.copyBackForwardList().getCurrentIndex();
		if (backStep == 0) { // 仅一条显示时直接返回上一页
			finish();
		} else {    //否则返回webView历史
			webview.goBack();
		}
	}
}
