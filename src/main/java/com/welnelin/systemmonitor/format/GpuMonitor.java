package com.welnelin.systemmonitor.format;

/**
 * Abstract GPU reader with a shared instance chosen on first use. getInstance tries each
 * implementation in order and keeps the first whose isAvailable is true. If none is, instance
 * keeps the last one built, which reports itself unavailable.
 */
public abstract class GpuMonitor {

    private static GpuMonitor instance = null;
    private static final Class[] IMPLEMENTATIONS;

    static {
        // Order matters: kgsl is tried before Mali.
        IMPLEMENTATIONS = new Class[]{KgslGpuMonitor.class, MaliGpuMonitor.class};
    }

    protected GpuMonitor() {
    }

    public abstract float getGpuLoad();

    public abstract int getCurrentFrequency();

    public abstract int getMinFrequency();

    public abstract int getMaxFrequency();

    public boolean isAvailable() {
        // Unavailable by default; the subclasses shown here override it.
        return false;
    }

    public static GpuMonitor getInstance() {
        if (instance == null) {
            for (Class IMPLEMENTATION : IMPLEMENTATIONS) {
                try {
                    instance = (GpuMonitor) IMPLEMENTATION.newInstance();
                    if (instance.isAvailable())
                        break;
                } catch (Exception e) {
                }
            }
        }
        return instance;
    }

}
