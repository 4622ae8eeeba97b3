/*
 * For each bind, creates a new MainActivityBinder, which does the view lookups for the given
 * MainActivity.
 */
package cn.caldavio.scanmaster.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityBinder<>(target, finder, source);
  }
}
