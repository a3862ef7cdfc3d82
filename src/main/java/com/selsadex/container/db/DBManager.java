/*
 * Declares fields for a database, a static instance and its helper.
 */
package com.selsadex.container.db;

import android.database.sqlite.SQLiteDatabase;

public class DBManager {
    private SQLiteDatabase db;
    private static DBManager singleton;
    private DBHelper helper;
}
