package com.calvenor.diystore.common.utils;

import java.util.List;

/**
 * 文本操作工具类
 */
public class TextOperateUtils {

    /**
     * 用分隔符把列表连成一个字符串，例如 [a,b,c] 和 "," 得到 "a,b,c"；空列表得到 ""。
     */
    public static String join(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    builder.append(separator);
                }
                builder.append(list.get(i));
            }
        }
        return builder.toString();
    }
}
