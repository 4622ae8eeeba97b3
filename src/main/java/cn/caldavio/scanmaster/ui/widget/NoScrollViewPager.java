/*
 * ViewPager subclass whose page can be changed only from code, never by a swipe.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager the user cannot swipe: touches are left to the pages, and pages change only through
 * selectPage.
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes a gesture away from its child views.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because drags are not consumed, the pager's own paging never starts.
        return false;
    }

    public void selectPage(int index, boolean smooth) {
        // smooth chooses between an animated scroll and an instant jump.
        setCurrentItem(index, smooth);
    }
}
