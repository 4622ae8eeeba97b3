/*
 * RxJava error action that reports a failed share through the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Passes the throwable together with the activity to EditActivity.showShareFailed.
 */
final class ShowShareFailedAction implements Action1<Throwable> {
  private final EditActivity activity;

  private ShowShareFailedAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
    activity.showShareFailed(throwable);
  }

  /**
   * The constructor is private, so this factory is the only way to create one.
   */
  public static Action1<Throwable> of(EditActivity activity) {
    return new ShowShareFailedAction(activity);
  }
}
