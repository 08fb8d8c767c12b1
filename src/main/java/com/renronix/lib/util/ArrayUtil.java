/*
 * Null-tolerant emptiness checks for collections, maps and object arrays. Null counts as empty, so
 * callers can test a possibly missing value in one call without a separate null check.
 */
package com.renronix.lib.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具
 */
public class ArrayUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean mapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean mapNotEmpty(Map<?, ?> map) {
        return !mapEmpty(map);
    }

    public static boolean arrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
