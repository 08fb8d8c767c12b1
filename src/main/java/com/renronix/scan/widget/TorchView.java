/*
 * A vertical, centred widget that inflates an icon and a label and turns a tap anywhere on itself
 * into a torch-switch callback. Showing it depends on a CompatibleConfig check of the device maker
 * and model. The icon and label are only updated when a caller passes the new state to
 * changeTorchState, so the caller keeps them in step with the real torch.
 */
package com.renronix.scan.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renronix.scan.CompatibleConfig;
import com.renronix.scan.R;

public class TorchView extends LinearLayout implements View.OnClickListener{

    private CompatibleConfig compatibleConfig;
    private ImageView       torchIv;
    private TextView        torchTv;
    private TorchViewClickListener clickListener;

    public TorchView(Context context) {
        this(context,null);
    }

    public TorchView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TorchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The click listener is set on the whole layout, so tapping either the icon or the label
        // triggers onClick.
        setOnClickListener(this);
        setGravity(Gravity.CENTER_HORIZONTAL);
        compatibleConfig = new CompatibleConfig();
        // Because attachToRoot is true, the inflated children become direct children of this
        // layout, which lets the findViewById calls that follow find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_torch,this,true);
        torchIv = (ImageView) findViewById(R.id.iv_torch);
        torchTv = (TextView) findViewById(R.id.tv_torch);
    }

    public void showTorchUI(){
        // On an unsupported device this returns early and leaves the current visibility unchanged,
        // so the view only hides if it was already hidden.
        if (!compatibleConfig.checkSupportTorch(Build.MANUFACTURER, Build.MODEL)){
            return;
        }
        setVisibility(VISIBLE);
    }

    public void hideTorchUI(){
        setVisibility(GONE);
    }

    public void changeTorchState(boolean isOpen){
        torchIv.setImageDrawable(getResources().getDrawable(isOpen?R.drawable.torch_open:R.drawable.torch_close));
        // The label names the action a tap would take. When the torch is open it reads "close
        // torch", and it is also used as the content description for screen readers.
        CharSequence text = getResources().getText(isOpen?R.string.close_torch:R.string.open_torch);
        torchTv.setText(text);
        setContentDescription(text);
    }

    @Override
    public void onClick(View view) {
        // When no listener is set, taps are ignored.
        if (clickListener != null){
            clickListener.onTorchStateSwitch();
        }
    }

    public void setTorchViewClickListener(TorchViewClickListener viewClickListener) {
        this.clickListener = viewClickListener;
    }

    public interface TorchViewClickListener{
        void onTorchStateSwitch();
    }
}
