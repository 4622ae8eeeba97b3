/*
 * Click listener in the theme bottom sheet. It saves the clicked position as the theme, applies
 * it, and relaunches the host activity with its own intent so the new theme takes effect,
 * returning the user to the same tab.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import cn.caldavio.scanmaster.prefs.AppSettings;
import cn.caldavio.scanmaster.util.ThemeUtil;

class ThemeSelectListener implements AdapterView.OnItemClickListener {
   final SettingFragment fragment;
   final BottomDialog dialog;

   ThemeSelectListener(SettingFragment fragment, BottomDialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The theme is saved and applied before the activity is recreated, so the new instance
      // starts with it.
      this.dialog.dismiss();
      // The raw click position is stored, so the order of the items shown fixes which theme each
      // one selects.
      AppSettings.getInstance().setTheme(position);
      ThemeUtil.applyTheme(this.fragment.getActivity());
      // Recreate the activity without transitions and reopen the settings tab
      Intent intent = this.fragment.getActivity().getIntent();
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
      intent.putExtra("INTENT_TAB_KEY", 3);
      // Zero transitions are requested both before and after finish() so neither the exit nor the
      // restart animates.
      this.fragment.getActivity().overridePendingTransition(0, 0);
      this.fragment.getActivity().finish();
      this.fragment.getActivity().overridePendingTransition(0, 0);
      this.fragment.startActivity(intent);
   }
}
