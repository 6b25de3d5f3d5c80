/*
 * Process-wide store for the chosen city, the news tab lists, two search histories capped at ten
 * entries and a read history capped at fifty. Every public method is synchronized on the single
 * instance, opens the writable database into the shared db field, works mostly inside one
 * transaction and closes the database before returning, so calls run one at a time and no
 * connection stays open between them. In most methods an exception lands in an empty catch, which
 * skips setTransactionSuccessful, so endTransaction rolls the work back and the caller sees a
 * normal return. Read-history methods instead show the exception message as a toast.
 */
package com.telvidor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvidor.application.EvveNiaApplication;
import com.telvidor.bean.AuditNewsBenn;
import com.telvidor.bean.NewsInfo;
import com.telvidor.bean.NewsTypeInfo;
import com.telvidor.manager.ToastManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataBaseManager {
	/**
	 * Built once in the constructor; each method reopens its database through it rather than
	 * holding a long-lived handle.
	 */
	private final DataBaseHelper mHelper;
	/**
	 * Overwritten at the start of every method and closed at its end, so it is only meaningful
	 * inside one synchronized call.
	 */
	private SQLiteDatabase db;
	public static String CITY_TABLE = "city";
	public static String CITY_NAME = "city_name";
	public static String TAB_TABLE = "tab";//手机地址栏目表
	public static String SEARCH_HISTORY = "search_history";//咨询搜索历史表
	public static String AITAO_SEARCH_TABLE = "aitao_search_history";//爱淘搜索历史表
	public static String TAB_NAME = "tab_name";
	public static String SHOW_TAB = "tab_show";
	public static String READ_HISTORY = "read_history";
	public static String READ_NEWS_ID = "read_news_id";
	public static String READ_NEWS_URL = "read_news_url";
	public static String READ_NEWS_TITLE = "read_news_title";
	public static String READ_NEWS_CONTENT = "read_news_content";
	public static String HISTORY_CONTENT = "search_content";
	public static String ID = "_id";
	public static String TAB_IS_SHOW = "is_show_tab";
	public static String DATABASE_NAME = "telvidor";
	private String[] strColums;
	/**
	 * Built when the class loads, so EvveNiaApplication.mContext must already be set before
	 * anything touches DataBaseManager.
	 */
	private static DataBaseManager manager = new DataBaseManager();

	public static DataBaseManager getInstance() {
		return manager;
	}

	/**
	 * Only builds the helper; the database file is opened later, by the first method that calls
	 * getWritableDatabase.
	 */
	private DataBaseManager() {
		mHelper = new DataBaseHelper(EvveNiaApplication.mContext,DATABASE_NAME);
	}
	/**
	 * Deletes every city row before inserting, so after this call the table holds exactly one row:
	 * the given name.
	 */
	public synchronized void updateCityName(String cityName){
		Boolean ishavacity = false;
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		String[] columns = new String[]{CITY_NAME};
		db.delete(CITY_TABLE, null, null);
		ContentValues values =  new ContentValues();
		values.put(CITY_NAME, cityName);
		db.insert(CITY_TABLE, null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Reads the first row of the city table, or returns null when the table is empty.
	 */
	public synchronized String getCityName(){
		db = mHelper.getWritableDatabase();
		String[] columns = new String[]{CITY_NAME};
		String city = null;
		Cursor cursor = db.query(CITY_TABLE, columns, null, null, null, null, null);
		if(cursor.getCount()!=0){
			cursor.moveToFirst();
			city = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return city;
	}

	/**
	 * Replaces tab with the type names from the list, then reconciles tab_show. Default-flagged
	 * entries are added to tab_show only if it had no rows. Afterwards any tab_show name no longer
	 * in tab is removed. Example: list [A default, B, C default] with tab_show empty gives tab
	 * A,B,C and tab_show A,C; with tab_show holding X and B, tab becomes A,B,C and tab_show keeps
	 * only B.
	 */
	public synchronized void updateNewsTab(List<NewsTypeInfo> TabName) {
		TabName.indexOf("头条");
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.delete(TAB_TABLE, null, null);
			// Queried before the loop, so its count reflects tab_show as it stood before this
			// update inserts any defaults.
			Cursor Showcursor = db.query(SHOW_TAB, null, null, null, null,
					null, null);
			for (int index = 0; index < TabName.size(); index++) {
				ContentValues values = new ContentValues();
				values.put(TAB_NAME, TabName.get(index).getType_name() );
				db.insert(TAB_TABLE, null, values);
				if (TabName.get(index).is_default()) {
					if (Showcursor.getCount() <= 0) {
						// Skips a name already present in tab_show, so a default name repeated in
						// the list is stored only once.
						Cursor cursor = db.query(SHOW_TAB, null,
								TAB_NAME + "=?", new String[] { TabName.get(index)
										.getType_name() }, null, null, null);
						if (cursor.getCount() <= 0) {
							values = new ContentValues();
							values.put(DataBaseManager.TAB_NAME, TabName.get(index)
									.getType_name());
							db.insert(DataBaseManager.SHOW_TAB, null, values);
						}
						cursor.close();
					}
				}
			}
			Showcursor.close();
			String[] col = {TAB_NAME};
			Cursor cursor = db.query(DataBaseManager.SHOW_TAB, col, null, null,
					null, null, null);
			// Pruning pass: each shown name is looked up in the freshly rebuilt tab table and
			// deleted from tab_show when absent.
			while (cursor.moveToNext()) {
				Cursor lookup = db.query(DataBaseManager.TAB_TABLE, null,
						DataBaseManager.TAB_NAME + "=?",
						new String[] { cursor.getString(0) }, null, null, null,
						null);
				int lookupCount = lookup.getCount();
				lookup.close();
				if (lookupCount <= 0) {
					db.delete(DataBaseManager.SHOW_TAB, "tab_name=?",
							new String[] { cursor.getString(0) });
				}
			}
			cursor.close();
			db.setTransactionSuccessful();
		}catch (Exception e) {
		}finally{
			db.endTransaction();
		}
		db.close();

	}

	/**
	 * Returns the shown tab names in query order; an empty table gives an empty list, not null.
	 */
	public synchronized List<String> getShowTab(){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		List<String> TabS = new ArrayList<String>();
		try{
			Cursor cursor = db.query(SHOW_TAB, new String[]{"tab_name"}, null, null, null, null, null);
			while(cursor.moveToNext()){
				String s = cursor.getString(0);
				TabS.add(cursor.getString(0));
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
			db.close();
		}

		return TabS;
	}

	/**
	 * Returns names in tab that are absent from tab_show, checked with one lookup per name.
	 * Example: tab A,B,C and tab_show B gives [A, C].
	 */
	public synchronized List<String> getAllTab(){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		List<String> TabS = new ArrayList<String>();
		try{
			Cursor cursor = db.query(TAB_TABLE, new String[]{"tab_name"}, null, null, null, null, null);
			while(cursor.moveToNext()){
				String str = cursor.getString(0);
				Cursor c = db.query(SHOW_TAB, null, "tab_name = ?", new String[]{str}, null, null, null);
				int count = c.getCount();
				c.close();
				if(count<=0){
					TabS.add(str);
				}			
			}
			cursor.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
			db.close();
		}

		return TabS;
	}
	/**
	 * Adds or removes one name in tab_show. Adding does not check for an existing row, so adding
	 * the same name twice stores it twice.
	 */
	public synchronized void updateShowTab(String TabName,boolean isShow){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			if(isShow){
				ContentValues values = new ContentValues();
				values.put(TAB_NAME, TabName);
				db.insert(SHOW_TAB, null, values);
			}else{
				db.delete(SHOW_TAB,TAB_NAME +" =?", new String[]{TabName});
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
			db.close();
		}
		db.close();
	}

	/**
	 * Replaces all of tab_show with the given names, inserted in list order; an empty list leaves
	 * tab_show empty.
	 */
	public synchronized void updateALLShowTab(List<String> TabS){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		db.delete(SHOW_TAB, null, null);
		try{
			for(int i=0;i<TabS.size();i++){
				ContentValues values = new ContentValues();
				values.put(TAB_NAME, TabS.get(i));
				db.insert(SHOW_TAB, null, values);
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
			db.close();
		}
		db.close();
	}

	/**
	 * Returns the stored search strings in query order, or null rather than an empty list when
	 * there are none.
	 */
	public synchronized List<String> getAllSearchHistory(){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		String[] search = new String[]{HISTORY_CONTENT};
		List<String> ss = new ArrayList<String>();
		try{
			Cursor cursor = db.query(SEARCH_HISTORY, search, null, null, null, null, null);
			while(cursor.moveToNext()){
				ss.add(cursor.getString(0));
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
		if(ss.size()!=0){
			return ss;
		}else{
			return null;
		}
	}

	/**
	 * Same as getAllSearchHistory, but for the second search-history table; also returns null when
	 * it is empty.
	 */
	public synchronized List<String> getAitaoSearchHistory(){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		String[] search = new String[]{HISTORY_CONTENT};
		List<String> ss = new ArrayList<String>();
		try{
			Cursor cursor = db.query(AITAO_SEARCH_TABLE, search, null, null, null, null, null);
			while(cursor.moveToNext()){
				ss.add(cursor.getString(0));
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
		if(ss.size()!=0){
			return ss;
		}else{
			return null;
		}
	}


	/**
	 * Records a search in the second history table. A repeated entry is deleted and inserted
	 * again, so it becomes the newest row. Below ten rows a new entry is simply appended. At ten
	 * or more rows, the content of the cursor's first row is deleted first. Example: entries a..j
	 * plus k gives b..k; entries a..j plus c gives a,b,d..j,c.
	 */
	public synchronized void insertAitaoSearchContent(String content){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		ContentValues values;
		String[] search = new String[]{ID,HISTORY_CONTENT};
		try{
			Cursor cursor = db.query(AITAO_SEARCH_TABLE, search, null, null, null, null, null);
			Cursor c;
			if(cursor.getCount()<10){
				c = db.query(AITAO_SEARCH_TABLE, null, HISTORY_CONTENT +"=?", new String[]{content}, null, null, null);
				if(c.getCount()!=0){
					db.delete(AITAO_SEARCH_TABLE, HISTORY_CONTENT +"=?", new String[]{content});
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(AITAO_SEARCH_TABLE, null, values);
				}else{
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(AITAO_SEARCH_TABLE, null, values);
				}
			}else{
				c = db.query(AITAO_SEARCH_TABLE, null, HISTORY_CONTENT +"=?", new String[]{content}, null, null, null);
				if(c.getCount()!=0){//当前页面中存在当前元素
					db.delete(AITAO_SEARCH_TABLE, HISTORY_CONTENT +"=?", new String[]{content});
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(AITAO_SEARCH_TABLE, null, values);
				}else{
					// Index 1 of the cursor is the content column, because the query asked for ID
					// then HISTORY_CONTENT.
					cursor.moveToFirst();
					db.delete(AITAO_SEARCH_TABLE, HISTORY_CONTENT + "=?", new String[]{cursor.getString(1)});
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(AITAO_SEARCH_TABLE, null, values);
				}
			}
			c.close();
			cursor.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Same ten-entry rule as insertAitaoSearchContent, applied to the search_history table.
	 */
	public synchronized void insertSearchContent(String content){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		ContentValues values;
		String[] search = new String[]{ID,HISTORY_CONTENT};
		try{
			Cursor cursor = db.query(SEARCH_HISTORY, search, null, null, null, null, null);
			Cursor c;
			if(cursor.getCount()<10){
				c = db.query(SEARCH_HISTORY, null, HISTORY_CONTENT +"=?", new String[]{content}, null, null, null);
				if(c.getCount()!=0){
					db.delete(SEARCH_HISTORY, HISTORY_CONTENT +"=?", new String[]{content});
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(SEARCH_HISTORY, null, values);
				}else{
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(SEARCH_HISTORY, null, values);
				}
			}else{
				c = db.query(SEARCH_HISTORY, null, HISTORY_CONTENT +"=?", new String[]{content}, null, null, null);
				if(c.getCount()!=0){//当前页面中存在当前元素
					db.delete(SEARCH_HISTORY, HISTORY_CONTENT +"=?", new String[]{content});
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(SEARCH_HISTORY, null, values);
				}else{
					cursor.moveToFirst();
					db.delete(SEARCH_HISTORY, HISTORY_CONTENT + "=?", new String[]{cursor.getString(1)});
					values = new ContentValues();
					values.put(HISTORY_CONTENT, content);
					db.insert(SEARCH_HISTORY, null, values);
				}
			}
			c.close();
			cursor.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Empties the second search-history table; afterwards getAitaoSearchHistory returns null.
	 */
	public synchronized void clearAitaoSearchHistory(){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.delete(AITAO_SEARCH_TABLE, null, null);
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Empties search_history; afterwards getAllSearchHistory returns null.
	 */
	public synchronized void clearSearchHistory(){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.delete(SEARCH_HISTORY, null, null);
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
	}
	/**
	 * Inserts a row only when no row has this news id, so reopening an item does not duplicate it.
	 * It then trims the table to fifty rows.
	 */
	public synchronized void insertReadHistory(String newsId, String newsTitle, String newsUrl){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		Cursor cursor;
		try{
			cursor = db.query(READ_HISTORY, null, READ_NEWS_ID +"=?", new String[]{newsId}, null, null, null);
			if(cursor.getCount()==0){
				ContentValues values = new ContentValues();
				values.put(READ_NEWS_ID, newsId);
				values.put(READ_NEWS_TITLE, newsTitle);
				values.put(READ_NEWS_URL, newsUrl);
				db.insert(READ_HISTORY, null, values);
			}
			/**
			 * 保证本地只能记录50条数据信息
			 */
			cursor.close();
			// Trim: with N rows above fifty, rows at cursor positions 0 to N-51 are deleted by
			// _id. Example: 53 rows deletes positions 0, 1 and 2, leaving the last fifty the query
			// returns.
			cursor = db.query(READ_HISTORY, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 50) {
				while(cursor.moveToNext()){
					if (cursor.getPosition() < cursor.getCount()-50) {
						db.delete(DataBaseManager.READ_HISTORY, DataBaseManager.ID +"=?", new String[]{""+cursor.getInt(0)});
					}
				}
			}
			cursor.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
			ToastManager.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
		}finally{
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Stores the whole entity as Gson JSON keyed by its id. The duplicate check and fifty-row trim
	 * work as in the first overload.
	 */
	public synchronized void insertReadHistory(NewsInfo entity){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		Cursor cursor;
		try{
			cursor = db.query(READ_HISTORY, null, READ_NEWS_ID +"=?", new String[]{""+entity.getId()}, null, null, null);
			if(cursor.getCount()==0){
				String news = new Gson().toJson(entity);
				ContentValues values = new ContentValues();
				values.put(READ_NEWS_ID, entity.getId());
				values.put(READ_NEWS_CONTENT, news);
				db.insert(READ_HISTORY, null, values);
			}
			/**
			 * 保证本地只能记录50条数据信息
			 */
			cursor.close();
			cursor = db.query(READ_HISTORY, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 50) {
				while(cursor.moveToNext()){
					if (cursor.getPosition() < cursor.getCount()-50) {
						db.delete(DataBaseManager.READ_HISTORY, DataBaseManager.ID +"=?", new String[]{""+cursor.getInt(0)});
					}
				}
			}
			cursor.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
			ToastManager.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
		}finally{
			db.endTransaction();
		}
		db.close();
	}

	/**
	 * Also stored as JSON. getReadHistory parses every row as NewsInfo, so this bean's JSON is
	 * read back through NewsInfo's fields.
	 */
	public synchronized void insertReadHistory(AuditNewsBenn.DataBean entity){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		Cursor cursor;
		try{
			cursor = db.query(READ_HISTORY, null, READ_NEWS_ID +"=?", new String[]{""+entity.getId()}, null, null, null);
			if(cursor.getCount()==0){
				String news = new Gson().toJson(entity);
				ContentValues values = new ContentValues();
				values.put(READ_NEWS_ID, Integer.valueOf(entity.getId()));
				values.put(READ_NEWS_CONTENT, news);
				db.insert(READ_HISTORY, null, values);
			}
			/**
			 * 保证本地只能记录50条数据信息
			 */
			cursor.close();
			cursor = db.query(READ_HISTORY, null, null, null, null, null, null);
			if (cursor != null && cursor.getCount() > 50) {
				while(cursor.moveToNext()){
					if (cursor.getPosition() < cursor.getCount()-50) {
						db.delete(DataBaseManager.READ_HISTORY, DataBaseManager.ID +"=?", new String[]{""+cursor.getInt(0)});
					}
				}
			}
			cursor.close();
			db.setTransactionSuccessful();
		}catch(Exception e){
			ToastManager.getInstance().show(e.getMessage(), Toast.LENGTH_SHORT);
		}finally{
			db.endTransaction();
		}
		db.close();
	}
	/**
	 * Parses each row's JSON into a NewsInfo and skips rows that yield null. Returns null when
	 * nothing parses. Otherwise the list is reversed, so the row the query returned last comes
	 * first.
	 */
	public synchronized List<NewsInfo> getReadHistory(){
		Gson gson = new Gson();
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		List<NewsInfo> newsinfos = new ArrayList<NewsInfo>();
		String[] colums = new String[]{READ_NEWS_ID,READ_NEWS_CONTENT};
		try{
			Cursor cursor = db.query(READ_HISTORY, colums, null, null, null, null, null);
			NewsInfo newsinfo;
			while(cursor.moveToNext()){
				String temp = cursor.getString(1);
				newsinfo = gson.fromJson(temp, NewsInfo.class);
				if(newsinfo != null){
					newsinfos.add(newsinfo);
				}
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
		if(newsinfos.size()==0){
			return null;
		}
		Collections.reverse(newsinfos);
		return newsinfos;
	}
	/**
	 * Deletes every read-history row; afterwards getReadHistory returns null.
	 */
	public synchronized void clearReadHistory(){
		db = mHelper.getWritableDatabase();
		db.beginTransaction();
		try{
			db.delete(READ_HISTORY, null, null);
			db.setTransactionSuccessful();
		}catch(Exception e){
		}finally{
			db.endTransaction();
		}
		db.close();
	}
}
