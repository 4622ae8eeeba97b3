package cn.caldavio.scanmaster.ui.fragment;

/**
 * Stateless, so one shared instance serves every clean request.
 */
final class CleanCacheAction implements rx.d_2 {

    private static final CleanCacheAction INSTANCE = new CleanCacheAction();

    private CleanCacheAction() {
    }

    public static rx.d_2 getInstance() {
        return INSTANCE;
    }

    @Override
    public void a(Object object) {
        // The subscriber must be an rx.k, or this cast throws.
        SettingFragment.clearCacheSync((rx.k) object);
    }
}
