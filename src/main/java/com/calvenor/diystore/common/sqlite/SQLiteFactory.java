/*
 * Static helpers that build raw SQL for creating, dropping and clearing tables, and that wrap
 * SQLiteDatabase insert, delete and query calls. Rows are written from JSONObjects converted to
 * ContentValues. replaceRow keeps one row per key value by deleting any match before inserting.
 */
package com.calvenor.diystore.common.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 主题：销售母版定制
 * 描述：操作SQLLite的工厂方法，这个类主要用于数据的加减改查
 */
public class SQLiteFactory {

	public static void createTable(SQLiteDatabase db, String tableName,
			Map<String, String> columns) {
		Set<String> keySet = columns.keySet();
		Iterator<String> it = keySet.iterator();
		String infos = "";
		while (it.hasNext()) {
			String key = it.next();
			// With {history: TEXT} this builds "history TEXT"; pairs are joined by ", " in HashMap
			// iteration order.
			infos += key + " " + columns.get(key);
			if (it.hasNext()) {
				infos += ", ";
			}
		}

		// Yields, for example, "create table SearchStoreHistory (history TEXT)".
		db.execSQL("create table " + tableName + " (" + infos + ")");
	}

	public static void dropTable(SQLiteDatabase db, String tableName) {
		db.execSQL("drop table if exists " + tableName);
	}

	public static long insert(SQLiteDatabase db, String tableName,
			ContentValues values) {
		return db.insert(tableName, null, values);
	}

	public static void replaceRow(SQLiteDatabase db, String tableName,
			ContentValues values, String keyColumn, String keyValue) {
		Cursor cursor = queryByColumn(db, tableName, keyColumn, keyValue);
		// A null cursor from a failed query is treated like no match, and the row is simply
		// inserted.
		if (null == cursor || cursor.getCount() == 0) {
			insert(db, tableName, values);
		} else {
			// Deleting then inserting produces a new row rather than an update of the old one.
			deleteRow(db, tableName, keyColumn, keyValue);
			insert(db, tableName, values);
		}
		if (null != cursor) {
			cursor.close();
		}
	}

	public static void deleteRows(SQLiteDatabase db, String tableName,
			String keyColumn, String[] keys) {
		db.delete(tableName, keyColumn + "=?", keys);
	}

	public static void deleteRow(SQLiteDatabase db, String tableName,
			String keyColumn, String key) {
		deleteRows(db, tableName, keyColumn, new String[] { key });
	}

	public static void clearTable(SQLiteDatabase db, String tableName) {
		db.execSQL("delete from " + tableName);
	}

	public static Cursor queryRows(SQLiteDatabase db, String tableName,
			String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		Cursor cursor = null;
		try {
			if (null != selection)
				selection += "=?";

			cursor = db.query(tableName, columns, selection, selectionArgs,
					groupBy, having, orderBy);
		} catch (Exception e) {
			// Query errors are printed and null is returned, so callers must check for null.
			e.printStackTrace();
		}
		return cursor;
	}

	public static Cursor queryRows(SQLiteDatabase db, String tableName,
			String[] columns, String selection, String[] selectionArgs) {
		return queryRows(db, tableName, columns, selection, selectionArgs, null,
				null, null);
	}

	public static Cursor queryByColumn(SQLiteDatabase db, String tableName,
			String keyColumn, String keyValue) {
		return queryRows(db, tableName, null, keyColumn,
				new String[] { keyValue });
	}

	public static Cursor queryAll(SQLiteDatabase db, String tableName) {
		return queryRows(db, tableName, null, null, null);
	}

	public static ContentValues toContentValues(JSONObject json) {
		ContentValues values = new ContentValues();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// optString stores every value as a string, so numbers and booleans land as text.
			values.put(key, json.optString(key));
		}
		return values;
	}

}
