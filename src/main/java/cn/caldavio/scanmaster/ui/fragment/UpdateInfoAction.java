/*
 * Success callback for the update check: it casts each received object to UpdateInfo and passes it
 * to showUpdateDialog, which also accepts null and then reports that there is no update.
 */
package cn.caldavio.scanmaster.ui.fragment;

import cn.caldavio.scanmaster.data.bean.UpdateInfo;

final class UpdateInfoAction implements rx.functions.Action1 {

    private final SettingFragment fragment;

    private UpdateInfoAction(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(SettingFragment fragment) {
        return new UpdateInfoAction(fragment);
    }

    @Override
    public void call(Object object) {
        fragment.showUpdateDialog((UpdateInfo) object);
    }
}
