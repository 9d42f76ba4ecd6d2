package com.dordero.ocr.textscanner.RoomDatabase;

import b1.RoomDatabase;

import e.o_2;

import i4.a_2;

import l6.ImgDao;

public abstract class  MyRoomDatabase extends RoomDatabase {

    public static MyRoomDatabase instance;
    public abstract ImgDao imgDao();

    /**
     * Synchronized so that concurrent first calls build only one database; the application context
     * keeps the singleton from holding the caller's shorter-lived context.
     */
    public static synchronized MyRoomDatabase getInstance(o_2 context) {
        if (instance == null) {
            RoomDatabase.Builder builder = a_2.d(context.getApplicationContext(), MyRoomDatabase.class, "textscanner_db");
            builder.l = false;
            builder.m = true;
            instance = (MyRoomDatabase) builder.build();
        }
        return instance;
    }
}
