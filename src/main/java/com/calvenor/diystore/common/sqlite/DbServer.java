/*
 * SQLiteOpenHelper singleton at schema version 4 that owns the app database and its search-history
 * tables. init opens the database, which triggers onCreate or onUpgrade. Those callbacks only
 * record flags and versions, and setupTables then runs each table's upgrade and create hooks. A
 * later init with a different name closes and replaces the instance.
 */
package com.calvenor.diystore.common.sqlite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.util.ArrayList;

/**
 * 主题：销售母版定制
 * 描述：用于与APP中的数据库进行交互
 */
public class DbServer extends SQLiteOpenHelper {

	private static DbServer instance = null;

	public static void init(Context context, String dbName) {
		
		if (null == instance) {
			instance = new DbServer(context, dbName);
			// Opening the database here runs onCreate or onUpgrade before setupTables reads their
			// flags.
			instance.getReadableDatabase();
			instance.setupTables();
		} else {
			// getDatabaseName exists from API 14; on older systems the first instance is kept
			// whatever name is passed.
			if (Build.VERSION.SDK_INT >= 14) {
				if (!instance.getDatabaseName().equals(dbName)) {
					instance.close();
					instance = new DbServer(context, dbName);
					instance.getReadableDatabase();
					instance.setupTables();
				}
			}
		}
	}
	
	private ArrayList<BaseTable> tables;
	private SearchCommodityHistoryTable commodityHistoryTable;
	private SearchStoreHistoryTable storeHistoryTable;
	
	private void setupTables() {
		tables = new ArrayList<BaseTable>();
		commodityHistoryTable = new SearchCommodityHistoryTable();
		storeHistoryTable = new SearchStoreHistoryTable();
		tables.add(commodityHistoryTable);
		tables.add(storeHistoryTable);
		if (upgraded) {
			for (int i = 0; i < tables.size(); i++) {
				tables.get(i).upgradeTable(getWritableDatabase(), oldVersion, newVersion);
			}
		}
		// Upgrade hooks run before create hooks, each across both search-history tables.
		if (created) {
			for (int i = 0; i < tables.size(); i++) {
				tables.get(i).createTable(getWritableDatabase());
			}
		}
	}
	
	@SuppressLint("Assert")
	public static DbServer getInstance() {
		assert null != instance;
		return instance;
	}
	
	private DbServer(Context context, String dbName) {
		super(context, dbName, null, 4);
	}
	
	private int oldVersion;
	private int newVersion;
	private boolean created;
	private boolean upgraded;
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		created = true;
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		upgraded = true;
		this.oldVersion = oldVersion;
		this.newVersion = newVersion;
	}
}
