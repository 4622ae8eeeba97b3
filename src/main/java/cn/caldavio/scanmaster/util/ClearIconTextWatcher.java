/*
 * Keeps a clear icon's look and clickability in step with an EditText's contents, reacting after
 * each edit. With empty text the icon is greyed and not clickable; otherwise it is tinted with the
 * theme's primary color.
 */
package cn.caldavio.scanmaster.util;

import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import cn.caldavio.scanmaster.R;

final class ClearIconTextWatcher implements TextWatcher {
  final ImageView icon;
  final EditText input;

  ClearIconTextWatcher(ImageView icon, EditText input) {
    this.icon = icon;
    this.input = input;
  }
  public void afterTextChanged(Editable s) {
    // For example, deleting the last character gives length 0, so the icon turns grey and stops
    // taking clicks.
    if(s.length() == 0) {
      icon.setClickable(false);
      icon.setColorFilter(ContextCompat.getColor(icon.getContext(),
          R.color.grey), PorterDuff.Mode.SRC_IN);
    }else {
      icon.setClickable(true);
      icon.setColorFilter(ThemeUtil.getThemeColorPrimary(input.getContext()),
          PorterDuff.Mode.SRC_IN);
    }
  }
  /**
   * Empty because only the final text matters; the interface requires this method.
   */
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
  }
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    
  }
}
