/*
 * Click listener in a bottom sheet that saves the chosen search engine name, updates the settings
 * title and closes the sheet.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import cn.caldavio.scanmaster.prefs.AppSettings;

import java.util.List;

/**
 * Stores the clicked entry as the search engine. List entries must be Strings, or the cast throws
 * ClassCastException.
 */
class SearchEngineSelectListener implements AdapterView.OnItemClickListener {
   final SettingFragment fragment;
   final List list;
   final BottomDialog dialog;

   SearchEngineSelectListener(SettingFragment fragment, List list, BottomDialog dialog) {
      this.fragment = fragment;
      this.list = list;
      this.dialog = dialog;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position indexes the list directly, so the list must be in the same order as the shown
      // items; a position outside it throws IndexOutOfBoundsException.
      AppSettings.getInstance().setSearchEngine((String)this.list.get(position));
      // The refresh comes after the save, so the title shows the new engine.
      this.fragment.refreshSearchEngineTitle();
      // A null dialog is allowed; the setting is still saved and the title still refreshed.
      if(this.dialog != null) {
         this.dialog.dismiss();
      }

   }
}
