// Stand-in for materialiconlib's IconValue (materialiconlib is not served by any registry here): the icon names the code uses; no icon font is drawn.
package net.a.a;

public enum c_2 {
    CELLPHONE_ANDROID,
    CHECK,
    CURRENCY_EUR,
    CURRENCY_GBP,
    CURRENCY_USD,
    FILE_MULTIPLE,
    FORMAT_LIST_NUMBERS,
    GOOGLE_CIRCLES_COMMUNITIES,
    GOOGLE_PLUS,
    HELP,
    INFORMATION_OUTLINE,
    SHARE,
    TWITTER
}
