/*
 * Base for search-history tables with one TEXT column, history; each subclass supplies the table
 * name. Saving replaces any row with the same text, loading returns the strings in reverse cursor
 * order, and clearing deletes every row.
 */
package com.calvenor.diystore.common.sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主题：销售母版定制
 * 描述：处理搜索历史的表的抽象类
 */
public abstract class BaseSearchHistoryTable extends BaseTable {

	@Override
	void createTable(SQLiteDatabase db) {
		Map<String, String> columns = new HashMap<String, String>();
		columns.put("history", "TEXT");
		SQLiteFactory.createTable(db, getTableName(), columns);
	}

	@Override
	void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Tables created before schema version 2 are dropped and rebuilt, losing their stored
		// history.
		if (oldVersion <= 1) {
			SQLiteFactory.dropTable(db, getTableName());
			createTable(db);
		}
	}

	abstract String getTableName();
	
	public void saveHistory(String str) {
		try {
			JSONObject json = new JSONObject();
			json.put("history", str);
			saveRow(getTableName(), json, "history", str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<String> loadHistory() {
		try {
			Cursor cursor = SQLiteFactory.queryAll(database, getTableName());
			if (cursor != null && cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					List<String> hisList = new ArrayList<String>();
					while (true) {
						String history = cursor.getString(cursor.getColumnIndex("history"));
						// Inserting at index 0 reverses cursor order, so rows A, B, C become [C,
						// B, A].
						hisList.add(0, history);
						if (cursor.isLast())
							break;
						cursor.moveToNext();
					}
					return hisList;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty table, a null cursor or an exception all give null, not an empty list.
		return null;
	}
	
	public void clearHistory() {
		SQLiteFactory.clearTable(database, getTableName());
	}

}
