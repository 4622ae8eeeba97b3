/*
 * Robolectric checks that the ad screen hides its ad view and can host the tab and history
 * fragments, which must build their views there. It also checks that the auto-finishing activity
 * is already finishing once setup returns.
 */
package cn.caldavio.scanmaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.TabFragment;
import cn.caldavio.scanmaster.ViewIds;
import cn.caldavio.scanmaster.ui.fragment.HistoryFragment;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void adScreenShowsNoAdAndHostsTheSpareScreens() {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        assertEquals(View.GONE, activity.findView(ViewIds.ad).getVisibility());

        TabFragment tab = new TabFragment();
        HistoryFragment history = new HistoryFragment();
        // commitNow runs the transaction at once, so both fragments have views before the
        // assertions read them, with no looper idling needed.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, tab).add(android.R.id.content, history).commitNow();
        // The tab fragment's root view is itself a TextView, so this cast fails if that layout
        // changes.
        assertEquals("Default", ((TextView) tab.getView()).getText().toString());
        // A layout manager on the history list shows the fragment set up its RecyclerView during
        // view creation.
        RecyclerView list = history.getView().findViewById(R.id.recycleview);
        assertNotNull(list.getLayoutManager());
    }

    @Test
    public void autoFinishActivityClosesAtOnce() {
        assertTrue(Robolectric.buildActivity(AutoFinishActivity.class).setup().get().isFinishing());
    }
}
