/*
 * Keeps one shared Room database for the whole process, built on the first getInstance call from
 * the application context so that no activity context is held; later calls return the same object.
 */
package com.dordero.ocr.textscanner.RoomDatabase;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import history.ImgDao;

public abstract class  MyRoomDatabase extends RoomDatabase {

    public static MyRoomDatabase instance;
    public abstract ImgDao imgDao();

    public static synchronized MyRoomDatabase getInstance(Context context) {
        if (instance == null) {
            RoomDatabase.Builder<MyRoomDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), MyRoomDatabase.class, "textscanner_db");
            // If the schema version changes in either direction and no migration covers it, Room
            // drops and recreates the tables, losing stored rows, instead of throwing.
            builder.fallbackToDestructiveMigration();
            builder.fallbackToDestructiveMigrationOnDowngrade();
            instance = builder.build();
        }
        return instance;
    }
}
