/*
 * RxJava action that reports a collection outcome to the editor activity.
 */
package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * The flag is fixed at creation; each emitted count goes to showCollectionResult together with it.
 */
final class CollectResultAction implements Action1<Integer> {
  private final EditActivity activity;
  private final boolean flag;

  private CollectResultAction(EditActivity activity, boolean flag) {
    this.activity = activity;
    this.flag = flag;
  }

  @Override
  public void call(Integer index) {
    activity.showCollectionResult(flag, index);
  }

  /**
   * Each call builds a separate action, so the true and false variants can be kept apart.
   */
  public static Action1<Integer> of(EditActivity activity, boolean flag) {
    return new CollectResultAction(activity, flag);
  }
}
