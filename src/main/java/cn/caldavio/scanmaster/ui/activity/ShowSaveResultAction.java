/*
 * RxJava action that reports a saved file through the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Hands each emitted File to EditActivity.showSaveResult for the held activity.
 */
final class ShowSaveResultAction implements Action1<File> {
  private final EditActivity activity;

  private ShowSaveResultAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(File file) {
    activity.showSaveResult(file);
  }

  /**
   * The constructor is private, so this factory is the only way to create one.
   */
  public static Action1<File> of(EditActivity activity) {
    return new ShowSaveResultAction(activity);
  }
}
