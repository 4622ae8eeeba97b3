package cn.caldavio.scanmaster.ui.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Hands each emitted File to EditActivity.saveToFile for the held activity.
 */
final class EditFileAction implements Action1<File> {
  private final EditActivity activity;

  private EditFileAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(File file) {
    activity.saveToFile(file);
  }

  public static Action1<File> of(EditActivity activity) {
    return new EditFileAction(activity);
  }
}
