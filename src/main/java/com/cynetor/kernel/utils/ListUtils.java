package com.cynetor.kernel.utils;

import java.util.ArrayList;

public class ListUtils {
    public static String joinLines(ArrayList<String> list) {
        return list != null && list.size() > 0 ? g.a.a.b.e_2.a(list, "\t").trim() : "-1";
    }
}
