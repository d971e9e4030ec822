/*
 * Text helpers: readFileOrDefault reads a whole file, and escapeShellArg reduces a string to a
 * small set of characters.
 */
package com.cynetor.kernel.utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {

    public static String readFileOrDefault(String path) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
            // Lines are rejoined with single newlines and the ends trimmed, so "a\nb\n\n" gives
            // "a\nb"; a missing or unreadable file gives "" just like an empty one.
            return builder.toString().trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String escapeShellArg(String name) {
        // Each character outside letters, digits and . _ + , @ % = - becomes one underscore: "r42
        // v2/x.img" gives "r42_v2_x.img".
        return name.replaceAll("[^A-Za-z0-9._+,@%=-]", "_");
    }
}
