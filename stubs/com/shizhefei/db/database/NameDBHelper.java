// Small working replacement for the shizhefei DB ORM: an SQLite helper for a named database file.
// Tables are made by DBExecutor when a class is first used, so onCreate has nothing to do.
package com.shizhefei.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NameDBHelper extends SQLiteOpenHelper {
    private final Context context;
    private final String name;

    public NameDBHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
        this.name = name;
    }

    public String getDatabasePath() {
        return context.getDatabasePath(name).getPath();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
