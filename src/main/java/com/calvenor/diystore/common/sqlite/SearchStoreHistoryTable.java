/*
 * Store search history, kept in the SearchStoreHistory table.
 */
package com.calvenor.diystore.common.sqlite;

public class SearchStoreHistoryTable extends BaseSearchHistoryTable {

	@Override
	String getTableName() {
		return "SearchStoreHistory";
	}

}
