/*
 * Sorts Integer values in descending order for NormalMaterialAdapter. compareDescending gives -1
 * when the first value is larger and 1 when it is smaller, so 2, 7, 4 becomes 7, 4, 2.
 */
package com.calvenor.diystore.client.adapter;

import java.util.Comparator;

class NormalMaterialDescendingComparator implements Comparator {

    final NormalMaterialAdapter adapter;

    NormalMaterialDescendingComparator(NormalMaterialAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareDescending((Integer)lhs, (Integer)rhs);
    }

    public int compareDescending(Integer arg0, Integer arg1) {
        //这里将前面的值和后面的值互换，即可变成降序
        return arg0 > arg1 ? -1 : (arg0 < arg1 ? 1 : 0);
    }
}
