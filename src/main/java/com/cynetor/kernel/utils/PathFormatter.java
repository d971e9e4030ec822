/*
 * Turns a slash path into a breadcrumb label. For example, "/sys/class/" gives "sys > class".
 */
package com.cynetor.kernel.utils;

public class PathFormatter {

    public static String formatPath(String path) {

        String formattedPath = path;

        // For example, "/sys/class/" first becomes " > sys > class > " and then "> sys > class >"
        // after trim.
        formattedPath = formattedPath.replaceAll("/", " > ").trim();

        // Drops a leading ">" left by a leading slash. An empty input would throw here.
        if(formattedPath.substring(0, 1).contains(">")) {
            formattedPath = formattedPath.substring(1, formattedPath.length());
        }

        // Drops a trailing ">" left by a trailing slash. The final trim then removes the space
        // around it.
        if(formattedPath.substring(Math.max(formattedPath.length() - 1, 0), formattedPath.length()).equals(">")) {
            formattedPath = formattedPath.substring(0, formattedPath.length() - 1);
        }

        formattedPath = formattedPath.trim();

        return formattedPath;

    }

}
