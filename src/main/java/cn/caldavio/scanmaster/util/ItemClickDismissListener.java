/*
 * Wraps an item click listener so that picking an item also closes a bottom dialog.
 */
package cn.caldavio.scanmaster.util;

import android.view.View;
import android.widget.AdapterView;

import com.github.javiersantos.bottomdialogs.BottomDialog;

final class ItemClickDismissListener implements AdapterView.OnItemClickListener {
  final AdapterView.OnItemClickListener listener;
  final BottomDialog dialog;

  ItemClickDismissListener(AdapterView.OnItemClickListener callerListener, BottomDialog callerDialog) {
    this.listener = callerListener;
    this.dialog = callerDialog;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The caller's listener runs first, while the dialog is still showing; either reference may be
    // null and is then skipped.
    if (listener != null) {
      listener.onItemClick(parent, view, position, id);
    }
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
