// Stand-in for the Icepick runtime (not served by any registry here): b = restoreInstanceState, a = saveInstanceState, through the X$$Icepick class found by name.
package d;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    private static final d_2<Object> NONE = new d_2<>();
    private static final Map<Class<?>, d_2<Object>> INJECTORS = new HashMap<>();

    private a_2() {
    }

    /** Restores target's saved fields from state. */
    public static <T> void b(T target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    /** Saves target's fields into state. */
    public static <T> void a(T target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        b(target, state);
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        a(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized d_2<Object> injectorFor(Class<?> cls) {
        d_2<Object> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        injector = NONE;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.") || name.startsWith("javax.")) {
                break;
            }
            try {
                Class<?> found = Class.forName(name + "$$Icepick", true, c.getClassLoader());
                injector = (d_2<Object>) found.getDeclaredConstructor().newInstance();
                break;
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create " + name + "$$Icepick", e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
