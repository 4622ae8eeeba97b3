/*
 * Click listener in a bottom sheet that saves the launch choice, updates the settings title and
 * closes the sheet.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import cn.caldavio.scanmaster.prefs.AppSettings;

/**
 * Saves the raw click position as the launch selection, so the order of the shown items fixes
 * which value each one stores.
 */
class LaunchTabSelectListener implements AdapterView.OnItemClickListener {
   final SettingFragment fragment;
   final BottomDialog dialog;

   LaunchTabSelectListener(SettingFragment fragment, BottomDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The value is saved before the title refresh, so refreshLaunchSelectTitle reads the new
      // choice.
      AppSettings.getInstance().setLaunchSelect(position);
      this.fragment.refreshLaunchSelectTitle();
      // A null dialog is allowed: the value is still saved and the title still refreshed.
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

   }
}
