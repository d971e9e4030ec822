// Stand-in for the TinyBus event bus (not served by any registry here): register/unregister/post by event class to @c_2 methods, main-thread or background delivery, and wires.
package b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class d_2 {
    public static final int MODE_MAIN = 0;
    public static final int MODE_BACKGROUND = 1;

    private static d_2 instance;

    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "bus-background");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private final Handler mainHandler;
    private final Map<Object, List<Method>> receivers = new IdentityHashMap<>();
    private final Map<Class<?>, Wireable> wires = new LinkedHashMap<>();

    protected d_2(Context context) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /** The one bus of the application that context belongs to. */
    public static synchronized d_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new d_2(app);
        }
        return instance;
    }

    public static d_2 from(Context context) {
        return a(context);
    }

    /** Registers receiver; its @c_2 methods with one parameter get the events they accept. */
    public void a(Object receiver) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = receiver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(c_2.class) && m.getParameterTypes().length == 1 && !m.isBridge()) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        synchronized (receivers) {
            if (!receivers.containsKey(receiver)) {
                receivers.put(receiver, methods);
            }
        }
    }

    public void register(Object receiver) {
        a(receiver);
    }

    public void b(Object receiver) {
        synchronized (receivers) {
            receivers.remove(receiver);
        }
    }

    public void unregister(Object receiver) {
        b(receiver);
    }

    public boolean d(Object receiver) {
        synchronized (receivers) {
            return receivers.containsKey(receiver);
        }
    }

    public boolean isRegistered(Object receiver) {
        return d(receiver);
    }

    /** Posts event to every registered method whose parameter type accepts it. */
    public void c(Object event) {
        if (event == null) {
            throw new NullPointerException("event must not be null");
        }
        List<Object[]> targets = new ArrayList<>();
        synchronized (receivers) {
            for (Map.Entry<Object, List<Method>> e : receivers.entrySet()) {
                for (Method m : e.getValue()) {
                    if (m.getParameterTypes()[0].isAssignableFrom(event.getClass())) {
                        targets.add(new Object[]{e.getKey(), m});
                    }
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Object[] t : targets) {
            final Object receiver = t[0];
            final Method method = (Method) t[1];
            int mode = method.getAnnotation(c_2.class).a();
            if (mode == MODE_BACKGROUND) {
                BACKGROUND.execute(() -> deliver(receiver, method, event));
            } else if (onMain) {
                deliver(receiver, method, event);
            } else {
                mainHandler.post(() -> deliver(receiver, method, event));
            }
        }
    }

    public void post(Object event) {
        c(event);
    }

    private void deliver(Object receiver, Method method, Object event) {
        if (!d(receiver)) {
            return;
        }
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Wires a source of events and starts it. */
    public void a(Wireable wireable) {
        synchronized (wires) {
            if (wires.containsKey(wireable.getClass())) {
                throw new IllegalArgumentException("Wireable already wired: " + wireable.getClass().getName());
            }
            wires.put(wireable.getClass(), wireable);
        }
        wireable.context = context;
        wireable.bus = this;
        wireable.onStart();
    }

    /** Stops and removes the wire of that class; returns it, or null if none was wired. */
    public Wireable a(Class<? extends Wireable> wireClass) {
        Wireable w;
        synchronized (wires) {
            w = wires.remove(wireClass);
        }
        if (w != null) {
            w.onStop();
            w.bus = null;
        }
        return w;
    }

    public boolean b(Class<? extends Wireable> wireClass) {
        synchronized (wires) {
            return wires.containsKey(wireClass);
        }
    }
}
