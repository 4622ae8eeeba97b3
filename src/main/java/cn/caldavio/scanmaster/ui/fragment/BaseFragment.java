/*
 * Reports each screen to Analytics: a subclass supplies its page name, page start is recorded on
 * every resume and page end on every pause.
 */
package cn.caldavio.scanmaster.ui.fragment;

import android.app.Fragment;

import tech.caldavio.analytics.Analytics;

public abstract class BaseFragment extends Fragment {

    public abstract String getPageName();

    @Override
    public void onPause() {
        super.onPause();

        Analytics.INSTANCE.onPageEnd();
    }

    @Override
    public void onResume() {
        super.onResume();

        Analytics.INSTANCE.onPageStart(getActivity(), getPageName());
    }
}
