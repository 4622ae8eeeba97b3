/*
 * RxJava error action that reports a failed save through the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Passes the throwable together with the activity to EditActivity.showSaveFailed.
 */
final class ShowSaveFailedAction implements Action1<Throwable> {
  private final EditActivity activity;

  private ShowSaveFailedAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
    activity.showSaveFailed(throwable);
  }

  /**
   * The constructor is private, so this factory is the only way to create one.
   */
  public static Action1<Throwable> of(EditActivity activity) {
    return new ShowSaveFailedAction(activity);
  }
}
