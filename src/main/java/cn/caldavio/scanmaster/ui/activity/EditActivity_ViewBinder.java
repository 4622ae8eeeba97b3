/*
 * ButterKnife view binder for EditActivity; bind hands all work to a new EditActivityBinder built
 * from target, finder and source.
 */
package cn.caldavio.scanmaster.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditActivity_ViewBinder implements ViewBinder<EditActivity> {
    @Override
    public Unbinder bind(final Finder finder, final EditActivity target, Object source) {
        return new EditActivityBinder<>(target, finder, source);
    }
}
