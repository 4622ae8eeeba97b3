/*
 * RxJava action that passes a finished file to the editor's share step.
 */
package cn.caldavio.scanmaster.ui.activity;

import java.io.File;

import rx.functions.Action1;

/**
 * Hands each emitted File to EditActivity.shareFile for the held activity.
 */
final class ShareFileAction implements Action1<File> {
  private final EditActivity activity;

  private ShareFileAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(File file) {
    activity.shareFile(file);
  }

  /**
   * The constructor is private, so this factory is the only way to create one.
   */
  public static Action1<File> of(EditActivity activity) {
    return new ShareFileAction(activity);
  }
}
