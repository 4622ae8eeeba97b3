package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Delivers each emitted Integer to EditActivity.applyCodeColor for the held activity.
 */
final class EditIndexAction3 implements Action1<Integer> {
  private final EditActivity activity;

  private EditIndexAction3(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Integer value) {
    activity.applyCodeColor(value);
  }

  public static Action1<Integer> of(EditActivity activity) {
    return new EditIndexAction3(activity);
  }
}
