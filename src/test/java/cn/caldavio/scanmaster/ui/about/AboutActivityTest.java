/*
 * Opens AboutActivity the way the settings screen does and inspects the items its MultiTypeAdapter
 * holds. Before the activity is built, the show-ad flag is written straight into ConstantConfig's
 * static merged config by reflection, so the list reflects it. With ads on there is no developer
 * entry. With ads off there is one developer entry, and tapping it opens BrowserActivity with the
 * developer's URL.
 */
package cn.caldavio.scanmaster.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.caldavio.scanmaster.config.ConstantConfig;
import cn.caldavio.scanmaster.ui.ActivityNavigator;
import cn.caldavio.scanmaster.ui.browser.BrowserActivity;
import cn.caldavio.scanmaster.ui.browser.BrowserConstants;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.support.about.Card;
import me.drakeet.support.about.Contributor;
import me.drakeet.support.about.License;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static void showAd(boolean show) throws Exception {
        // Reads the static merged JSON object itself, so the put below changes the config the app
        // reads.
        Field field = ConstantConfig.class.getDeclaredField("mergedConfig");
        field.setAccessible(true);
        ((JSONObject) field.get(null)).put(ConstantConfig.KEY_SHOW_AD, String.valueOf(show));
    }

    /**
     * Depth-first search that returns the first RecyclerView in the view tree.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Filters the adapter's items by class and keeps their order.
     */
    private static List<Object> itemsOf(Class<?> type, RecyclerView list) {
        List<Object> found = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) list.getAdapter()).getItems()) {
            if (type.isInstance(item)) found.add(item);
        }
        return found;
    }

    private RecyclerView openFromSettings() {
        // as the settings tab's about entry does, from its activity
        Activity settings = Robolectric.buildActivity(Activity.class).create().get();
        // The navigator starts the about screen from the given activity, and its recorded intent
        // is then used to build AboutActivity.
        ActivityNavigator.openAbout(settings);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // Idling lets posted work fill the list before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return list(activity.getWindow().getDecorView());
    }

    @Test
    public void listsIntroductionAndLicencesWithoutDeveloperWhileAdsShow() throws Exception {
        showAd(true);
        RecyclerView list = openFromSettings();
        assertEquals(1, itemsOf(Card.class, list).size());
        assertEquals(8, itemsOf(License.class, list).size());
        assertTrue(itemsOf(Contributor.class, list).isEmpty());
        // Adapter position 1 holds the introduction card, whose item view is a TextView.
        TextView card = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(card.getText().toString().startsWith("ScanMaster"));
    }

    @Test
    public void developerTapOpensBrowserFullscreenWhenAdsAreOff() throws Exception {
        showAd(false);
        RecyclerView list = openFromSettings();
        List<Object> developers = itemsOf(Contributor.class, list);
        assertEquals(1, developers.size());
        // The developer's adapter position is looked up in the item list, so the click lands on
        // that entry's own view holder.
        int position = ((MultiTypeAdapter) list.getAdapter()).getItems().indexOf(developers.get(0));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(((Contributor) developers.get(0)).url, started.getStringExtra(BrowserConstants.INTENT_URL));
        // Browser options travel as a bit set: the fullscreen bit must be set and the progress bar
        // bit clear.
        int flags = started.getIntExtra(BrowserConstants.INTENT_CONFIG_VALUE, 0);
        assertTrue((flags & BrowserConstants.FLAG_FULLSCREEN) != 0);
        assertFalse((flags & BrowserConstants.FLAG_SHOW_PROGRESS_BAR) != 0);
    }
}
