/*
 * Confirmation dialog with a title, four text lines, one number input and yes/no buttons. Setters
 * store the texts, and onCreate copies them into the views once. onCreate looks up the views,
 * fills them and then wires the listeners, so setters must be called before the dialog is first
 * shown, and getEditStr1 works only after that. Typing into the input multiplies the typed number
 * by the number in the second content line and writes the product after the fourth line's text.
 */
package com.renronix.whelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renronix.whelper.R;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyDialog extends Dialog {

    /**
     * These views are public so callers can reach them directly, but they are null until onCreate
     * has run.
     */
    public TextView titleTv, content1Tv, content2Tv, content3Tv, content4Tv;
    private String titleStr,tvContentStr1, tvContentStr2, tvContentStr3, tvContentStr4, yesStr, noStr;
    public EditText et1ContentTv;

    private Button yes, no;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;

    /**
     * Starting text for the input box, applied once in initData.
     */
    private String etContent1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dialog);
        //设置点击窗口外不可取消
        setCanceledOnTouchOutside(false);
        // Order matters: initData and initEvent both use views that initView assigns.
        initView();
        initData();
        initEvent();
    }


    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null label keeps the layout's button text while still replacing the listener.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * 是否取消按钮监听接口
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * 确定按钮监听接口
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public MyDialog(Context context) {
        // The window takes its look from the R.style.MyDialog theme.
        super(context, R.style.MyDialog);
    }

    /**
     * 初始化界面控件的监听
     */
    private void initEvent() {

        et1ContentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String s1 = s.toString().trim();

                // Empty or blank input leaves the fourth line at its last value.
                if (TextUtils.isEmpty(s1)) {
                    return;
                }

                //输入的数值
                double i1 = Double.parseDouble(s1);
                //内容2的文本
                String s2 = tvContentStr2;

                //过滤掉中文
                Pattern pp = Pattern.compile("[\u4e00-\u9fa5]");
                // Matches one CJK character from U+4E00 to U+9FA5 at a time; content2 must have
                // been set, since a null string cannot be matched.
                Matcher mm = pp.matcher(s2);
                String s3 = mm.replaceAll("");
                // Only the ASCII colon is removed, and what remains must parse as a number:
                // "单价:12.5" reduces to "12.5".
                s3=s3.replace(":","");

                //转化成double
                double price = Double.parseDouble(s3);

                //输入值*内容2中的数值
                double v = i1 * price;
                //格式化
                DecimalFormat df = new DecimalFormat("0.00");
                // Always two decimals, rounded half-even: input 3 with price 12.5 gives "37.50".
                String format = df.format(v);
                //设置
                content4Tv.setText(tvContentStr4 + format);

            }
        });
        //确定按钮的监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog by itself; the listener must call dismiss if
                // that is wanted.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        //取消按钮的监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
    }

    /**
     * 给控件赋值
     */
    private void initData() {

        //标题
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }

        //内容显示内容1
        if (tvContentStr1 != null) {
            content1Tv.setText(tvContentStr1);
        }

        //显示内容2
        if (tvContentStr2 != null) {
            content2Tv.setText(tvContentStr2);
        }
        //显示内容3
        if (tvContentStr3 != null) {
            content3Tv.setText(tvContentStr3);
        }
        //显示内容4
        if (tvContentStr4 != null) {
            content4Tv.setText(tvContentStr4);
        }

        // Because initData runs before initEvent, setting this text does not fire the watcher, so
        // the fourth line is not recomputed for the preset value.
        if (etContent1 != null) {
            et1ContentTv.setText(etContent1);
        }
        //确定按钮显示内容
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        //取消按钮显示内容
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = (Button) findViewById(R.id.mydialog_ye);
        no = (Button) findViewById(R.id.mydialog_no);
        titleTv = (TextView) findViewById(R.id.mydialog_title);
        content1Tv = (TextView) findViewById(R.id.mydialog_1_content);
        content2Tv = (TextView) findViewById(R.id.mydialog_2_content);
        content3Tv = (TextView) findViewById(R.id.mydialog_1_name);
        content4Tv = (TextView) findViewById(R.id.mydialog_2_name);
        et1ContentTv = (EditText) findViewById(R.id.mydialog_et1);
    }

    /**
     * 设置标题显示
     */
    public void setTitle(String title) {
        // Overloads Dialog.setTitle for String arguments; the text is held until onCreate instead
        // of going to the window title.
        this.titleStr = title;
    }

    /**
     * 设置内容1的显示
     */
    public void setContent1(String content1) {
        this.tvContentStr1 = content1;
    }

    /**
     * 设置内容2的显示
     */
    public void setContent2(String content2) {
        this.tvContentStr2 = content2;
    }

    public void setEtContent1(String etContent1){
        this.etContent1=etContent1;
    }
    /**
     * 设置内容3的显示
     **/
    public void setContent3(String content3) {
        this.tvContentStr3 = content3;
    }

    /**
     * 设置内容4的显示
     **/
    public void setContent4(String content4) {
        this.tvContentStr4 = content4;
    }

    //获取指定输入框的内容
    public String getEditStr(EditText text) {
        // Works for any EditText passed in, not only this dialog's own.
        return text.getText().toString();
    }

    //获取dialog中id为mydialog_et1的输入框内容
    public String getEditStr1() {
        // Needs onCreate to have run, because et1ContentTv is assigned in initView.
        return et1ContentTv.getText().toString();
    }
}
