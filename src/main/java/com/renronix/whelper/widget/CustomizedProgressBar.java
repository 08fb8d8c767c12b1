/*
 * Draws a horizontal pill-shaped progress bar with a gradient fill and a centred percentage label.
 * onMeasure stores the width and height that onDraw later uses for every shape. Each draw paints a
 * translucent full-width track, then a fill whose width is currentCount/maxCount of the view, and
 * then the label. setCurrentCount is the setter that triggers a redraw, so call setMaxCount before
 * it.
 */
package com.renronix.whelper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.renronix.lib.util.CommonUtil;
import com.renronix.whelper.R;

public class CustomizedProgressBar extends View {

    /**
     * 进度条的总进度
     */
    private float maxCount = 100;

    /**
     * 当前进度条显示的进度
     */
    private float currentCount = 50;

    /**
     * Created on first use and then reused, so it keeps the width the view had at that first draw.
     */
    private LinearGradient linearGradient;

    private Context mContext;

    /** 自定义view的宽度 */
    private int mWidth;
    /** 自定义view的高度 */
    private int mHeight;

    public CustomizedProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
    }

    /**
     * 在这里进行绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        // Half the height, so both ends of the track and the fill are semicircles.
        int radius = mHeight/2;
        paint.setColor(getResources().getColor(R.color.white_alpha));//设置进度条背景颜色
        RectF rectF = new RectF(0,0,mWidth,mHeight);
        canvas.drawRoundRect(rectF,radius,radius,paint);//绘制进度条背景

        // For example, 30 of 120 gives 0.25, so on a 400px-wide view the fill ends at x=100.
        float radio = currentCount/maxCount;//当前进度的比例
        RectF rectF2 = new RectF(0,0,radio*mWidth,mHeight);
        paint.setColor(getResources().getColor(R.color.white));
        paint.setShader(getLinearGradient());//设置进度条的渐变颜色
        canvas.drawRoundRect(rectF2, radius, radius, paint);//绘制进度条

        //进度未满时，把进度条末端的圆角补成直角
        if (maxCount != currentCount && radio*mWidth > radius){
            // While not full and past the rounded left end, a block up to one radius wide, starting
            // no further left than that end, is drawn ending at the fill edge, so the fill ends square. For
            // example, with height 40 (radius 20) and the fill reaching x=150, it covers 130..150.
            RectF rectF3 = new RectF(Math.max(radius, radio*mWidth-radius),0,radio*mWidth,mHeight);
            paint.setShader(getLinearGradient());
            canvas.drawRect(rectF3,paint);
        }

        /**
         * 绘制文字百分比
         */
        Paint paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setStrokeWidth(3);//设置画笔宽度
        paint1.setTextSize(55);
        // Float concatenation, so 0.25 prints as "25.0%", with a decimal part.
        String text = radio*100+"%";//进度条的文字
        paint1.setColor(Color.WHITE);//字体颜色设置为白色
        Paint.FontMetricsInt metricsInt = paint1.getFontMetricsInt();
        // Moves the baseline so the text is centred vertically in the track. For example, with the
        // track spanning 0..40 and metrics top -50 and bottom 13, this gives (40 - 13 + 50) / 2 =
        // 38.
        int dy = (int) ((rectF.bottom + rectF.top - metricsInt.bottom - metricsInt.top) / 2);
        paint1.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text,rectF.centerX(),dy,paint1);
    }

    private LinearGradient getLinearGradient(){
        if (linearGradient == null){
            // Spans the whole view width rather than the fill width, so a partial fill shows only
            // the start of the yellow-to-money-colour ramp.
            linearGradient = new LinearGradient(0,0,getWidth(),mHeight, new int[]{
                    mContext.getResources().getColor(
                            R.color.yellow),
                    mContext.getResources().getColor(
                            R.color.orig_color_money),

            }, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }


    /**
     * 设置进度条的最大值
     */
    public void setMaxCount(float maxNum){
        // Does not redraw and does not re-clamp currentCount; the new maximum shows on the next
        // invalidate.
        this.maxCount = maxNum;
    }

    /**
     * 设置当前进度条显示的进度
     */
    public void setCurrentCount(float currentNum){
        // Only values above the maximum are clamped, so 150 with a maximum of 100 is stored as
        // 100.
        this.currentCount = currentNum > this.maxCount ? this.maxCount : currentNum;
        invalidate();
    }

    /**
     * 获取进度条的最大值
     */
    public float getMaxCount(){
        return maxCount;
    }

    /**
     * 获取当前进度条的值
     */
    public float getCurrentCount(){
        return currentCount;
    }

    /**
     * 重写 onMeasure方法设置view的宽高
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the bar only has a size when the parent offers one.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // wrap_content情況下,mHeight是設定的固定值
            mHeight = (int) CommonUtil.dp2px(getContext(),18);
        } else {
            // Only an EXACTLY height is taken from the parent; wrap_content and unspecified use
            // the fixed 18dp.
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }
}
