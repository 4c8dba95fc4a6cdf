package com.lornetra.parkingmanage.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Narrows each tab of a TabLayout to its text, so the indicator is as wide as the text.
 */
public class ViewUtils {

    /**
     * The tabs keep an even share of the bar: each side margin is half of what the text leaves free.
     */
    public static void reflex(TabLayout tabLayout) {
        reflex(tabLayout, -1);
    }

    /**
     * Each tab gets marginDp on both sides. Runs after layout, so tabs added before then are covered.
     */
    public static void reflex(final TabLayout tabLayout, final int marginDp) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
                int count = tabStrip.getChildCount();
                for (int i = 0; i < count; i++) {
                    View tabView = tabStrip.getChildAt(i);
                    int width = textWidth(tabView);
                    if (width <= 0) {
                        width = tabView.getWidth();
                    }
                    int margin = marginDp < 0
                            ? Math.max(0, (tabLayout.getWidth() / count - width) / 2)
                            : DensityUtils.dp2px(tabLayout.getContext(), marginDp);
                    tabView.setPadding(0, 0, 0, 0);
                    tabView.setMinimumWidth(0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Width of the widest shown text inside the tab view (its own or its custom view's).
     */
    private static int textWidth(View view) {
        if (view.getVisibility() == View.GONE) {
            return 0;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            return (int) Math.ceil(tv.getPaint().measureText(tv.getText().toString()));
        }
        int width = 0;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                width = Math.max(width, textWidth(group.getChildAt(i)));
            }
        }
        return width;
    }
}
