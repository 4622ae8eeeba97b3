/*
 * Callback for PrintHelper's end of print; it is accepted and otherwise ignored.
 */
package cn.caldavio.scanmaster.ui.activity;

import android.support.v4.print.PrintHelper;

class PrintFinishCallback implements PrintHelper.OnPrintFinishCallback {

    final EditActivity activity;

    PrintFinishCallback(EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Empty body; the activity reference is kept but never read here.
     */
    @Override
    public void onFinish() {
    }
}
