/*
 * Mirrors seek bar changes into the owning NumberSelectDialog's fields and listener.
 */
package cn.caldavio.scanmaster.ui.widget;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final NumberSelectDialog dialog;

   SeekBarListener(NumberSelectDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Runs for programmatic changes too, since fromUser is not checked; progress 12 shows as
      // "12px" and is passed to the listener.
      this.dialog.currentProgress = progress;
      this.dialog.progressText.setText(progress + "px");
      if(this.dialog.selectListener != null) {
         this.dialog.selectListener.onValueSelected(progress);
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
