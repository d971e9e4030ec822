// Stand-in for the colour picker's OnColorChangedListener (the colour-picker library is not served by any registry here): a(color) gets the chosen ARGB colour.
package net.margaritov.preference.colorpicker;

public interface c_2 {
    void a(int color);
}
