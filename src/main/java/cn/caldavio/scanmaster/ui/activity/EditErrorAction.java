package cn.caldavio.scanmaster.ui.activity;

import rx.functions.Action1;

final class EditErrorAction implements Action1<Throwable> {
  /**
   * Stateless, so one shared instance serves every caller; dismissLoading takes no activity.
   */
  private static final EditErrorAction instance = new EditErrorAction();

  private EditErrorAction() {
  }

  @Override
  public void call(Throwable throwable) {
    EditActivity.dismissLoading(throwable);
  }

  public static Action1<Throwable> getInstance() {
    return instance;
  }
}
