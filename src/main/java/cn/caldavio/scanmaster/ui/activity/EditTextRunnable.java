package cn.caldavio.scanmaster.ui.activity;

import android.widget.EditText;

/**
 * Captures one EditText so EditActivity.applyText can run on it later.
 */
final class EditTextRunnable implements Runnable {
  private final EditActivity activity;
  private final EditText text;

  private EditTextRunnable(EditActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    activity.applyText(text);
  }

  public static Runnable of(EditActivity activity, EditText text) {
    return new EditTextRunnable(activity, text);
  }
}
