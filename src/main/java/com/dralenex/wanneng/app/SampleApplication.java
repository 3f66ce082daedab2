/*
 * Runs once per process, before any screen. It keeps itself as a static instance, sets up the
 * preferences, replaces the default server address with the one in the resources, and opens
 * book.db. It also keeps a greenDAO session over book.db that the rest of the app reaches through
 * getDaoSession.
 */
package com.dralenex.wanneng.app;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.db.dao.BookDao;
import com.dralenex.wanneng.db.dao.ChapterDao;
import com.dralenex.wanneng.db.dao.DaoSession;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;

import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's Application: sets up the preferences, the server address and the database of
 * downloaded books before any screen starts.
 */
public class SampleApplication extends Application {
    private static final String DB_NAME = "book.db";
    private static SampleApplication instance;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtil.init(this);
        // Api.getDefault compares against this value, so any service built earlier with the
        // default address is rebuilt on its next use.
        ApiConstants.BASEURL = getString(R.string.exl_baseurl);
        initDatabase();
    }

    private void initDatabase() {
        // Version 1 is the only schema, so onCreate makes both tables and there is nothing to
        // upgrade.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(this, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                StandardDatabase database = new StandardDatabase(db);
                // False gives a plain CREATE TABLE. That is enough because onCreate runs only when
                // book.db is new and holds no tables yet.
                BookDao.createTable(database, false);
                ChapterDao.createTable(database, false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        };
        // getWritableDatabase opens book.db, or creates it and runs onCreate above. The Session
        // identity scope makes the session cache loaded entities by key, so reading the same key
        // twice gives the same object.
        daoSession = new DaoSession(new StandardDatabase(helper.getWritableDatabase()), IdentityScopeType.Session);
    }

    public static SampleApplication getInstance() {
        return instance;
    }

    public static DaoSession getDaoSession() {
        // Null until onCreate has run.
        return daoSession;
    }
}
