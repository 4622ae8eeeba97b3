/*
 * Deferred source that renders the editor's code into a given file when it is called.
 */
package cn.caldavio.scanmaster.ui.activity;

import java.io.File;

import rx.functions.Func0;

/**
 * Captures a file so EditActivity.renderToFile runs on it only when call() is invoked.
 */
final class RenderToFileCallable implements Func0<File> {
  private final EditActivity activity;
  private final File file;

  private RenderToFileCallable(EditActivity activity, File file) {
    this.activity = activity;
    this.file = file;
  }

  @Override
  public File call() {
    // The result is whatever File renderToFile returns, and any exception from it passes through
    // untouched.
    return activity.renderToFile(file);
  }

  public static Func0<File> of(EditActivity activity, File file) {
    return new RenderToFileCallable(activity, file);
  }
}
