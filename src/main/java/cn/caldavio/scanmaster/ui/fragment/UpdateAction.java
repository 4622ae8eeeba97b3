package cn.caldavio.scanmaster.ui.fragment;

import cn.caldavio.scanmaster.data.bean.UpdateInfo;

/**
 * Dialog callback that passes the update info captured at creation, plus the dialog it was invoked
 * with, to the fragment's download.
 */
final class UpdateAction implements com.a.b.a.e_2 {
   private final SettingFragment fragment;
   private final UpdateInfo updateInfo;

   private UpdateAction(SettingFragment fragment, UpdateInfo updateInfo) {
      this.fragment = fragment;
      this.updateInfo = updateInfo;
   }

   public static com.a.b.a.e_2 create(SettingFragment fragment, UpdateInfo updateInfo) {
      return new UpdateAction(fragment, updateInfo);
   }

   @Override
   public void a(com.a.b.a.a_2 dialog) {
      this.fragment.downloadUpdate(this.updateInfo, dialog);
   }
}
