/*
 * Deferred task that applies the margin chosen in a number dialog to the editor.
 */
package cn.caldavio.scanmaster.ui.activity;

import cn.caldavio.scanmaster.ui.widget.NumberSelectDialog;

/**
 * Captures a NumberSelectDialog so EditActivity.applyMarginSize runs on it only when run() is called.
 */
final class ApplyMarginSizeRunnable implements Runnable {
  private final EditActivity activity;
  private final NumberSelectDialog dialog;

  private ApplyMarginSizeRunnable(EditActivity activity, NumberSelectDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // The dialog object is handed over and not a number taken from it, so applyMarginSize reads it
    // when run executes.
    activity.applyMarginSize(dialog);
  }

  /**
   * A private constructor leaves this factory as the only way to create one.
   */
  public static Runnable of(EditActivity activity, NumberSelectDialog dialog) {
    return new ApplyMarginSizeRunnable(activity, dialog);
  }
}
