package cn.caldavio.scanmaster.ui.activity;

import cn.caldavio.scanmaster.ui.widget.NumberSelectDialog;

/**
 * Captures a NumberSelectDialog so EditActivity.applyEditSize runs on it only when run() is called.
 */
final class EditDialogRunnable implements Runnable {
  private final EditActivity activity;
  private final NumberSelectDialog dialog;

  private EditDialogRunnable(EditActivity activity, NumberSelectDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    activity.applyEditSize(dialog);
  }

  public static Runnable of(EditActivity activity, NumberSelectDialog dialog) {
    return new EditDialogRunnable(activity, dialog);
  }
}
