/*
 * Null-safe emptiness check: a null list and an empty list both count as empty.
 */
package com.talletor.gsmalarm.utils;

import java.util.List;

public class CollectionUtil {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
