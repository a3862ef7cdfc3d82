/*
 * Creates the local SQLite database container.db at version 1 with product, user, collect and
 * shopping tables through SQLiteOpenHelper.
 */
package com.selsadex.container.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {


    public DBHelper(Context context) {
        // The version passed here decides when SQLiteOpenHelper runs onUpgrade instead of
        // onCreate.
        super(context, "container.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper calls onCreate only when the database does not yet exist; "if not
        // exists" also keeps each statement from failing if a table is already there.
        sqLiteDatabase.execSQL("create table if not exists product(id integer primary key autoincrement,productName text,imgPath text,price float"
                + ",productType integer,pid integer,color integer,storage integer,carrieroperator integer)");
        sqLiteDatabase.execSQL("create table if not exists user(id integer primary key autoincrement,userName text,login boolean default false,uid integer)");
        sqLiteDatabase.execSQL("create table if not exists collect(id integer primary key autoincrement,pid integer,uid integer)");
        sqLiteDatabase.execSQL("create table if not exists shopping(id integer primary key autoincrement,pid integer,uid integer,sum integer)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
