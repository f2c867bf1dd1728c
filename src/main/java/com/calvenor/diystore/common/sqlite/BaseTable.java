/*
 * Base for table classes that holds the shared writable database and declares the schema create
 * and upgrade hooks.
 */
package com.calvenor.diystore.common.sqlite;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

/**
 * 主题：销售母版定制
 * 描述：SQLLite的table的抽象类
 */
public abstract class BaseTable  {
	/**
	 * Fetched when each table object is constructed, so DbServer.init must have run first.
	 */
	SQLiteDatabase database = DbServer.getInstance().getWritableDatabase();

	abstract void createTable(SQLiteDatabase db);

	abstract void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion);
	
	protected void saveRow(String tableName, JSONObject json, String keyColumn, String keyValue) {
		ContentValues values = SQLiteFactory.toContentValues(json);
		SQLiteFactory.replaceRow(database, tableName, values, keyColumn, keyValue);
	}
	
}
