/*
 * ViewPager whose touch handling catches any exception thrown by the base class and prints it. In
 * that case it reports the event as not intercepted or not consumed instead of letting the
 * exception propagate.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Stays false when the base call throws, so the gesture is not taken from the children.
        boolean res = false;
        try {
            res = super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = false;
        try {
            res = super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
}
