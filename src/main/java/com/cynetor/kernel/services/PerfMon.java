/*
 * A foreground LifecycleService that floats a card of CPU, GPU, RAM and FPS readings over other
 * apps. onCreate posts a notification with a Close action, checks notification access and
 * integrity, sets up overlay window parameters, inflates the card and looks up its four required
 * children, adds the card hidden, and then starts background positioning work. Each update method
 * stops its previous monitor, then either starts a new one or hides that reading on the main
 * thread. loadConfig reads the preferences and builds the shell the monitors share. onStartCommand
 * maps preference-key actions to background reconfiguration tasks.
 */
package com.cynetor.kernel.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import androidx.appcompat.widget.x_2;
import androidx.lifecycle.LifecycleService;
import androidx.recyclerview.widget.RecyclerView;

import compat.NotificationAction;
import compat.NotificationBuilder;
import compat.NotificationHelper;

import shellimpl.ShellExecutor;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.fragments.system_health.PerfMonFragment;
import com.cynetor.kernel.health.FpsMonitor;
import com.cynetor.kernel.health.GpuMonitor;
import com.cynetor.kernel.health.HealthMonitor;
import com.cynetor.kernel.health.RamMonitor;
import com.cynetor.kernel.utils.CacheKit;
import com.cynetor.kernel.utils.health.GpuMonitorUtils;
import com.cynetor.kernel.utils.health.MonitorHolder;
import com.cynetor.kernel.utils.health.MonitorRegistry;
import com.google.android.material.card.MaterialCardView;

import adapters.MonitorAdapter;

import colors.ColorTools;

import cpu.CpuInfo;

import foreground.ForegroundCompat;

import coroutines.CoroutineScopes;

import bindings.StatRowBinding;

import settings.SettingsStore;

import tasks.TaskCode;

import views.ViewFinder;

import animators.RecyclerAnimator;

import helpers.CpuVisibilityListener;
import helpers.PerfMonActionListener;
import helpers.PerfMonHideListener;
import helpers.PerfMonPositionListener;
import helpers.PerfMonSettings;
import helpers.PerfMonToggleListener;
import helpers.PerfMonTouchListener;

import text.SpanUtils;

import devices.ZramDevice;

import builders.SamplerBuilder;

public class PerfMon extends LifecycleService {

    public static final int REQUEST_CODE = 0;

    /**
     * Each monitor is stopped and replaced by its update method, and stopped and cleared in
     * onDestroy.
     */
    public HealthMonitor cpuMonitor;
    public GpuMonitor gpuMonitor;
    public RamMonitor ramMonitor;
    public FpsMonitor fpsMonitor;

    public WindowManager windowManager;
    public LayoutParams layoutParams;

    public x_2 binding;

    /**
     * Usable size of the default display in pixels, read once in onCreate.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Volatile shell built in loadConfig and passed to the CPU, GPU and FPS monitors,
     * GpuMonitorUtils and MonitorHolder. onDestroy detaches it from the helpers before closing it.
     */
    public volatile ShellExecutor shell;

    /**
     * Refresh period passed to every monitor the update methods create.
     */
    public long refreshInterval;
    public boolean monitoringEnabled;

    /**
     * Builds "label: value" and passes label length + 1 as the prefix length, which covers the
     * label and its colon. For example, label CPU and value 40% give "CPU: 40%" with a prefix
     * length of 4.
     */
    public static SpannableStringBuilder formatLabel(String label, String value) {
        StringBuilder sb = new StringBuilder();
        sb.append(label).append(": ").append(value);
        return SpanUtils.spanPrefix(label.length() + 1, sb.toString());
    }

    /**
     * The old CPU monitor is stopped first so two never run at once. The list is shown only when
     * CPUs are enabled and at least frequency or load is enabled; showCpus true with both false
     * hides it.
     */
    public final void updateCpu(boolean showCpus, boolean showCpuFreq, boolean showCpuLoad, boolean onlyClusters) {
        if (cpuMonitor != null) {
            cpuMonitor.stop();
        }

        if (showCpus && (showCpuFreq || showCpuLoad)) {
            ((RecyclerView) binding.e).setVisibility(View.VISIBLE);

            cpuMonitor = new HealthMonitor(shell, refreshInterval, true);
            // Passes this service and a CpuVisibilityListener carrying the cluster-only, frequency
            // and load choices to the new monitor's cpuData.
            cpuMonitor.cpuData.d(PerfMon.this, new CpuVisibilityListener(PerfMon.this, onlyClusters, showCpuFreq, showCpuLoad, 0));
        } else {
            // Hiding goes through runOnMain so the view change happens on the main thread whatever
            // thread called this.
            CoroutineScopes.runOnMain(new PerfMonHideListener(this, 2));
        }
    }

    public final void updateFps(boolean showFps) {
        if (fpsMonitor != null) {
            fpsMonitor.stop();
        }

        if (showFps) {
            ((TextView) ((StatRowBinding) binding.c).value).setVisibility(View.VISIBLE);
            // Unlike the CPU and GPU monitors, FpsMonitor receives its PerfMonToggleListener
            // callback in the constructor.
            fpsMonitor = new FpsMonitor(shell, refreshInterval, new PerfMonToggleListener(this, 1), true);
        } else {
            CoroutineScopes.runOnMain(new PerfMonHideListener(this, 1));
        }
    }

    public final void updateGpu(boolean showGpus) {
        if (gpuMonitor != null) {
            gpuMonitor.stop();
        }

        GpuMonitorUtils gpuUtils = GpuMonitorUtils.getInstance();
        // The GPU row needs both the setting and GpuMonitorUtils support, and a null instance
        // counts as unsupported. On the off path gpuMonitor is also cleared, unlike the other
        // update methods.
        boolean gpuSupported = gpuUtils != null && gpuUtils.isSupported();
        if (showGpus && gpuSupported) {
            ((TextView) ((StatRowBinding) binding.d).value).setVisibility(View.VISIBLE);
            gpuMonitor = new GpuMonitor(shell, refreshInterval, true);
            gpuMonitor.gpuData.d(PerfMon.this, new PerfMonToggleListener(this, 2));
        } else {
            gpuMonitor = null;
            CoroutineScopes.runOnMain(new PerfMonHideListener(this, 9));
        }
    }

    public final void updateRam(boolean showRam) {
        if (ramMonitor != null) {
            ramMonitor.stop();
        }

        if (showRam) {
            ((TextView) ((StatRowBinding) binding.f).value).setVisibility(View.VISIBLE);
            // RamMonitor is the only monitor built without the shell.
            ramMonitor = new RamMonitor(refreshInterval, new PerfMonToggleListener(this, 0));
        } else {
            CoroutineScopes.runOnMain(new PerfMonHideListener(this, 0));
        }
    }

    /**
     * Returns every overlay setting. As side effects, it builds a new shell and publishes it, and
     * it creates helper singletons for the enabled readings. defPerfMonXy is the default for both
     * coordinates.
     */
    public final PerfMonSettings loadConfig(int defPerfMonXy) {
        SettingsStore preferenceKit = App.getSettings();
        PerfMonSettings settings = new PerfMonSettings();
        settings.x = preferenceKit.getInt("perfmon_position_x", defPerfMonXy);
        settings.y = preferenceKit.getInt("perfmon_position_y", defPerfMonXy);
        settings.width = PerfMonFragment.getSavedWidth();
        settings.height = PerfMonFragment.getSavedHeight();
        // Opacity is stored as a percentage and scaled to 0 to 255. The default of 65 gives 65 /
        // 100 * 255 = 165.75, which truncates to 165.
        settings.opacity = (int) (App.getSettings().getInt("opacity", 65) / 100.0F * 255.0F);
        // The interval is stored as a string, so a non-numeric value makes parseInt throw
        // NumberFormatException out of loadConfig.
        settings.refreshInterval = Integer.parseInt(App.getSettings().getString("perfmon_refresh_interval", "1000"));

        settings.showCpus = App.getSettings().getBoolean("perfmon_show_cpus", true);
        settings.showGpus = App.getSettings().getBoolean("perfmon_show_gpus", true);
        settings.showRam = App.getSettings().getBoolean("perfmon_show_ram", true);
        settings.showFps = App.getSettings().getBoolean("perfmon_show_fps", true);

        settings.showCpuFreq = preferenceKit.getBoolean("perfmon_show_cpus_freq", true);
        settings.showCpuLoad = preferenceKit.getBoolean("perfmon_show_cpus_load", true);
        settings.showOnlyClusters = App.getSettings().getBoolean("perfmon_show_only_clusters", false);

        // A failed build only prints its trace and leaves shell as it was, which is null on the
        // first call.
        try {
            SamplerBuilder shellBuilder = new SamplerBuilder();
            shellBuilder.addInitializer(ZramDevice.class);
            shellBuilder.flags = 8;
            shell = shellBuilder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The shell is published to GpuMonitorUtils and MonitorHolder only when it exists.
        if (shell != null) {
            GpuMonitorUtils.setShell(shell);
            MonitorHolder.getInstance().shell = shell;
        }

        // The getInstance calls here and below create the helpers ahead of the monitors, and their
        // results are discarded.
        if (settings.showGpus) {
            GpuMonitorUtils.getInstance();
        }

        if (settings.showCpus) {
            // One slot per core, for example 8 on an eight-core CPU, is passed along with the
            // shell to loadFrequencies.
            String[] cpuMaxFrequencies = new String[CpuInfo.getInstance().getCoreCount()];
            MonitorRegistry.getInstance();
            MonitorRegistry.loadFrequencies(shell, cpuMaxFrequencies);
        }

        if (settings.showFps) {
            MonitorHolder.getInstance();
        }

        return settings;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not offered. The super call still lets LifecycleService dispatch its
        // lifecycle event before null is returned.
        super.onBind(intent);
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        NotificationBuilder builder = new NotificationBuilder(PerfMon.this, "perfmon_service")
                .setContentTitle(getString(R.string.perfmon_is_running));
        builder.notification.icon = R.drawable.ic_insert_chart_black_24dp;
        builder.color = getColor(R.color.fkColorAccent);
        // The Close action restarts this service with PERFMON_CLOSE, which onStartCommand turns
        // into stopSelf.
        Intent closeIntent = new Intent(PerfMon.this, PerfMon.class);
        closeIntent.setAction("com.cynetor.kernel.action.PERFMON_CLOSE");
        PendingIntent closePendingIntent = PendingIntent.getService(PerfMon.this, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE);
        NotificationAction closeAction = new NotificationAction(R.drawable.ic_close_24dp, getString(R.string.close), closePendingIntent);
        builder.actions.add(closeAction);

        NotificationHelper notificationHelper = new NotificationHelper(this);
        // The service stops before going to the foreground when notifications are disabled.
        if (!notificationHelper.manager.areNotificationsEnabled()) {
            stopSelf();
            return;
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundCompat.startPerfMonForeground(
                    this,
                    builder.build()
            );
        } else {
            startForeground(928, builder.build());
        }

        // The integrity check runs after the foreground start, so failure still posts the
        // notification briefly.
        if (!CacheKit.checkIntegrity()) {
            stopSelf();
            return;
        }

        layoutParams = new LayoutParams();
        windowManager = getSystemService(WindowManager.class);

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize stores the usable display size in pixels.
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;

        int defPerfMonXy = App.instance.getResources().getDimensionPixelSize(R.dimen.perfmon_start_xy);
        // TYPE_APPLICATION_OVERLAY requires the draw-over-apps permission. FLAG_NOT_FOCUSABLE
        // keeps key input with other apps. START | TOP gravity makes x and y offsets from the
        // top-left corner.
        layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.x = defPerfMonXy;
        layoutParams.y = defPerfMonXy;
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;

        // The theme wrapper lets the inflated MaterialCardView resolve the Material theme
        // attributes it requires.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, R.style.FKKernelManagerTheme);
        LayoutInflater layoutInflater = LayoutInflater.from(wrapper);
        MaterialCardView itemView = (MaterialCardView) layoutInflater.inflate(R.layout.perfmon, null, false);
        // i holds the id currently being looked up, so a missing child is named in the exception
        // below. For example, a layout without R.id.ram fails naming the ram resource.
        int i = R.id.fps;
        View fps = ViewFinder.findChild(itemView, R.id.fps);
        if (fps != null) {
            StatRowBinding naBinding = StatRowBinding.bind(fps);
            i = R.id.gpu;
            View gpu = ViewFinder.findChild(itemView, R.id.gpu);
            if (gpu != null) {
                StatRowBinding naBinding2 = StatRowBinding.bind(gpu);
                i = R.id.items;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChild(itemView, R.id.items);
                if (recyclerView != null) {
                    i = R.id.ram;
                    View ram = ViewFinder.findChild(itemView, R.id.ram);
                    if (ram != null) {
                        StatRowBinding naBinding3 = StatRowBinding.bind(ram);
                        binding = new x_2(
                                itemView,
                                itemView,
                                naBinding,
                                naBinding2,
                                recyclerView,
                                naBinding3
                        );

                        itemView.setCardBackgroundColor(ColorTools.withAlpha(Color.BLACK, 65));

                        ((MaterialCardView) binding.a).setOnTouchListener(new PerfMonTouchListener(PerfMon.this));
                        ((MaterialCardView) binding.a).setVisibility(View.INVISIBLE);
                        // The card is added invisible and then measured with unspecified specs, so
                        // its size is known before the positioning work runs.
                        windowManager.addView((MaterialCardView) binding.a, layoutParams);
                        ((MaterialCardView) binding.a).measure(0, 0);

                        // The cast requires the list's item animator to be a RecyclerAnimator;
                        // otherwise it throws ClassCastException.
                        RecyclerAnimator recyclerAnimator = (RecyclerAnimator) ((RecyclerView) binding.e).getItemAnimator();
                        recyclerAnimator.supportsChangeAnimations = false;

                        ((RecyclerView) binding.e).setAdapter(new MonitorAdapter());

                        // Success ends here. Falling through means a required child view was
                        // missing, and creating the service fails.
                        CoroutineScopes.runAsync(new PerfMonPositionListener(PerfMon.this, defPerfMonXy, 0), new PerfMonActionListener(PerfMon.this, 6));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // All four monitors are stopped before the shell is closed, because three of them were
        // given it.
        if (cpuMonitor != null) {
            cpuMonitor.stop();
            cpuMonitor = null;
        }
        if (gpuMonitor != null) {
            gpuMonitor.stop();
            gpuMonitor = null;
        }
        if (ramMonitor != null) {
            ramMonitor.stop();
            ramMonitor = null;
        }
        if (fpsMonitor != null) {
            fpsMonitor.stop();
            fpsMonitor = null;
        }

        if (windowManager != null && binding != null) {
            try {
                // Errors removing the card are ignored so shutdown still reaches the shell
                // cleanup.
                windowManager.removeView((MaterialCardView) binding.a);
            } catch (Exception ignored) {
            }
        }

        if (shell != null) {
            try {
                // Detaches the shell from the shared helpers before closing it.
                GpuMonitorUtils.setShell(null);
                MonitorHolder.getInstance().shell = null;
                shell.close();
            } catch (Exception ignored) {
            }
            shell = null;
        }

        binding = null;
        windowManager = null;
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // The system sends a null intent when it restarts a sticky service, and the service simply
        // keeps running.
        if (intent == null || intent.getAction() == null) {
            return Service.START_STICKY;
        }

        String action = intent.getAction();
        // Closing returns START_NOT_STICKY so the system does not recreate the stopped service.
        if (action.equals("com.cynetor.kernel.action.PERFMON_CLOSE")) {
            stopSelf();
            return Service.START_NOT_STICKY;
        } else if (action.equals("perfmon_show_cpus") || action.equals("perfmon_show_cpus_freq")
                || action.equals("perfmon_show_cpus_load") || action.equals("perfmon_show_only_clusters")) {
            // Any of the four CPU preference keys triggers a single reconfiguration task. The
            // other actions are preference keys, each mapped to its own task.
            CoroutineScopes.runAsync(new TaskCode(22), new PerfMonActionListener(this, 10));
        } else if (action.equals("perfmon_show_gpus")) {
            CoroutineScopes.runAsync(new TaskCode(24), new PerfMonActionListener(this, 0));
        } else if (action.equals("perfmon_show_ram")) {
            CoroutineScopes.runAsync(new TaskCode(19), new PerfMonActionListener(this, 1));
        } else if (action.equals("perfmon_show_fps")) {
            CoroutineScopes.runAsync(new TaskCode(20), new PerfMonActionListener(this, 2));
        } else if (action.equals("opacity")) {
            CoroutineScopes.runAsync(new TaskCode(21), new PerfMonActionListener(this, 3));
        } else if (action.equals("perfmon_refresh_interval")) {
            // An interval change also reruns PerfMonPositionListener, in mode 1 with the default
            // offset.
            int defPerfMonXy = App.instance.getResources().getDimensionPixelSize(R.dimen.perfmon_start_xy);
            CoroutineScopes.runAsync(new PerfMonPositionListener(this, defPerfMonXy, 1), new PerfMonActionListener(this, 8));
        } else if (action.equals("perfmon_width_2") || action.equals("perfmon_height_2")) {
            CoroutineScopes.runAsync(new TaskCode(23), new PerfMonActionListener(this, 9));
        }

        // Unknown actions are ignored, and the service stays sticky.
        return Service.START_STICKY;
    }
}
