package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

/**
 * Passes the throwable together with the activity to EditActivity.access$1900.
 */
final class EditErrorAction2 implements Action1<Throwable> {
  private final EditActivity activity;

  private EditErrorAction2(EditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void call(Throwable throwable) {
    EditActivity.access$1900(activity, throwable);
  }

  public static Action1<Throwable> of(EditActivity activity) {
    return new EditErrorAction2(activity);
  }
}
