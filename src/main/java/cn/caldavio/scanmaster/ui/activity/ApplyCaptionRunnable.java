/*
 * Deferred task that applies the caption text from a given field in the editor.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.widget.EditText;

/**
 * Captures one EditText so EditActivity.applyCaption can run on it later.
 */
final class ApplyCaptionRunnable implements Runnable {
  private final EditActivity activity;
  private final EditText text;

  private ApplyCaptionRunnable(EditActivity activity, EditText text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public void run() {
    // The field is passed itself and not its text, so applyCaption sees its contents as they are
    // when run executes.
    activity.applyCaption(text);
  }

  public static Runnable of(EditActivity activity, EditText text) {
    return new ApplyCaptionRunnable(activity, text);
  }
}
