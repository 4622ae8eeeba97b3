/*
 * ButterKnife view binder for LaunchActivity; bind delegates entirely to a new
 * LaunchActivityBinder built from target, finder and source.
 */
package cn.caldavio.scanmaster.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LaunchActivity_ViewBinder implements ViewBinder<LaunchActivity> {
    @Override
    public Unbinder bind(final Finder finder, final LaunchActivity target, Object source) {
        return new LaunchActivityBinder<>(target, finder, source);
    }
}
