package cn.caldavio.scanmaster.ui.fragment;

/**
 * Stateless, so one shared instance serves every clean request.
 */
final class CleanCacheAction implements rx.Observable.OnSubscribe {

    private static final CleanCacheAction INSTANCE = new CleanCacheAction();

    private CleanCacheAction() {
    }

    public static rx.Observable.OnSubscribe getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object object) {
        // The subscriber must be an rx.Subscriber, or this cast throws.
        SettingFragment.clearCacheSync((rx.Subscriber) object);
    }
}
