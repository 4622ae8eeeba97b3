package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Delivers each emitted Integer to EditActivity.applyCaptionColor for the held activity.
 */
final class EditIndexAction implements Action1<Integer> {
  private final EditActivity activity;

  private EditIndexAction(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Integer index) {
    activity.applyCaptionColor(index);
  }

  public static Action1<Integer> of(EditActivity activity) {
    return new EditIndexAction(activity);
  }
}
