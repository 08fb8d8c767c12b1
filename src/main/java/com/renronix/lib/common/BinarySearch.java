/*
 * Iterative binary search over an ascending list, using compareTo and returning -1 when the key is
 * absent.
 */
package com.renronix.lib.common;

import java.util.List;

/**
 * 有序列表的二分查找
 */
public class BinarySearch {

    /**
     * @param sorted 按自然顺序升序排好的列表
     * @return 找到的下标，未找到返回-1
     */
    public static <T extends Comparable<? super T>> int binarySearch(List<? extends T> sorted, T key) {
        int low = 0, high = sorted.size() - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int mid = (low + high) >>> 1;
            int cmp = sorted.get(mid).compareTo(key);
            if (cmp < 0) {
                low = mid + 1;
            } else if (cmp > 0) {
                high = mid - 1;
            } else {
                // When the list holds equal keys, this is whichever match is hit first, not
                // necessarily the lowest index.
                return mid;
            }
        }
        // An empty list also ends here, because high starts at -1.
        return -1;
    }
}
