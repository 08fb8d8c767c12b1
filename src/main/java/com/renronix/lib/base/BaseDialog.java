/*
 * Base for bottom-sheet style dialog fragments built from a layout that subclasses name through
 * loadLayoutId. onCreateView inflates that layout and looks up the optional back, title and more
 * views, then onViewCreated runs initViews, initData, bindListener and processLogic in that fixed
 * order. onActivityCreated sizes and places the window using mGravity. Clicks on the back image
 * dismiss the dialog, and every other click bound to this listener is passed on to onClick(View,
 * int).
 */
package com.renronix.lib.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renronix.lib.R;
import com.renronix.lib.common.ToastUtil;

public abstract class BaseDialog extends DialogFragment implements View.OnClickListener {
  protected View contentView;

  protected int mStyle = R.style.DialogFragmentTheme;
  protected int mGravity = Gravity.BOTTOM;
  protected ImageView mBackImage;
  protected TextView mTitle, mMore;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // mStyle is read here, so a subclass must change it before onCreate runs, for example in a
    // field initializer.
    setStyle(0, mStyle);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    initFragment(inflater);
    return contentView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    initData();
    bindListener();
    processLogic();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initWindow();
  }

  /**
   * 初始化加载Layout
   */
  protected abstract int loadLayoutId();

  /**
   * 初始化控件
   */
  protected abstract void initViews();

  /**
   * 初始化数据
   */
  protected abstract void initData();

  private void initWindow() {
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = mGravity;
    window.setAttributes(lp);
    // BOTTOM gives a full-width strip with wrap-content height; any other gravity, such as CENTER,
    // gives a dialog that fills the screen.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
        mGravity == Gravity.BOTTOM ? WindowManager.LayoutParams.WRAP_CONTENT :
            WindowManager.LayoutParams.MATCH_PARENT);
    getDialog().setCancelable(true);
    getDialog().setCanceledOnTouchOutside(true);
  }

  private void initFragment(LayoutInflater inflater) {
    // Inflating with a null parent means the root's XML layout params are not applied; the window
    // size comes from initWindow instead.
    contentView = inflater.inflate(loadLayoutId(), null);
    initToolbar();
  }

  protected void initToolbar(){
    // Each of these stays null when the layout lacks that id, which is why the setters below check
    // for null.
    mBackImage = $(R.id.back_image);
    mTitle = $(R.id.toolbar_title);
    mMore = $(R.id.toolbar_more);
  }

  protected void bindListener() {
    if (mBackImage != null) mBackImage.setOnClickListener(this);
  }

  protected void processLogic() {
  }


  /**
   * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
   * the result is assigned. It only works between onCreateView and onDestroyView, while
   * contentView is set.
   */
  protected <T extends View> T $(int id) {
    return (T) contentView.findViewById(id);
  }

  protected <T extends View> T $(View v, int id) {
    return (T) v.findViewById(id);
  }

  @Override
  public void onDestroyView() {
    contentView = null;
    super.onDestroyView();
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this,v);
    // The back image is handled here, so subclasses never receive back_image in onClick(View,
    // int).
    if(v.getId() == R.id.back_image) dismiss();
    else onClick(v, v.getId());
  }

  protected void onClick(View v, int id){}

  protected void showFailToast(String msg) {
    ToastUtil.textToastError(getActivity(), msg);
  }

  protected void setTitleStr(String title){
    if(mTitle != null){
      mTitle.setText(title);
    }
  }

  protected void setMoreStr(String more){
    if(mMore != null){
      mMore.setText(more);
    }
  }

  /**
   * Null entries are skipped, so optional views can be passed in directly; their clicks reach
   * onClick(View, int).
   */
  protected void bindClickListener(View ...views){
    for(View view : views){
      if(view != null){
        view.setOnClickListener(this);
      }
    }
  }

  protected void setMoreBg(int resId){
    if(mMore != null){
      // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its minimum
      // size and placed left of the text.
      Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      mMore.setCompoundDrawables(drawable,null,null,null);
    }
  }
}
