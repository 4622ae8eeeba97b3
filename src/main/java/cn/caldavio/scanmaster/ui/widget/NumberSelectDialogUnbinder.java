/*
 * Holds ButterKnife's bindings for one NumberSelectDialog. The constructor looks up the three
 * views in the source and assigns them to the dialog's fields, and unbind clears them exactly
 * once.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.caldavio.scanmaster.R;

public class NumberSelectDialogUnbinder<T extends NumberSelectDialog> implements Unbinder {
  protected T target;

  public NumberSelectDialogUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or has another type; the quoted name is used in that
    // error message.
    target.label = finder.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.progressText = finder.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.seekbar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.label = null;
    target.progressText = null;
    target.seekbar = null;

    this.target = null;
  }
}
