/*
 * Paints a horizontal bar split into four equal rounded segments spanning the full view height,
 * each filled with the next of four blue colour resources. Nothing is configurable: onDraw derives
 * all geometry from the current size.
 */
package com.lornetra.parkingmanage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.utils.StringUtils;

/**
 * <h2>自定义多色柱状图</h2>
 * <p>
 */

public class HorizontalMultiProgressView extends View {
    /**
     * The order here sets the left-to-right order of the segments. onDraw indexes it from 0 to 3,
     * so it needs at least four entries.
     */
    private static final int[] blueColors = {R.color.blue_first, R.color.blue_second, R.color.blue_third, R.color.blue_fourth};


    public HorizontalMultiProgressView(Context context) {
        super(context);
        //需要画：4个进度的背景色
    }

    public HorizontalMultiProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalMultiProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer division can leave a strip unpainted at the right edge: width 103 gives segments
        // 25 wide, the last ending at 100, so 3 pixels stay empty.
        int everyWidth = width / 4;
        int startLocation;//当前矩形的要绘制的起始位置
        int endLocation;//当前矩形的要绘制的结束位置
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (int i = 0; i < 4; i++) {
            paint.setColor(StringUtils.getRColor(getContext(), blueColors[i]));
            startLocation = i * everyWidth;
            endLocation = (i + 1) * everyWidth;
            RectF rectF = new RectF(startLocation, 0, endLocation, getHeight());
            // The small corner radius is in pixels, not dp, so the rounding looks smaller on
            // denser screens.
            canvas.drawRoundRect(rectF,2.1f,2.1f,paint);
        }

    }

}
