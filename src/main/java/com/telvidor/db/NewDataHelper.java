/*
 * Defines the news title table, an integer primary key plus a text title column, as an
 * SqliteHelper subclass; both lifecycle callbacks run the parent's version first.
 */
package com.telvidor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.telvidor.tool.SqliteHelper;

/**
 *  新闻数据库的配置
 */
public class NewDataHelper extends SqliteHelper {
	public final static String TB_NAME = "title_table";
	public static final String LOCATION = "title";
	public static final String ID = "_id";
	 
	public NewDataHelper(Context context, String name) {
		super(context, name);
	}
	public NewDataHelper(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		super.onCreate(db);
		// IF NOT EXISTS lets this run after the parent's setup without failing when the table is
		// already there.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TB_NAME 
				+ " ("+ ID + " INTEGER PRIMARY KEY," + LOCATION + " VARCHAR"+")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		super.onUpgrade(db, oldVersion, newVersion);
		 
	}

}
