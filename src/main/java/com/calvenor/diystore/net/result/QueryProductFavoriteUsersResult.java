/*
 * Extends BaseResult with an int totalRowCount and a list of users typed by
 * RecommendDesignersResult.Designers, so each entry carries that type's fields. The count is a
 * separate field and is not derived from the list.
 */
package com.calvenor.diystore.net.result;

import java.util.List;

/**
 * 商品喜欢的人列表
 */
public class QueryProductFavoriteUsersResult extends BaseResult {
    int totalRowCount;
    List<RecommendDesignersResult.Designers> designers;

    public int getTotalRowCount() {
        return totalRowCount;
    }

    public void setTotalRowCount(int totalRowCount) {
        this.totalRowCount = totalRowCount;
    }

    public List<RecommendDesignersResult.Designers> getDesigners() {
        return designers;
    }

    public void setDesigners(List<RecommendDesignersResult.Designers> designers) {
        this.designers = designers;
    }
}
