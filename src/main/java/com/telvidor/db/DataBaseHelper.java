/*
 * Defines the app's local SQLite schema as static table and column names and creates it when the
 * database is first built. onCreate adds six tables (city, tab, tab_show, two search-history
 * tables and read_history) only where they are missing, and seeds city with one row when it is
 * empty. onUpgrade drops only read_history and reruns onCreate, so the other tables and their rows
 * survive a version change while read_history comes back empty. DataBaseManager repeats these
 * names when it reads and writes the tables.
 */
package com.telvidor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telvidor.tool.SqliteHelper;

public class DataBaseHelper extends SqliteHelper {

	public static String CITY_TABLE = "city";
	public static String CITY_NAME = "city_name";
	public static String TAB_NAME = "tab_name";
	public static String TAB_TABLE = "tab";
	public static String SHOW_TAB = "tab_show";
	public static String SEARCH_HISTORY = "search_history";//咨询搜索历史表
	public static String AITAO_SEARCH_TABLE = "aitao_search_history";//爱淘搜索历史表
	public static String READ_HISTORY = "read_history";
	public static String READ_NEWS_ID = "read_news_id";
	public static String READ_NEWS_URL = "read_news_url";
	public static String READ_NEWS_TITLE = "read_news_title";
	public static String READ_NEWS_CONTENT = "read_news_content";
	public static String HISTORY_CONTENT = "search_content";
	public static String ID = "_id";
	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	public DataBaseHelper(Context context, String name){
		super(context, name);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + CITY_TABLE + " (" + ID
				+ " INTEGER PRIMARY KEY," + CITY_NAME + " VARCHAR)");
		// Seeding depends on the row count rather than on the create statement, so when onUpgrade
		// calls onCreate again on a database whose city table already has rows, no second default
		// row is added.
		if (DatabaseUtils.queryNumEntries(db, CITY_TABLE) == 0) {
			ContentValues values = new ContentValues();
			values.put(CITY_NAME, "马德里");
			db.insert(CITY_TABLE, null, values);
		}
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TAB_TABLE + " (" + ID
				+ " INTEGER PRIMARY KEY," + TAB_NAME + " VARCHAR)");
		// tab_show uses the same tab_name column as tab, so the manager can match names between
		// the two tables with a plain equality query.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SHOW_TAB + " (" + ID
				+ " INTEGER PRIMARY KEY," + TAB_NAME + " VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + SEARCH_HISTORY + " (" + ID
				+ " INTEGER PRIMARY KEY," + HISTORY_CONTENT + " VARCHAR)");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + AITAO_SEARCH_TABLE + " (" + ID
				+ " INTEGER PRIMARY KEY," + HISTORY_CONTENT + " VARCHAR)");
		// Each read-history row pairs a numeric news id with the item serialized as text in
		// read_news_content.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + READ_HISTORY + " (" + ID
				+ " INTEGER PRIMARY KEY," + READ_NEWS_ID + " INTEGER," + READ_NEWS_CONTENT + " VARCHAR)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only this table is dropped; every other create in onCreate is IF NOT EXISTS, so those
		// tables and their rows are kept.
		db.execSQL("DROP TABLE IF EXISTS " + READ_HISTORY);
		onCreate(db);
		Log.e("==数据库==", "==数据库更新了==");
	}
}
