/*
 * Runs the collection repository stack against a real database: CachedCollectionRepository over an
 * in-memory cache and a DAO from a fresh DatabaseHelper. The first read shows the table arrives
 * seeded with three entries. Insert, delete by id and delete all are then each checked by their
 * returned count and by the cache's size, which shows every write reaches the cache as well.
 */
package cn.caldavio.scanmaster.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.data.repository.impl.CacheCollectionRepository;
import cn.caldavio.scanmaster.data.repository.impl.CachedCollectionRepository;
import cn.caldavio.scanmaster.data.repository.impl.DatabaseCollectionRepository;
import cn.caldavio.scanmaster.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Maps collections to their content strings, so seeded entries can be matched against string
     * resources.
     */
    private static List<String> contents(List<Collection> collections) {
        List<String> contents = new ArrayList<>();
        for (Collection c : collections) {
            contents.add(c.getContent());
        }
        return contents;
    }

    @Test
    public void collectionTableIsSeededAndASaveIsReadBackNewestFirstWithTheCacheFollowing() throws Exception {
        // this test's own database file (DaoManager's helper lives as long as the class loader)
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        CacheCollectionRepository cache = new CacheCollectionRepository();
        CachedCollectionRepository repository = new CachedCollectionRepository(cache,
                new DatabaseCollectionRepository(helper.getDao(Collection.class)));
        List<List<Collection>> loads = new ArrayList<>();
        // The emissions are read right after subscribe returns, so they were delivered
        // synchronously; only the last one is checked.
        repository.getAll().subscribe(loads::add);
        List<String> seeded = contents(loads.get(loads.size() - 1));
        assertEquals(3, seeded.size());
        assertTrue(seeded.contains(CommonUtils.getString(R.string.collection_init_qr_and_url)));
        assertTrue(seeded.contains(CommonUtils.getString(R.string.collection_init_try_left_slide)));
        // The read also filled the cache with the three seeded rows.
        assertEquals(3, cache.getAll().toBlocking().single().size());

        Collection saved = Collection.create("t", "saved text");
        // A time one second ahead makes the saved entry newer than the seeded ones, so
        // newest-first order puts it at index 0.
        saved.setTime(System.currentTimeMillis() + 1000);
        // insert returns the number of rows written, here 1.
        assertEquals(Integer.valueOf(1), repository.insert(saved).toBlocking().single());
        assertEquals(4, cache.getAll().toBlocking().single().size());

        loads.clear();
        repository.getAll().subscribe(loads::add);
        List<Collection> all = loads.get(loads.size() - 1);
        assertEquals(4, all.size());
        assertEquals("saved text", all.get(0).getContent());
        assertEquals("t", all.get(0).getTitle());

        // each write through the repository reaches the cache too
        assertEquals(Integer.valueOf(1), repository.deleteById(saved.getId()).toBlocking().single());
        assertEquals(3, cache.getAll().toBlocking().single().size());
        // deleteAll returns 3: the seeded rows left once the saved entry is gone.
        assertEquals(Integer.valueOf(3), repository.deleteAll().toBlocking().single());
        assertTrue(cache.getAll().toBlocking().single().isEmpty());
        // Closes the helper this test opened.
        helper.close();
    }
}
