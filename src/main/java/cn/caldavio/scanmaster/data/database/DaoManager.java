/*
 * Creates one DatabaseHelper when the class loads and hands out ORMLite DAOs from it, turning
 * checked SQL errors into unchecked ones so callers need no throws clause. The application from
 * AppHolder must exist before first use.
 */
package cn.caldavio.scanmaster.data.database;

import cn.caldavio.scanmaster.util.AppHolder;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * @see com.j256.ormlite.dao.Dao
 */

public class DaoManager {

    static private DaoManager instance = new DaoManager();
    private DatabaseHelper databaseHelper;

    private Map<Class, Dao> daoCache = new HashMap<>();

    private DaoManager() {
        initHelper();
    }

    public static DaoManager getInstance() {
        return instance;
    }

    private void initHelper() {
        databaseHelper = new DatabaseHelper(AppHolder.getApplication());
    }

    public Dao getDao(Class cls) {
        Dao dao = daoCache.get(cls);
        if (dao == null) {
            synchronized (this) {
                if (dao == null) {
                    try {
                        dao = databaseHelper.getDao(cls);
                    } catch (SQLException e) {
                        // Wrapping the checked error keeps getDao's signature plain, which
                        // CachedCollectionRepository.getInstance relies on.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return dao;
    }
}
