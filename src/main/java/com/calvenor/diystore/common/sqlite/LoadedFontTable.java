/*
 * Schema hooks for a table of downloaded fonts with name, url and path text columns.
 */
package com.calvenor.diystore.common.sqlite;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * 主题：销售母版定制
 * 描述：操作管理已经被下载的字体表格
 */
public class LoadedFontTable extends BaseTable {

	@Override
	void createTable(SQLiteDatabase db) {
		Map<String, String> columns = new HashMap<String, String>();
		columns.put("name", "TEXT");
		columns.put("url", "TEXT");
		columns.put("path", "TEXT");
		// Column order follows HashMap iteration, not the put order above.
		SQLiteFactory.createTable(db, "LoadedFontTable", columns);
	}

	@Override
	void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Databases below version 4 lose this table, and it is rebuilt empty.
		if (oldVersion <= 3) {
			SQLiteFactory.dropTable(db,
					"LoadedFontTable");
			createTable(db);
		}
	}
	
}
