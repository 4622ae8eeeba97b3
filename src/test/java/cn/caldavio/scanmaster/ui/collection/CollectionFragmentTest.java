/*
 * Robolectric tests that open MainActivity on its collection tab and check the
 * RecyclerViewEmptySupport list against the database: the seeded rows in time order, a row
 * inserted through the repository showing first after a pause and resume, a tap starting
 * EditActivity, and left swipes deleting rows until the empty view shows. Before each test,
 * firstRun swaps both singletons by reflection, so every test starts from a fresh database and the
 * three seeded rows. Loads and deletes finish off the main thread, so the tests poll with await,
 * which advances the main looper between checks.
 */
package cn.caldavio.scanmaster.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.adapter.CollectionAdapter;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.database.DaoManager;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.ui.activity.EditActivity;
import cn.caldavio.scanmaster.ui.activity.MainActivity;
import cn.caldavio.scanmaster.ui.widget.recycle.RecyclerViewEmptySupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollectionFragmentTest {

    private ActivityController<MainActivity> controller;
    private RecyclerViewEmptySupport list;

    /**
     * Writes a static field by reflection; setAccessible lets this reach non-public fields, and
     * the null target works only because the field is static. getDeclaredField finds only fields
     * declared on that exact class, not inherited ones.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** DaoManager and the repository outlive a test: give each test a new database, as on a first run. */
    @Before
    public void firstRun() throws Exception {
        Constructor<DaoManager> constructor = DaoManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        // Built through the no-argument constructor, which setAccessible makes callable even if it
        // is not public.
        setStatic(DaoManager.class, "instance", constructor.newInstance());
        // Cleared so that no repository, or the cache it holds, carries over from an earlier test.
        setStatic(CachedCollectionRepository.class, "instance", null);
    }

    /**
     * Polls for about 10 s. Each pass runs the main-looper work due in the next 50 ms of the fake
     * clock, then checks the condition, then fails with "timed out" once the wall-clock deadline
     * passes. The 20 ms real sleep gives background threads time to finish database work. Because
     * the looper is idled before the first check, it runs at least once even when the condition is
     * already true.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private CollectionAdapter adapter() {
        return (CollectionAdapter) list.getAdapter();
    }

    /**
     * Reads the table through DaoManager rather than CachedCollectionRepository, so the tests see
     * what actually reached storage.
     */
    private List<Collection> rows() throws Exception {
        return DaoManager.getInstance().getDao(Collection.class).queryForAll();
    }

    /** The main screen on its collection tab, once the first load has reached the list. */
    private void open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("INTENT_TAB_KEY", 2);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        list = (RecyclerViewEmptySupport) controller.get().findViewById(R.id.rl_collection_main);
        // A fresh database seeds three rows, so three items means the first load has reached the
        // adapter.
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows that are not laid out, so only
     * positions bound on screen can be read here.
     */
    private String contentAt(int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tvItemContent)).getText().toString();
    }

    private void touch(int action, long down, float x, float y) {
        // Every event in a gesture passes the same down time, so the list treats them as one touch
        // sequence.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
        // Advances one frame (16 ms) so that callbacks triggered by the event run before the next
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Drags the first row from its right edge past the left edge of the list. */
    private void swipeFirstLeft() {
        View row = list.getChildAt(0);
        float y = row.getTop() + row.getHeight() / 2f;
        // Starts 5 px inside the right edge. With a width of 1080, x is 1075, and the final point
        // at 111 is 1075 − 1080 = −5, just past the left edge.
        float x = list.getWidth() - 5;
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, x, y);
        // Ten moves of one tenth of the width each (967, 859 … −5 for a width of 1080), so the row
        // is dragged steadily rather than jumping.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, down, x - i * list.getWidth() / 10f, y);
        }
        touch(MotionEvent.ACTION_UP, down, x - list.getWidth(), y);
        // Two seconds lets the swipe-out animation and the removal from the adapter finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void listsTheSeededCodesNewestFirst() throws Exception {
        open();
        assertEquals(new HashSet<>(Arrays.asList(
                        RuntimeEnvironment.getApplication().getString(R.string.collection_init_qr_and_url),
                        RuntimeEnvironment.getApplication().getString(R.string.collection_init_click_generate_qrcode),
                        RuntimeEnvironment.getApplication().getString(R.string.collection_init_try_left_slide))),
                new HashSet<>(Arrays.asList(contentAt(0), contentAt(1), contentAt(2))));
        // Starting at Long.MAX_VALUE lets the first row pass. Each following row's time must be no
        // greater than the one above it, which checks newest-first order.
        long previous = Long.MAX_VALUE;
        for (int i = 0; i < 3; i++) {
            long time = 0;
            // If two rows shared the same content, the last match would win; the seeded contents
            // are distinct.
            for (Collection row : rows()) if (row.getContent().equals(contentAt(i))) time = row.getTime();
            assertTrue(time <= previous);
            previous = time;
        }
        assertEquals(View.GONE, controller.get().findViewById(R.id.no_content_tv).getVisibility());
    }

    @Test
    public void aSavedCodeShowsFirstAfterAResume() throws Exception {
        open();
        int before = adapter().getItemCount();
        Collection saved = Collection.create("saved after start");
        // A time one minute ahead makes the row sort above the seeded rows, whenever they were
        // written.
        saved.setTime(System.currentTimeMillis() + 60000);
        // toBlocking().single() blocks until the insert has emitted its result, so the row is
        // stored before the reload.
        CachedCollectionRepository.getInstance().insert(saved).toBlocking().single();
        // The reload happens on resume, so the count grows by exactly one.
        controller.pause().resume();
        await(() -> adapter().getItemCount() == before + 1);
        assertEquals("saved after start", contentAt(0));
    }

    @Test
    public void aTapOpensTheEditorWithTheContent() throws Exception {
        open();
        String content = contentAt(1);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), started.getComponent().getClassName());
        // EditActivity receives the tapped row's text in the INTENT_STR extra.
        assertEquals(content, started.getStringExtra("INTENT_STR"));
    }

    @Test
    public void swipeDeletesFromListAndDatabaseUntilTheEmptyViewShows() throws Exception {
        open();
        View empty = controller.get().findViewById(R.id.no_content_tv);
        while (adapter().getItemCount() > 0) {
            int count = adapter().getItemCount();
            String content = contentAt(0);
            swipeFirstLeft();
            // The adapter drops the row as soon as the gesture ends. The database delete finishes
            // later, which is why the row count is polled next.
            assertEquals(count - 1, adapter().getItemCount());
            await(() -> {
                try {
                    return rows().size() == count - 1;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });
            // Checks that the swiped content is gone from storage; this relies on the row contents
            // being unique.
            for (Collection row : rows()) assertFalse(content.equals(row.getContent()));
            // The empty view appears only when the last row has been removed.
            assertEquals(count == 1 ? View.VISIBLE : View.GONE, empty.getVisibility());
        }
        assertEquals(View.GONE, list.getVisibility());
        // After a pause and resume, the reload from the database still finds nothing, so the
        // deleted seed rows do not come back.
        controller.pause().resume();
        await(() -> adapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
