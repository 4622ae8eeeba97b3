package cn.caldavio.scanmaster.ui.activity;

import cn.caldavio.scanmaster.ui.widget.NumberSelectDialog;

/**
 * Captures a NumberSelectDialog so EditActivity.access$900 runs on it only when run() is called.
 */
final class EditNumberDialogRunnable implements Runnable {
  private final EditActivity activity;
  private final NumberSelectDialog dialog;

  private EditNumberDialogRunnable(EditActivity activity, NumberSelectDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    EditActivity.access$900(activity, dialog);
  }

  public static Runnable of(EditActivity activity, NumberSelectDialog dialog) {
    return new EditNumberDialogRunnable(activity, dialog);
  }
}
