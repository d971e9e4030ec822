// Stand-in for Icepick's Injector under its real package (Icepick is not served by any registry here): same as d.d_2 / d.c_2, for X$$Icepick classes written with icepick.* names.
package icepick;

import java.util.Map;

public class Injector {
    public static class Object<T> extends d.d_2<T> {
    }

    public static class Helper extends d.c_2 {
        public Helper(String prefix, Map bundlers) {
            super(prefix, bundlers);
        }
    }
}
