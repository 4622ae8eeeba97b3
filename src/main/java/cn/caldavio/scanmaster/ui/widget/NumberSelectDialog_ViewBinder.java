/*
 * Entry point ButterKnife uses to bind a NumberSelectDialog; each call creates a new unbinder that
 * performs the view lookups immediately.
 */
package cn.caldavio.scanmaster.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NumberSelectDialog_ViewBinder implements ViewBinder<NumberSelectDialog> {
  @Override
  public Unbinder bind(Finder finder, NumberSelectDialog target, Object source) {
    return new NumberSelectDialogUnbinder<>(target, finder, source);
  }
}
