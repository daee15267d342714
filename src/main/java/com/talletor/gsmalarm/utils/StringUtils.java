package com.talletor.gsmalarm.utils;

public class StringUtils {

    /**
     * Null-safe: two nulls are equal, a null and a string are not.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }
}
