package com.telvidor.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's databases. It makes the "cord" table of opened cards that DBManager reads and
 * writes; DataBaseHelper and NewDataHelper add their own tables.
 */
public class SqliteHelper extends SQLiteOpenHelper {

    public static final int VERSION = 1;
    public static final String CORD_TABLE = "cord";

    public SqliteHelper(Context context, String name) {
        this(context, name, null, VERSION);
    }

    public SqliteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + CORD_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " cord_id VARCHAR, phone VARCHAR, sim VARCHAR, possport VARCHAR, state VARCHAR,"
                + " cstate VARCHAR, sex VARCHAR, first_name VARCHAR, last_name VARCHAR,"
                + " chinaphone VARCHAR, date VARCHAR)");
    }

    /** Keeps the rows; onCreate adds what a newer version lacks. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
