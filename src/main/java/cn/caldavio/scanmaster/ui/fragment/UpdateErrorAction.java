/*
 * Error callback for the update check: it casts each received object to Throwable and hands it to
 * SettingFragment.onUpdateFailed, which logs it and shows a toast.
 */
package cn.caldavio.scanmaster.ui.fragment;

final class UpdateErrorAction implements rx.functions.Action1 {

    private final SettingFragment fragment;

    private UpdateErrorAction(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(SettingFragment fragment) {
        return new UpdateErrorAction(fragment);
    }

    @Override
    public void call(Object object) {
        fragment.onUpdateFailed((Throwable) object);
    }
}
