package cn.caldavio.scanmaster.ui.fragment;

/**
 * Holds a strong reference to the fragment until the chain releases this action.
 */
final class CacheRefreshAction implements rx.c.b_2 {

    private final SettingFragment fragment;

    private CacheRefreshAction(SettingFragment fragment) {
        this.fragment = fragment;
    }

    public static rx.c.b_2 create(SettingFragment fragment) {
        return new CacheRefreshAction(fragment);
    }

    @Override
    public void a(Object object) {
        // The emitted value is passed through, but onCacheCleaned ignores it.
        fragment.onCacheCleaned(object);
    }
}
