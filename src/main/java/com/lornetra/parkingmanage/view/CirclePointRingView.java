/*
 * Draws a filled circle centred in the view, optionally inside a white ring, with its colour and
 * options read from XML attributes in the two-argument constructor. Only the view width sets the
 * radii, so the height serves just to place the centre.
 */
package com.lornetra.parkingmanage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.utils.DensityUtils;

/**
 * 画彩环或者圆点的自定义控件
 */

public class CirclePointRingView extends View {
    private int circleColor;    //控件颜色：1.当绘制彩边时，该颜色为内圆颜色；2.当绘制圆点时，该颜色为圆点的颜色
    private float circleSize;  //控件大小
    private boolean hasWhiteRing; //是否有彩边：true有白色圆环，false 单纯的一个圆
    private Paint paint;
    private int ringColor;   //彩环的颜色（绘制时圆环固定为白色）
    public CirclePointRingView(Context context) {
        super(context);

    }


    public CirclePointRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes come from the circlePointViewAttr styleable. Each read falls back to its
        // default when the attribute is absent, and the TypedArray is recycled once all four
        // values are read.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.circlePointViewAttr);
        circleColor = ta.getColor(R.styleable.circlePointViewAttr_circle_color, Color.WHITE);
        circleSize = ta.getDimension(R.styleable.circlePointViewAttr_point_size, DensityUtils.dp2px(context, 8));
        hasWhiteRing = ta.getBoolean(R.styleable.circlePointViewAttr_has_white_ring, false);
        ringColor =ta.getColor(R.styleable.circlePointViewAttr_white_ring_color, 0xffffff);
        ta.recycle();
    }

    public CirclePointRingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int circleBgR = width / 2;
        if (hasWhiteRing) {
            // With a ring, the inner circle takes four fifths of the half width in integer maths:
            // width 50 gives outer radius 25 and inner radius 20, leaving a 5 pixel ring.
            circleBgR = circleBgR * 4 / 5;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (hasWhiteRing) {
            paint.setColor(Color.WHITE);
            // The white disc goes down first, so the coloured circle painted over it leaves only
            // the outer band white.
            canvas.drawCircle(getWidth()/2,getHeight()/2, width / 2, paint);
            paint.setColor(circleColor);
            canvas.drawCircle(getWidth()/2, getHeight()/2, circleBgR, paint);
        } else {
            paint.setColor(circleColor);
            canvas.drawCircle(getWidth()/2, getHeight()/2, width / 2, paint);
        }

    }

}
