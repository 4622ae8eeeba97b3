/*
 * Binds the ad container and the introduce group of a LaunchActivity into its fields, then nulls
 * both on unbind. Because unbind also clears the held target, a second unbind throws.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.caldavio.scanmaster.R;

public class LaunchActivityBinder<T extends LaunchActivity> implements Unbinder {
  protected T target;

  public LaunchActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // adLayout must be a FrameLayout, while introduce only has to be some ViewGroup.
    target.adLayout = finder.findRequiredViewAsType(source, R.id.ad, "field 'adLayout'", FrameLayout.class);
    target.introduce = finder.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adLayout = null;
    target.introduce = null;

    this.target = null;
  }
}
