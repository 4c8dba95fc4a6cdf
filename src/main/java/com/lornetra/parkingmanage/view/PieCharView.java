/*
 * Draws an animated donut chart of four shares with a two-line label in the middle. setAngles
 * turns up to four amounts into fractions of the whole, redraws and restarts a ValueAnimator whose
 * current angle is kept in animatedValue. onDraw paints each slice only as far as that angle
 * reaches, covers the centre with a white disc and writes a title plus the amount set by
 * setShouldIncome. The default shares give a chart before any data arrives.
 */
package com.lornetra.parkingmanage.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.utils.DensityUtils;
import com.lornetra.parkingmanage.utils.StringUtils;

/**
 * <h2>圆环图</h2>
 * <p>
 */

public class PieCharView extends View {
    private String shouldMoney = "0"; //应收（圆环中间显示这个文字）
    private static final String TAG = "PieCharView";
    private static final int[] blueColors = {R.color.piecolor_first, R.color.piecolor_second, R.color.piecolor_third, R.color.piecolor_fourth};
    /**
     * These are fractions of the full circle, in the order of blueColors. When setAngles is given
     * four amounts, it fills them so they sum to 1, apart from rounding.
     */
    private float[] persents = {0.4f, 0.2f, 0.3f, 0.1f};
    /**
     * This holds the current animated end angle in degrees, from -90 to 270 while animating. It
     * starts at 0, so before the first setAngles the default first slice shows only the 90 degrees
     * from the top to the right, and the later slices stay hidden.
     */
    private float animatedValue;
    private ValueAnimator anim;

    public PieCharView(Context context) {
        super(context, null);
    }

    public PieCharView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public PieCharView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw: --------");
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        //圆心坐标
        int xPoint = width / 2;
        int yPoint = height / 2;
        //颜色环绘制半径
        float radius = (float) width * 1 / 2 * 0.96f;
        //色环绘制范围的内缩距离
        int transRadius = width * 1 / 25;

        //设置最外层绘制范围矩阵，需要内缩transRadius距离
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(transRadius, transRadius, width - transRadius, height - transRadius);
        /*
                canvas.drawArc(rectRadius, startAngle, allAngle, isUseCenter, mPaint);
                1.绘制的四边性矩形
                2.起始绘制的角度，按照顺时针方向旋转
                3.旋转角度（360度为圆圈）
                4.true连接圆心绘制扇形，false只绘制弧线两端连接的部分
                5.笔画
             */
        float startAngle = 0;
        float sweepAngle = 0;
        for (int i = 0; i < persents.length; i++) {
            Log.d(TAG, "onDraw:&&" + persents[i]);
            sweepAngle = persents[i] * 360;
            if (i == 0) {
                startAngle = -90;//从-90°开始
            } else {
                // Each slice starts where the previous one ended: shares 0.4 and 0.2 put slice 0
                // at -90 sweeping 144 degrees and slice 1 at 54.
                startAngle += persents[i - 1] * 360;
            }
            // A slice is drawn once animatedValue passes its start angle, and its sweep is capped
            // at its share less 1°, leaving a 1° gap. animatedValue runs from -90, the first
            // start, so the ring grows from nothing. Shares under 1/360 are never drawn.
            if (Math.min(sweepAngle - 1f, animatedValue - startAngle) < 0) {
                continue;
            } else {
                paint.setColor(StringUtils.getRColor(getContext(), blueColors[i]));
            }
            // With useCenter set to true, each slice is drawn as a wedge; the white disc drawn
            // next hides its inner part, leaving a ring.
            canvas.drawArc(rectF, startAngle, Math.min(sweepAngle -1f, animatedValue-startAngle), true, paint);
        }
        //设置中间内环的绘制范围,半径为最外环的0.6
        float middleDeepCircleRadius = radius * 0.6f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(StringUtils.getRColor(getContext(), R.color.white));
        canvas.drawCircle(xPoint, yPoint, middleDeepCircleRadius, paint);
        //设置中部字体，字体颜色

        //绘制文字
        paint.setColor(StringUtils.getRColor(getContext(), R.color.piecolor_text));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DensityUtils.dp2px(getContext(),18));
        String moneyTitle="应收";
        Rect rect = new Rect();
        paint.getTextBounds(moneyTitle, 0, moneyTitle.length(), rect);
        int moneyTitleWidth = rect.width();
        int moneyTitleHeight = rect.height();
        // drawText takes the baseline, so the title baseline sits half its height plus 5 pixels
        // above the centre and the amount sits the same distance below, keeping the pair around
        // the middle.
        canvas.drawText(moneyTitle, xPoint - moneyTitleWidth / 2, yPoint - moneyTitleHeight / 2-5, paint);

        Log.d(TAG, "onDraw:^^" + shouldMoney);
        String moneyNum = shouldMoney;
        Rect moenyNumrect = new Rect();
        paint.getTextBounds(moneyNum, 0, moneyNum.length(), moenyNumrect);
        int moneyNumwidth = moenyNumrect.width();
        int moneyNumheight = moenyNumrect.height();

        canvas.drawText(moneyNum, xPoint - moneyNumwidth / 2, moneyNumheight / 2+yPoint+5, paint);

    }

    /**
     * 实际应收
     *
     * @param money 应收金额
     */
    public void setShouldIncome(int money) {
        // Only the label text changes; the slices and any running animation are left as they are.
        shouldMoney = StringUtils.getMoneyWithUnit(money);
        invalidate();

    }

    /**
     * 四个比例，共同构成圆圈
     *
     * @param moneys
     */
    @SuppressLint("ObjectAnimatorBinding")
    public void setAngles(int[] moneys) {
        // moneys may hold at most four entries, the size of persents; with fewer, the remaining
        // shares keep their earlier values. A zero total gives each entry a quarter, while {300,
        // 100, 100, 0} gives 0.6, 0.2, 0.2 and 0.
        float totalMoney = 0;
        int i;
        for (i = 0; i < moneys.length; i++) {
            totalMoney += moneys[i];
        }
        for (i = 0; i < moneys.length; i++) {
            if (totalMoney == 0) {
                persents[i] = 1f / 4;
            } else {
                persents[i] = (float) moneys[i] * 1 / totalMoney;
            }
        }
        invalidate();
        // Restarting the animator makes the ring regrow from -90 degrees with the new shares
        // instead of jumping straight to them.
        initAnimator();
    }

    private void initAnimator() {
        // Each call cancels the sweep still running and starts a new one-second sweep from -90 to
        // 270, the angles the slices are drawn at, and every frame stores the value and redraws.
        if (anim != null) {
            anim.cancel();
        }
        anim = ValueAnimator.ofFloat(-90f, 270);
        anim.setDuration(1000);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                animatedValue = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        anim.start();
    }
}
