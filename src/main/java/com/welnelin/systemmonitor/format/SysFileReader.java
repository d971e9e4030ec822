/*
 * Reads the first line of a file. It returns the string "-1" when the file is missing or reading
 * fails, and null when the file is empty.
 */
package com.welnelin.systemmonitor.format;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class SysFileReader {

    public static String readFirstLine(String filename) {
        if (!(new File(filename)).exists())
            return "-1";
        try {
            BufferedReader reader = new BufferedReader(new FileReader(filename));
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            return "-1";
        }
    }

}
