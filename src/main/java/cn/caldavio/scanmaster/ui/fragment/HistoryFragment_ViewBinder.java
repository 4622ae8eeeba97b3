/*
 * Butter Knife entry point for HistoryFragment that returns a fresh HistoryFragmentBinding as the
 * Unbinder for each bind call.
 */
package cn.caldavio.scanmaster.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HistoryFragment_ViewBinder implements ViewBinder<HistoryFragment> {
  @Override
  public Unbinder bind(Finder finder, HistoryFragment target, Object source) {
    return new HistoryFragmentBinding<>(target, finder, source);
  }
}
