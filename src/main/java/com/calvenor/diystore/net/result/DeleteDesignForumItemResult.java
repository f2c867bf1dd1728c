package com.calvenor.diystore.net.result;

/**
 * 删除评论
 */
public class DeleteDesignForumItemResult extends BaseResult {
}
