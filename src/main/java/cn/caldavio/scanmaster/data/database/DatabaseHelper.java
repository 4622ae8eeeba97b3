/*
 * Opens the SQLite database through ORMLite at schema version 1. On first creation it builds the
 * Collection table and seeds three hint entries. An upgrade to version 1 runs its migration inside
 * a transaction and logs any failure to Analytics instead of throwing.
 */
package cn.caldavio.scanmaster.data.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.caldavio.scanmaster.R;
import cn.caldavio.scanmaster.data.bean.Collection;
import cn.caldavio.scanmaster.util.CommonUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import tech.caldavio.analytics.Analytics;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "scanmaster", null, 1);
    }

    private void migrateFromVersion1(SQLiteDatabase database, ConnectionSource connectionSource) {
        // Nothing to migrate yet.
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // The table must exist before the DAO writes rows into it.
            TableUtils.createTable(connectionSource, Collection.class);
            // The DAO is typed with Long keys, the same key type the repositories use for ids.
            Dao<Collection, Long> dao = getDao(Collection.class);
            Collection qrAndUrl = new Collection();
            qrAndUrl.setContent(CommonUtils.getString(R.string.collection_init_qr_and_url));
            // Each seed reads the clock separately, so the seeds may share a timestamp or differ
            // by a few milliseconds.
            qrAndUrl.setTime(System.currentTimeMillis());

            Collection clickAndGenerate = new Collection();
            clickAndGenerate.setContent(CommonUtils.getString(R.string.collection_init_click_generate_qrcode));
            clickAndGenerate.setTime(System.currentTimeMillis());

            Collection tryLeftSlide = new Collection();
            tryLeftSlide.setContent(CommonUtils.getString(R.string.collection_init_try_left_slide));
            tryLeftSlide.setTime(System.currentTimeMillis());

            // Rows are inserted in this order; on a SQLException the remaining inserts are skipped
            // and control passes to the catch below.
            dao.create(qrAndUrl);
            dao.create(clickAndGenerate);
            dao.create(tryLeftSlide);
        } catch (SQLException e) {
            Analytics.INSTANCE.logException(e);
            // Thrown on, so the database is not marked created and the next open tries again.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Only a target of version 1 is handled; when oldVersion is 1 or below the migration step
        // runs, and that step does nothing.
        if (newVersion == 1) {
            try {
                database.beginTransaction();
                if (oldVersion <= 1)
                    migrateFromVersion1(database, connectionSource);
                database.setTransactionSuccessful();
                database.endTransaction();
            } catch (Throwable throwable) {
                Analytics.INSTANCE.logException(throwable);
            }
        }
    }
}
