/*
 * Wraps a SettingFragment as the onNext callback of the cache-clearing observable and passes each
 * emitted value on to onCacheCleaned.
 */
package cn.caldavio.scanmaster.ui.fragment;

final class CacheRefreshAction implements rx.functions.Action1 {

    private final SettingFragment fragment;

    private CacheRefreshAction(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.functions.Action1 create(SettingFragment fragment) {
        return new CacheRefreshAction(fragment);
    }

    @Override
    public void call(Object object) {
        fragment.onCacheCleaned(object);
    }
}
