/*
 * Binds MainActivity's view pager and tab indicator by resource id, checking each against its
 * expected type, and nulls both fields on unbind. The binder holds its target until unbind, after
 * which a second unbind throws.
 */
package cn.caldavio.scanmaster.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.ui.widget.NoScrollViewPager;

import tech.caldavio.scrollabletabindicate.ScrollableTabIndicateView;

public class MainActivityBinder<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabPageIndicator = finder.findRequiredViewAsType(source, R.id.tabpage_act_tpi, "field 'mTabPageIndicator'", ScrollableTabIndicateView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind set target to null, so reaching this again means the bindings were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabPageIndicator = null;

    this.target = null;
  }
}
