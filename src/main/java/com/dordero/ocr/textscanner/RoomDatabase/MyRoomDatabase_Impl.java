/*
 * Concrete Room database for the single table imgTable, supplying the open helper, invalidation
 * tracking, table clearing and DAO access that MyRoomDatabase declares. Room calls
 * createOpenHelper with its configuration; imgDao lazily builds one ImgDao shared by all callers.
 */
package com.dordero.ocr.textscanner.RoomDatabase;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import history.ImgDao;
import history.OpenHelperDelegate;

public final class MyRoomDatabase_Impl extends MyRoomDatabase {
    public volatile ImgDao _imgDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper passes the database's create, open and upgrade callbacks on to the
        // OpenHelperDelegate built here.
        RoomOpenHelper callback = new RoomOpenHelper(configuration,
                new OpenHelperDelegate(this, 1, 1), "d3f7a4f22c0197ebb702a60c5b93b34a", "d53b96e032df773de7c94cfb8e9a0f8d");
        Context context = configuration.context;
        // Throws a NullPointerException at once if the configuration has no context.
        Intrinsics.checkNotNullParameter(context, "context");
        String name = configuration.name;
        SupportSQLiteOpenHelper.Configuration config =
                new SupportSQLiteOpenHelper.Configuration(context, name, callback, false, false);
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(ImgDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only imgTable is tracked, so observers are notified of changes to that table alone, and
        // no shadow tables or views are mapped.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "imgTable");
    }

    @Override
    public List getAutoMigrations(Map autoMigrationSpecsMap) {
        return new ArrayList<>();
    }

    @Override
    public void clearAllTables() {
        performClear(false, "imgTable");
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public ImgDao imgDao() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check inside the lock stops two threads from each creating an ImgDao.
        if (_imgDao != null) {
            return _imgDao;
        } else {
            synchronized (this) {
                if(_imgDao == null) {
                    _imgDao = new ImgDao(this);
                }
                return _imgDao;
            }
        }
    }
}
