/*
 * Deferred source that renders the editor's code into a file for sharing when it is called.
 */
package cn.caldavio.scanmaster.ui.activity;

import java.io.File;

import rx.functions.Func0;

/**
 * Captures a file so EditActivity.renderToShareFile runs on it only when call() is invoked.
 */
final class RenderToShareFileCallable implements Func0<File> {
  private final EditActivity activity;
  private final File file;

  private RenderToShareFileCallable(EditActivity activity, File file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public File call() {
    // The result is whatever File renderToShareFile returns, and any exception from it passes
    // through untouched.
    return activity.renderToShareFile(file);
  }

  public static Func0<File> of(EditActivity activity, File file) {
    return new RenderToShareFileCallable(activity, file);
  }
}
