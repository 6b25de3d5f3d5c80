/*
 * Keeps phone-keyed records in the "cord" table of a local SQLite database opened through
 * SqliteHelper on "OpenCord.db". The constructor opens one writable connection in db, and every
 * method shares it until close() is called. Records are added with insert, changed or removed by
 * matching phone, checked for existence by phone, read back as LocalRecordItem objects, and their
 * cord_id values are listed newest-_id-first as a JSON array.
 */
package com.telvidor.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telvidor.bean.LocalRecordItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class DBManager {
    SqliteHelper helper;
    private SQLiteDatabase db;

    public DBManager(Context context) {
        // The connection is opened once here and reused by all methods, so each DBManager holds an
        // open database until close() is called.
        helper = new SqliteHelper(context, "OpenCord.db");
        db = helper.getWritableDatabase();
    }

    /**
     * add info
     *
     * @param cord_id
     * @param phone
     * @param state
     * @param date
     */
    public void insert(String cord_id, String phone, String telesim, String countrycode, String state, String cstate, String sex, String first_name, String last_name, String chinaphone, String date) {
        // The telesim argument goes to the "sim" column and countrycode to "possport". insert
        // itself does not look for an existing row with the same phone, so any duplicate check has
        // to happen before this call.
        ContentValues cv = new ContentValues();
        cv.put("cord_id", cord_id);
        cv.put("phone", phone);
        cv.put("sim", telesim);
        cv.put("possport", countrycode);
        cv.put("state", state);
        cv.put("cstate", cstate);
        cv.put("sex", sex);
        cv.put("first_name", first_name);
        cv.put("last_name", last_name);
        cv.put("chinaphone", chinaphone);
        cv.put("date", date);
        db.insert("cord", null, cv);
        Tool.Log("数据库插入数据成功");
    }

    /**
     * update info by phone
     */
    public void update(String cord_id, String phone, String telesim, String countrycode, String state, String cstate, String sex, String first_name, String last_name, String chinaphone, String date) {
        // Phone is only the match key and is not written. Every row whose phone equals the
        // argument gets all the new values, and if no row matches, nothing changes.
        String[] args = {phone};
        ContentValues cv = new ContentValues();
        cv.put("cord_id", cord_id);
        cv.put("sim", telesim);
        cv.put("possport", countrycode);
        cv.put("state", state);
        cv.put("cstate", cstate);
        cv.put("sex", sex);
        cv.put("first_name", first_name);
        cv.put("last_name", last_name);
        cv.put("chinaphone", chinaphone);
        cv.put("date", date);
        db.update("cord", cv, "phone = ?", args);
    }

    public void delete(String phone) {
        String[] args = {phone};
        db.delete("cord", "phone = ?", args);
    }

    public boolean select(String phone) {
        // phone is bound as an argument; a null phone matches no row
        Cursor cursor = phone == null
                ? db.rawQuery("SELECT * FROM cord  WHERE phone = NULL", null)
                : db.rawQuery("SELECT * FROM cord  WHERE phone = ?", new String[]{phone});
        // The loop walks the whole cursor only to learn whether it holds a row, so found is true
        // for one or more matches and false for none.
        boolean found = false;
        while (cursor.moveToNext()) {
            found = true;
        }
        cursor.close();
        Tool.Log("验证存在结果:" + found + "/" + cursor);
        return found;
    }

    public List<LocalRecordItem> selectallone(String phone) {
        List<LocalRecordItem> list = new ArrayList<LocalRecordItem>();
        // phone is bound as an argument; a null phone matches no row
        Cursor cursor = phone == null
                ? db.rawQuery("SELECT * FROM cord  WHERE phone = NULL", null)
                : db.rawQuery("SELECT * FROM cord  WHERE phone = ?", new String[]{phone});
        while (cursor.moveToNext()) {
            // Columns are looked up by name on each row. The row's cord_id is not read, so the
            // returned items carry no cord_id.
            String phone2 = cursor.getString(cursor.getColumnIndex("phone"));
            String telsem = cursor.getString(cursor.getColumnIndex("sim"));
            String possport = cursor.getString(cursor.getColumnIndex("possport"));
            String state = cursor.getString(cursor.getColumnIndex("state"));
            String cstate = cursor.getString(cursor.getColumnIndex("cstate"));
            String sex = cursor.getString(cursor.getColumnIndex("sex"));
            String first_name = cursor.getString(cursor.getColumnIndex("first_name"));
            String last_name = cursor.getString(cursor.getColumnIndex("last_name"));
            String china = cursor.getString(cursor.getColumnIndex("chinaphone"));
            String date = cursor.getString(cursor.getColumnIndex("date"));
            // The constructor takes its arguments in a different order from the column reads:
            // phone, sim, possport, first_name, last_name, chinaphone, sex, state, cstate, date.
            LocalRecordItem xm = new LocalRecordItem(phone2, telsem, possport, first_name, last_name, china, sex, state, cstate, date);
            list.add(xm);
        }
        cursor.close();
        return list;
    }

    public JSONArray selectallid() {
        JSONArray jsonArray = new JSONArray();
        // Rows come back with the highest _id first, so the array keeps that order, and an empty
        // table gives an empty array.
        Cursor cursor = db.rawQuery("SELECT * FROM cord ORDER BY _id DESC", null);
        while (cursor.moveToNext()) {
            String cord_id = cursor.getString(cursor.getColumnIndex("cord_id"));
            jsonArray.put(cord_id);
        }
        cursor.close();
        return jsonArray;
    }

    /**
     * close database
     */
    public void close() {
        db.close();
    }
}
