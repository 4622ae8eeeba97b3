/*
 * Acts as the ButterKnife binder for CollectionFragment. bind casts the target and returns an
 * unbinder whose constructor has already assigned the fragment's views.
 */
package cn.caldavio.scanmaster.ui.collection;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CollectionFragment_ViewBinder implements ViewBinder {
  public Unbinder bindFragment(Finder finder, CollectionFragment target, Object source) {
    return new CollectionFragmentUnbinder<>(target, finder, source);
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    return bindFragment(finder, (CollectionFragment) target, source);
  }
}
