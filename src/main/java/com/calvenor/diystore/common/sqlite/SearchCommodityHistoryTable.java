/*
 * Commodity search history, kept in the SearchCommodityHistory table.
 */
package com.calvenor.diystore.common.sqlite;

public class SearchCommodityHistoryTable extends BaseSearchHistoryTable {

	@Override
	String getTableName() {
		return "SearchCommodityHistory";
	}

}
