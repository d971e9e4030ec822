/*
 * Joins a list with tabs and trims the result, returning "-1" for a null or empty list.
 */
package com.cynetor.kernel.utils;

import java.util.ArrayList;

public class ListUtils {
    public static String joinLines(ArrayList<String> list) {
        return list != null && list.size() > 0 ? org.apache.commons.lang3.StringUtils.join(list, "\t").trim() : "-1";
    }
}
