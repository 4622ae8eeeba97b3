/*
 * Robolectric tests for the main screen's tab pager. The launch-select setting or the
 * INTENT_TAB_KEY extra chooses the start page, and clicking a tab view found by tag moves the
 * pager and the selection. As asserted, edit is page 0, scan page 1 and collection page 2.
 */
package cn.caldavio.scanmaster.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.caldavio.scanmaster.prefs.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchTabSettingPicksStartPageAndTabClickSwitchesByTag() {
        // Launch select 0 opens on the edit page.
        AppSettings.getInstance().setLaunchSelect(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertTrue(activity.mTabPageIndicator.findViewWithTag("edit").isSelected());

        activity.mTabPageIndicator.findViewWithTag("collection").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.mViewPager.getCurrentItem());
        assertTrue(activity.mTabPageIndicator.findViewWithTag("collection").isSelected());
        // fragmentCache keeps fragments by page index, and the collection fragment at 2 must be
        // visible once selected.
        assertTrue(activity.fragmentCache.get(2).isVisible());
    }

    @Test
    public void tabOutOfRangeFallsBackToScan() {
        // Tab 4 is beyond the three pages, and the activity falls back to page 1, the scan tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("INTENT_TAB_KEY", 4);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(1, activity.mViewPager.getCurrentItem());
        assertTrue(activity.mTabPageIndicator.findViewWithTag("scan").isSelected());
    }
}
