/*
 * Base fragment that builds its view by a fixed template: on first creation it inflates
 * loadLayoutId() and then calls initViews, initData, bindListener and processLogic in that order.
 * The host must be a BaseActivity; it is cast in onAttach and also serves as the tag for HTTP
 * requests, which are cancelled when the view is destroyed. Clicks on views bound through
 * bindClickListener are routed to onClick(view, id) for subclasses to handle.
 */
package com.wm.wmcommon.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renronix.lib.common.ToastUtil;
import com.renronix.lib.net.HttpInterface;
import com.renronix.lib.net2.OkGoUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected BaseActivity baseActivity;
    protected View contentView;
    protected HttpInterface mHttpInterface;
    /**
     * When true and contentView is still set, onCreateView returns the existing view instead of
     * inflating and initializing again.
     */
    protected boolean seavStatus = true; // Fragment切换后，保存之前的状态

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws if the host activity is not a BaseActivity.
        baseActivity = (BaseActivity) getActivity();
        mHttpInterface = baseActivity;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (seavStatus && contentView != null) { // 如果之前状态进行了缓存，且该对象不为空
            // A reused view must first leave its old parent, or adding it to the new container
            // would fail.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            initFragment(inflater);
        }
        return contentView;
    }

    private void initFragment(LayoutInflater inflater) {
        // Inflated with no parent, so the layout's root layout params are not applied until the
        // container adds it.
        contentView = inflater.inflate(loadLayoutId(), null); // 加载布局
        initViews(); // 初始化view
        initData(); // 初始化数据
        bindListener();
        processLogic();
    }


    protected abstract int loadLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected void bindListener() {
    }

    protected void processLogic() {
    }

    @Override
    public void onClick(View view) {
        onClick(view, view.getId());
    }

    protected void onClick(View view, int id) {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(@IdRes int id) {
        return (T) contentView.findViewById(id);
    }

    protected <T extends View> T $(View view, @IdRes int id) {
        return (T) view.findViewById(id);
    }

    public void showSuccessToast(String info) {
        if (baseActivity != null) {
            ToastUtil.textToast(baseActivity, info);
        }
    }

    public void showFailToast(String info) {
        if (baseActivity != null) {
            ToastUtil.textToastError(baseActivity, info);
        }
    }

    @Override
    public void onDestroyView() {
        if (mHttpInterface != null) {
            // Requests from both HTTP clients tagged with the host activity are cancelled,
            // including ones started by other fragments of the same activity.
            OkHttpUtils.getInstance().cancelTag(mHttpInterface);
            OkGoUtil.cancelTag(mHttpInterface);
        }
        // Releases the view so the next onCreateView inflates and initializes again.
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Set in onAttach, so kept for a view re-created while the fragment stays attached.
        baseActivity = null;
        mHttpInterface = null;
        super.onDetach();
    }

    /**
     * Null entries are skipped, so optional views missing from a layout can be passed safely.
     */
    protected void bindClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }
}
