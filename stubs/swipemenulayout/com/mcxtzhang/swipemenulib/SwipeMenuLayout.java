/*
 * Stand-in for com.mcxtzhang.swipemenulib.SwipeMenuLayout of SwipeDelMenuLayout, which no registry
 * serves. A row whose first child is the content and whose other children are menu buttons laid
 * out to its right: a left swipe opens the menu, a right swipe or quickClose() closes it.
 */
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Opening this row does not close another row that is already open, while the library keeps at
 * most one row's menu open at a time.
 */
public class SwipeMenuLayout extends ViewGroup {

    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuWidth = 0;
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the menu jumps fully open or fully shut at once, by whether more than
                // half of it shows; the library instead animates the row to that end position.
                scrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0, 0);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Closes the menu at once. */
    public void quickClose() {
        scrollTo(0, 0);
    }
}
