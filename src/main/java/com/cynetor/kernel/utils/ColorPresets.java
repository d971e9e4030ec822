/*
 * A fixed map from seven preset labels to strings of three space-separated numbers, with "Stock"
 * mapped to 255 255 255.
 */
package com.cynetor.kernel.utils;

import java.util.HashMap;

public class ColorPresets extends HashMap{

    public ColorPresets() {
        // The initial capacity matches the seven entries put below.
        super(7);
        put("2300K", "255 157 51");
        put("2700K", "255 174 84");
        put("3400K", "255 198 130");
        put("4200K", "255 217 171");
        put("5000K", "255 231 204");
        put("6500K", "255 249 251");
        put("Stock", "255 255 255");
    }

}
