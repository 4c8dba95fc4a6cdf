// Stand-in for the SmartRefreshLayout library, which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Holds one content view: a pull down at its top refreshes, a pull up at its end loads more. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private final int triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore = true;
    private int state = IDLE;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (80 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public void finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        finish(LOADING, delayed);
    }

    private void finish(final int ending, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == ending) {
                    state = IDLE;
                    offset(0);
                }
            }
        }, delayed);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragging = canPull(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || canPull(dy);
                if (dragging) {
                    // The pull only moves the content view. This stub adds no header or footer
                    // view, whereas the library shows a refresh header and a load-more footer in
                    // the gap.
                    offset(Math.max(-triggerDistance, Math.min(triggerDistance, dy / 2)));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (canPull(dy) && Math.abs(dy) >= triggerDistance) {
                    if (dy > 0) {
                        state = REFRESHING;
                        offset(triggerDistance / 2);
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this);
                        }
                    } else {
                        state = LOADING;
                        offset(-triggerDistance / 2);
                        if (loadmoreListener != null) {
                            loadmoreListener.onLoadmore(this);
                        }
                    }
                } else if (state == IDLE) {
                    offset(0);
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (state == IDLE) {
                    offset(0);
                }
                dragging = false;
                break;
        }
        return true;
    }

    /** A pull of dy (down > 0) may start when idle and the content can't scroll that way. */
    private boolean canPull(float dy) {
        View content = getChildAt(0);
        if (state != IDLE || content == null || Math.abs(dy) <= touchSlop) {
            return false;
        }
        return dy > 0 ? !content.canScrollVertically(-1) : enableLoadmore && !content.canScrollVertically(1);
    }

    private void offset(float y) {
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationY(y);
        }
    }
}
