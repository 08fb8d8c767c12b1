/*
 * Shared base for the receiving list screens. It binds a search bar and a tint overlay and sets
 * five items per page. Touching the search field shows the overlay. Tapping the overlay, or
 * pressing Back while it shows, hides the keyboard and the overlay instead of leaving the screen.
 * The search icon is hidden while the field holds text.
 */
package com.renronix.whelper.ui.store.receipt;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wm.wmcommon.base.BaseRecyclerActivity;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;

/**
 * 收货单父界面
 */
public abstract class BaseReceivingListAct extends BaseRecyclerActivity {

    protected ImageView searchIv;
    protected EditText searchEt;
    protected TextView searchBtn;
    protected LinearLayout searchLL;
    protected View tintView;
    /**
     * Mirrors the tint view's visibility so onKeyDown can tell whether Back should close the
     * overlay.
     */
    protected boolean isShowTintView = false;


    @Override
    protected void initViews() {
        // Subclasses find their own views first and then call this; the base setup runs only after
        // the search views are found.
        searchIv = $(R.id.icon);
        searchEt = $(R.id.searchTextView);
        searchBtn = $(R.id.id_search_button);
        searchLL = $(R.id.search_top_bar);
        tintView = $(R.id.transparent_view);
        super.initViews();
    }

    @Override
    protected void initData() {
        // Load-more is switched on before the base setup, and the page size of five is applied
        // after it.
        mLoadMore = true;
        super.initData();
        mDelegate.setPageSize(5);
    }


    @Override
    protected void bindListener() {
            tintView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hintTintView();
                }
            });

            searchEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    tintView.setVisibility(View.VISIBLE);
                    isShowTintView = true;
                    // Returning false leaves the touch unconsumed, so the field still handles it
                    // normally and takes focus.
                    return false;
                }
            });

            searchEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Reads the field's current text rather than s. For example, typing "a" hides
                    // the icon and clearing the field shows it again.
                    searchIv.setVisibility(StrUtil.isNotEmpty(searchEt.getText().toString())?View.GONE:View.VISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        super.bindListener();
    }

    protected void hintTintView() {
        CommonUtil.hiddenKeyBoard(searchEt);
        tintView.setVisibility(View.GONE);
        isShowTintView = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while the overlay is shown; otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isShowTintView) {
            hintTintView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
