/*
 * Button callback carrying one UpdateInfo; a click forwards that info and the dialog that fired to
 * the fragment's downloadUpdate, leaving what happens next, including the dialog, to the fragment.
 */
package cn.caldavio.scanmaster.ui.fragment;

import com.github.javiersantos.bottomdialogs.BottomDialog;

import cn.caldavio.scanmaster.data.bean.UpdateInfo;

final class UpdateAction implements BottomDialog.ButtonCallback {
   private final SettingFragment fragment;
   private final UpdateInfo updateInfo;

   private UpdateAction(SettingFragment fragment, UpdateInfo updateInfo) {
      this.fragment = fragment;
      this.updateInfo = updateInfo;
   }

   public static BottomDialog.ButtonCallback create(SettingFragment fragment, UpdateInfo updateInfo) {
      return new UpdateAction(fragment, updateInfo);
   }

   @Override
   public void onClick(BottomDialog dialog) {
      this.fragment.downloadUpdate(this.updateInfo, dialog);
   }
}
