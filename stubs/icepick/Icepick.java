// Stand-in for the Icepick runtime (Icepick is not served by any registry here): restores and saves a target's fields through the X$$Icepick class found by name.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    /** Restores target's saved fields from state. */
    public static <T> void restoreInstanceState(T target, Bundle state) {
        // A null state is passed straight to the injector in this stub, while Icepick's
        // restoreInstanceState returns at once when state is null.
        injectorFor(target.getClass()).restore(target, state);
    }

    /** Saves target's fields into state. */
    public static <T> void saveInstanceState(T target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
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
                injector = (Injector.Object<Object>) found.getDeclaredConstructor().newInstance();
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
