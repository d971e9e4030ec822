/*
 * Drives a step-by-step builder for a per-app profile: the user picks a launcher app, maximum CPU
 * cluster frequencies, an optional GPU limit and four device settings, then names and saves the
 * profile. A section number from 0 to 6 and the draft profile map are both held in the view model.
 * onSectionChanged uses the section number to choose which group of views to show, and onNextClick
 * moves it 3→4→5→6, skipping 5 when the GPU frequency file is absent. The map collects the package
 * under pkg_name, raw frequencies keyed by their sysfs path and menu choices keyed by shell
 * command templates. Both survive recreation through the saved-state bundle, and the chosen mode,
 * noob or pro, is kept in app preferences.
 */
package com.cynetor.kernel.fragments;

import a.i4;
import a.qa;
import a.s0;
import a.zw0;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.cynetor.kernel.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import common.App;
import common.Components;
import common.CpuInfo;
import common.Gpu;
import common.GpuFreqTable;
import common.InputView;
import common.ManageProfilesActivity;
import common.Names;
import common.PerAppPowerModeService;
import common.PerAppProfilesViewModel;
import common.Preferences;
import common.SaveProfileTask;
import common.Tools;
import common.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Section numbers used below: 0 onboarding, 1 main, 2 accessibility-service prompt, 3 app choice,
 * 4 CPU limits, 5 GPU limit, 6 device settings, as laid out in onSectionChanged.
 */
public class NewPerAppProfiles extends Fragment {

    public ViewGroup advanced;
    public TextView batterySaver;
    /**
     * Created in onCreateView and released in f0. Asynchronous callbacks check fields such as
     * noobMode, next and lowPowerCluster for null before touching them, since they may run after
     * views are unbound.
     */
    public Unbinder unbinder;
    public ExtendedFloatingActionButton chooseApp;
    public TextView chooseAppTitle;
    public ViewGroup containerBatterySaver;
    public ViewGroup containerGpuMaxFreq;
    public ViewGroup containerHighPerfCluster;
    public ViewGroup containerLocation;
    public ViewGroup containerLowPowerCluster;
    public ViewGroup containerOrientation;
    public ViewGroup containerSelectedApp;
    public ViewGroup containerWiFi;
    public TextView cpuMaxFreqDescription;
    public TextView cpuMaxFreqTitle;
    /**
     * Holds the two pieces of state shared by every step: the profile map from getProfile and the
     * section number from getSection. Both are written by d and restored by e.
     */
    public PerAppProfilesViewModel viewModel;
    public TextView deviceSettingsDescriptions;
    public TextView deviceSettingsTitle;
    public TextView gpuMaxFreq;
    public TextView gpuMaxFreqDescription;
    public TextView gpuMaxFreqTitle;
    public TextView highPerfCluster;
    public TextView letsGetStarted;
    public TextView location;
    public TextView lowPowerCluster;
    public ViewGroup main;
    public ViewGroup master;
    public Button next;
    public ViewGroup noobMode;
    public ViewGroup onboarding;
    public TextView orientation;
    public TextView selectedApp;
    public ExtendedFloatingActionButton setAndroidBatterySaver;
    public ExtendedFloatingActionButton setDisplayOrientation;
    public ExtendedFloatingActionButton setGpuMaxFreq;
    public ExtendedFloatingActionButton setHighPerfCluster;
    public ExtendedFloatingActionButton setLocationMode;
    public ExtendedFloatingActionButton setLowPowerCluster;
    public ExtendedFloatingActionButton setWifi;
    public ViewGroup simple;
    public ImageView startOver;
    public ExtendedFloatingActionButton startService;
    public TextView startServiceTitle;
    public TextView wifi;

    /**
     * The layout id is passed to the Fragment constructor, so super.onCreateView in onCreateView
     * inflates it.
     */
    public NewPerAppProfiles() {
        super(R.layout.fragment_new_per_app_profiles);
    }

    /**
     * Returns null until the user picks simple or advanced; onSimpleClick writes noob and
     * onAdvancedClick writes pro.
     */
    public static String getProfilesMode() {
        return App.getPreferences().getString("per_app_profiles_mode", null);
    }

    public static boolean isProMode() {
        return getProfilesMode() != null && getProfilesMode().equals("pro");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = new NewPerAppProfiles_ViewBinding(this, view);
        viewModel = Utils.viewModelProvider(this).a(PerAppProfilesViewModel.class);
        // onSectionChanged is registered with this fragment on the section value; each later
        // getSection().b call in this class changes the number it switches on.
        viewModel.getSection().a(this, this::onSectionChanged);
        // On a fresh start the first section comes from the saved mode: noob goes to 1, no mode
        // yet goes to 0 (onboarding), and pro sets nothing here. After recreation the section
        // comes from the bundle read in e instead.
        if (savedInstanceState == null) {
            if (isNoobMode() || isProMode()) {
                if (isNoobMode())
                    viewModel.getSection().b(1);
            } else {
                viewModel.getSection().b(0);
            }
        }
        return view;
    }

    public void onEditProfilesClick() {
    }

    @SuppressLint("StaticFieldLeak")
    public void onChooseAppClick(View view) {
        // Both lists are filled together in the background, so index i in one matches index i in
        // the other; the dialog's which index relies on this.
        final List<ApplicationInfo> apps = new ArrayList<>();
        final List<String> appNames = new ArrayList<>();
        AsyncTask asyncTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Only activities answering MAIN with LAUNCHER are listed, sorted by display
                // label, so an app with two launcher activities yields two entries.
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> pkgAppsList = App.context.getPackageManager().queryIntentActivities(mainIntent, 0);
                Collections.sort(pkgAppsList, new ResolveInfo.DisplayNameComparator(App.context.getPackageManager()));
                for (int i = 0; i < pkgAppsList.size(); i++) {

                    final ResolveInfo resolveInfo = pkgAppsList.get(i);
                    final ApplicationInfo app = resolveInfo.activityInfo.applicationInfo;

                    // briefly pause every 50 entries
                    if (i > 0 && i % 50 == 0) {
                        // Because i > 0 is required, the first entry never pauses; entries 50,
                        // 100, 150 and so on each wait 10 ms first. An interrupt is only printed
                        // and the loop goes on.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list shows this loaded label, but the selected row later shows
                    // Names.getAppLabel of the package instead.
                    appNames.add(resolveInfo.loadLabel(App.context.getPackageManager()).toString());
                    apps.add(app);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                // The dialog is skipped when the host activity is gone or finishing, or the view
                // has been unbound, by the time the list is ready.
                if (i() == null || i().isFinishing() || noobMode == null) return;
                s0.a_2 builder = new s0.a_2(view.getContext());
                // which indexes appNames, and the same index picks the ApplicationInfo from apps.
                builder.a(appNames.toArray(new String[0]), (dialog, which) -> {
                    ApplicationInfo applicationInfo = apps.get(which);

                    TransitionManager.beginDelayedTransition(noobMode);
                    selectedApp.setVisibility(View.VISIBLE);
                    selectedApp.setCompoundDrawablesRelativeWithIntrinsicBounds(applicationInfo.loadIcon(App.context.getPackageManager()), null, null, null);
                    selectedApp.setText(Names.getAppLabel(applicationInfo.packageName));
                    chooseApp.setText(R.string.choose_another_app);
                    next.setVisibility(View.VISIBLE);

                    // Only the package name goes into the profile; onSaveProfileConfirmed uses it
                    // to name the profile file and skips it when copying values.
                    viewModel.getProfile().a().put("pkg_name", applicationInfo.packageName);
                    dialog.dismiss();
                });
                builder.b();
            }
        };

        Utils.execute(asyncTask, new Void[0]);
    }

    /**
     * Starts a fresh empty profile map. It goes to section 2 when the per-app service is not
     * enabled in accessibility settings, otherwise straight to app choice at 3.
     */
    public void onNewProfileClick() {
        viewModel.getProfile().b(new HashMap<>());
        if (!isAccessibilityServiceEnabled(Components.map.get(PerAppPowerModeService.class))) {
            viewModel.getSection().b(2);
        } else {
            viewModel.getSection().b(3);
        }
    }

    public void onNextClick(View view) {
        // Section 3 to 4: app choice is hidden here, since onSectionChanged only shows the new
        // step's views.
        if (viewModel.getSection().a() == 3) {
            setAppSelectionVisibility(View.GONE);
            selectedApp.setVisibility(View.GONE);
            viewModel.getSection().b(4);
        } else if (viewModel.getSection().a() == 4) {
            // Section 4: the GPU max-frequency file is checked off the main thread. If it exists
            // the flow goes to 5, otherwise it jumps to 6 the same way the section 5 branch does.
            showCpuMaxFreqSection(View.GONE);

            Utils.execute(new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    return Gpu.exists(Gpu.maxFreqPath);
                }

                @Override
                protected void onPostExecute(Object o) {
                    Boolean supported = (Boolean) o;

                    // The result may arrive after views are unbound, so a null next ends the
                    // callback.
                    if (next == null) return;

                    if (supported) {
                        viewModel.getSection().b(5);
                    } else {
                        // On entering 6, next is hidden and relabelled save; it reappears once
                        // battery saver is picked or showDeviceSettingsSection finds all four
                        // values. Only the Wi-Fi container is shown, and its value text stays
                        // hidden until a choice is made.
                        next.setVisibility(View.GONE);
                        next.setText(R.string.save);
                        viewModel.getSection().b(6);
                        setWifiVisibility(View.VISIBLE, false);
                    }
                }
            }, new Void[0]);
        } else if (viewModel.getSection().a() == 5) {
            showGpuMaxFreqSection(View.GONE);
            // Same transition into section 6 as the path without a GPU file above.
            next.setVisibility(View.GONE);
            next.setText(R.string.save);
            viewModel.getSection().b(6);
            setWifiVisibility(View.VISIBLE, false);
        } else if (viewModel.getSection().a() == 6) {
            // Section 6: next now reads save. The click opens a dialog asking for a profile name,
            // starting empty, and the apply button passes it to onSaveProfileConfirmed.
            InputView input = new InputView(view.getContext())
                    .withValue("");
            s0.a_2 builder = new s0.a_2(view.getContext());
            builder.b(R.string.save_profile);
            builder.a(input);
            builder.c(R.string.apply, (dialog, which) -> onSaveProfileConfirmed(input, dialog, which));
            builder.b();
        }
    }

    /**
     * Hides every step's views, restores next's label, drops the draft by setting the profile to
     * null and returns to section 1. A new map is only created by onNewProfileClick.
     */
    public void onStartOver() {
        next.setVisibility(View.GONE);
        next.setText(R.string.next);
        showCpuMaxFreqSection(View.GONE);
        showGpuMaxFreqSection(View.GONE);
        deviceSettingsTitle.setVisibility(View.GONE);
        deviceSettingsDescriptions.setVisibility(View.GONE);
        // true also hides each setting's value text, not just its container.
        setWifiVisibility(View.GONE, true);
        setLocationVisibility(View.GONE, true);
        setOrientationVisibility(View.GONE, true);
        setBatterySaverVisibility(View.GONE, true);
        viewModel.getProfile().b(null);
        viewModel.getSection().b(1);
    }

    public boolean onStartOverLongClick() {
        Toast.makeText(App.context, R.string.start_over_help, Toast.LENGTH_SHORT).show();
        return true;
    }

    public void onStartServiceClick() {
        // Opens system accessibility settings; onActivityResult matches the 12345 request code so
        // the flow can continue once the service is turned on.
        startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 12345);
    }

    public final boolean isNoobMode() {
        return getProfilesMode() != null && getProfilesMode().equals("noob");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the user returns without enabling the service, the section stays at 2 and the prompt
        // remains.
        if (requestCode == 12345 && isAccessibilityServiceEnabled(Components.map.get(PerAppPowerModeService.class))) {
            startService.setVisibility(View.GONE);
            startServiceTitle.setVisibility(View.GONE);
            viewModel.getSection().b(3);
        }
    }

    /**
     * When shown again, for instance after recreation in section 3, a package already in the
     * profile is redrawn with its icon and label, and next is made visible. Icon lookup failures,
     * such as for an uninstalled package, are printed and the label is still set.
     */
    public final void setAppSelectionVisibility(int visibility) {
        letsGetStarted.setVisibility(visibility);
        chooseAppTitle.setVisibility(visibility);
        containerSelectedApp.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            if (viewModel.getProfile().a().containsKey("pkg_name")) {
                String pkgName = (String) viewModel.getProfile().a().get("pkg_name");
                selectedApp.setVisibility(View.VISIBLE);
                try {
                    selectedApp.setCompoundDrawablesRelativeWithIntrinsicBounds(App.context.getPackageManager().getApplicationIcon(pkgName), null, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                selectedApp.setText(Names.getAppLabel(pkgName));
                next.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null title means views are unbound, so the call does nothing.
     */
    public final void showCpuMaxFreqSection(int visibility) {
        TextView cpuMaxFreqTitle = this.cpuMaxFreqTitle;
        if (cpuMaxFreqTitle == null) return;
        cpuMaxFreqTitle.setVisibility(visibility);
        cpuMaxFreqDescription.setVisibility(visibility);
        containerLowPowerCluster.setVisibility(visibility);

        // On devices without separate clusters only the low-power row is used and its button text
        // becomes set_max_freq. The high-perf container keeps whatever visibility it had.
        if (CpuInfo.getInstance().isBigLittle()) {
            containerHighPerfCluster.setVisibility(visibility);
        } else {
            setLowPowerCluster.setText(R.string.set_max_freq);
        }

        if (visibility == View.VISIBLE) {
            CpuInfo cpuInfo = CpuInfo.getInstance();
            cpuInfo.isBigLittle();
            // Each cluster's current limit is read with a cat of its scaling_max_freq file; for a
            // little cluster at CPU 0 the path is
            // /sys/devices/system/cpu/cpu0/cpufreq/scaling_max_freq. The result is handed to
            // bindLowPowerCluster.
            zw0.c("cat "
                    + String.format(Locale.getDefault(), "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", cpuInfo.littleCluster))
                    .a(this::bindLowPowerCluster);
            if (CpuInfo.getInstance().isBigLittle()) {
                CpuInfo bigCpuInfo = CpuInfo.getInstance();
                bigCpuInfo.isBigLittle();
                zw0.c("cat "
                        + String.format(Locale.getDefault(), "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", bigCpuInfo.bigCluster))
                        .a(this::bindHighPerfCluster);
            }
            next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A value already in the profile under the cluster's sysfs path wins over the file contents,
     * so a user's pick survives the section being shown again. Either string is formatted by
     * Utils.formatCpuFreq.
     */
    public void bindLowPowerCluster(zw0.d output) {
        if (lowPowerCluster != null) {
            CpuInfo cpuInfo = CpuInfo.getInstance();
            cpuInfo.isBigLittle();
            String path = String.format(Locale.getDefault(),
                    "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", cpuInfo.littleCluster);
            String value = viewModel.getProfile().a().containsKey(path)
                    ? String.valueOf(viewModel.getProfile().a().get(path))
                    : Tools.outputToString(output.a());
            lowPowerCluster.setText(Utils.formatCpuFreq(value));
        }
    }

    /**
     * Same as bindLowPowerCluster, but uses the big cluster's path and the highPerfCluster view.
     */
    public void bindHighPerfCluster(zw0.d output) {
        if (highPerfCluster != null) {
            CpuInfo cpuInfo = CpuInfo.getInstance();
            cpuInfo.isBigLittle();
            String path = String.format(Locale.getDefault(),
                    "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", cpuInfo.bigCluster);
            String value = viewModel.getProfile().a().containsKey(path)
                    ? String.valueOf(viewModel.getProfile().a().get(path))
                    : Tools.outputToString(output.a());
            highPerfCluster.setText(Utils.formatCpuFreq(value));
        }
    }

    /**
     * Expects bound views. When visible, it reads Gpu.maxFreqPath with cat for bindGpuMaxFreq and
     * shows next.
     */
    public final void showGpuMaxFreqSection(int visibility) {
        gpuMaxFreqTitle.setVisibility(visibility);
        gpuMaxFreqDescription.setVisibility(visibility);
        containerGpuMaxFreq.setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            zw0.c("cat " + Gpu.maxFreqPath)
                    .a(this::bindGpuMaxFreq);
            next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Prefers a profile value stored under Gpu.maxFreqPath over the file contents, then formats it
     * with Utils.formatGpuFreq.
     */
    public void bindGpuMaxFreq(zw0.d output) {
        if (gpuMaxFreq != null) {
            String value = viewModel.getProfile().a().containsKey(Gpu.maxFreqPath)
                    ? String.valueOf(viewModel.getProfile().a().get(Gpu.maxFreqPath)) :
                    Tools.outputToString(output.a());
            gpuMaxFreq.setText(Utils.formatGpuFreq(value));
        }
    }

    /**
     * The secure setting lists enabled services as flattened component names joined by colons, for
     * example com.example/.A:com.example/.B. Each piece is unflattened and compared with the
     * component built from this app's context and the given class.
     */
    public final boolean isAccessibilityServiceEnabled(Class<?> serviceClass) {
        ComponentName expectedComponentName = new ComponentName(App.context, serviceClass);

        String enabledServicesSetting = Settings.Secure.getString(App.context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        // A missing setting means no service is enabled.
        if (enabledServicesSetting == null)
            return false;

        TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
        colonSplitter.setString(enabledServicesSetting);

        while (colonSplitter.hasNext()) {
            String componentNameString = colonSplitter.next();
            ComponentName enabledService = ComponentName.unflattenFromString(componentNameString);

            // Pieces that cannot be unflattened give null and are skipped.
            if (enabledService != null && enabledService.equals(expectedComponentName))
                return true;
        }

        return false;
    }

    /**
     * A name rejected by Names.isValid saves nothing. For a valid name, every profile entry except
     * pkg_name is written to that name's preferences. String values (sysfs frequencies) use
     * putString, Integer values (menu orders) use putInt, and any other type is dropped.
     */
    public void onSaveProfileConfirmed(InputView editText, DialogInterface dialog, int which) {
        String value = editText.getEditTextValue();
        if (Names.isValid(value)) {
            Preferences.Store profilePrefs = App.getProfilePreferences(value);
            // The profile file path is the app data directory plus per-app_profiles and the
            // package name; a package com.example.app gives
            // dataDir/per-app_profiles/com.example.app. That File, the fragment and the name go to
            // SaveProfileTask.
            String packageFile = i().getApplicationInfo().dataDir + "/per-app_profiles/" + viewModel.getProfile().a().get("pkg_name");

            File file = new File(packageFile);
            for (Map.Entry<String, Object> entry : viewModel.getProfile().a().entrySet()) {
                String name = entry.getKey();
                Object value1 = entry.getValue();
                if (name.equals("pkg_name")) {
                    continue;
                }
                if (value1 instanceof String) {
                    profilePrefs.edit().putString(name, (String) value1).apply();
                } else if (value1 instanceof Integer) {
                    profilePrefs.edit().putInt(name, (Integer) value1).apply();
                }
            }
            Utils.execute(new SaveProfileTask(this, file, value), new Void[0]);
        }
    }

    public void onSetMaxCpuFreqs(View view) {
        // The view id tells which button was tapped; any id other than set_low_power_cluster is
        // treated as the high-performance cluster.
        boolean isLowPower = view.getId() == R.id.set_low_power_cluster;
        int cpuId;
        if (isLowPower) {
            CpuInfo cpuInfo = CpuInfo.getInstance();
            cpuInfo.isBigLittle();
            cpuId = cpuInfo.littleCluster;
        } else {
            CpuInfo cpuInfo = CpuInfo.getInstance();
            cpuInfo.isBigLittle();
            cpuId = cpuInfo.bigCluster;
        }

        // cpuFreqsVals keeps the raw frequencies and newCpuFreqsVals their formatted labels. The
        // tapped index reads both lists, so they must keep the same length and order.
        final ArrayList<String> cpuFreqsEntries = Utils.getCpuFreqs(cpuId);
        final ArrayList<String> cpuFreqsVals = new ArrayList<>(cpuFreqsEntries);

        final ArrayList<String> newCpuFreqsEntries = Utils.formatCpuFreqs(cpuFreqsVals);
        final ArrayList<String> newCpuFreqsVals = new ArrayList<>(newCpuFreqsEntries);

        Context context = view.getContext();

        s0.a_2 builder = new s0.a_2(context);
        builder.a(newCpuFreqsVals.toArray(new String[0]), (dialog, which) ->
                onCpuFreqSelected(isLowPower, newCpuFreqsVals, cpuFreqsVals, dialog, which));
        builder.b();
    }

    public void onSetMaxGpuFreq(View view) {

        // Raw values and labels come from the same GPU table and are matched by index in
        // onGpuFreqSelected.
        final List<String> gpuFreqsVals = new ArrayList<>(GpuFreqTable.getInstance().getFreqs());
        final List<String> gpuFreqsEntries = new ArrayList<>(GpuFreqTable.getInstance().getFreqLabels());

        s0.a_2 builder = new s0.a_2(view.getContext());

        builder.a(gpuFreqsEntries.toArray(new String[0]), (dialog, which) -> {
            onGpuFreqSelected(gpuFreqsEntries, gpuFreqsVals, dialog, which);
        });
        builder.b();
    }

    public void onSetDisplayOrientation(View view) {
        i4 popup = new i4(view.getContext(), view, Gravity.END);
        popup.a().inflate(R.menu.display_orientation, popup.b);
        popup.c.d();
        // this::onOrientationMenuItemClick is stored in popup.d; it keys off the order of the
        // chosen display_orientation item.
        popup.d = this::onOrientationMenuItemClick;
    }

    /**
     * Leaves onboarding for the simple flow and records noob mode, so later fresh starts open at
     * section 1.
     */
    public void onSimpleClick() {
        TransitionManager.beginDelayedTransition(master);
        onboarding.setVisibility(View.GONE);
        onNewProfileClick();
        App.getPreferences().edit().putString("per_app_profiles_mode", "noob").apply();
    }

    /**
     * Records pro mode, under which onCreateView sets no section. Before that, a PerAppProfiles
     * fragment, created from its class name, is passed with R.id.container to transaction.a.
     */
    public void onAdvancedClick() {
        qa transaction = i().g().a();
        Fragment fragment = i().g().c().a(PerAppProfiles.class.getClassLoader(), PerAppProfiles.class.getName());
        transaction.a(R.id.container, fragment, null);
        transaction.b();
        App.getPreferences().edit().putString("per_app_profiles_mode", "pro").apply();
    }

    public void onSetLocationMode(View view) {
        i4 popup = new i4(view.getContext(), view, Gravity.END);
        popup.a().inflate(R.menu.location_mode, popup.b);
        popup.c.d();
        popup.d = this::onLocationMenuItemClick;
    }

    public void onSetWifi(View view) {
        i4 popup = new i4(view.getContext(), view, Gravity.END);
        // Wi-Fi and battery saver share the generic_special_param menu; an item's order 0, 1 or 2
        // is stored and shown as disabled, enabled or unchanged.
        popup.a().inflate(R.menu.generic_special_param, popup.b);
        popup.c.d();
        popup.d = this::onWifiMenuItemClick;
    }

    public void onSetAndroidBatterySaver(View view) {
        i4 popup = new i4(view.getContext(), view, Gravity.END);
        popup.a().inflate(R.menu.generic_special_param, popup.b);
        popup.c.d();
        popup.d = this::onBatterySaverMenuItemClick;
    }

    /**
     * Rebuilds section 6 from the profile: each stored setting makes its row and value visible and
     * restores its text from the stored order.
     */
    public final void showDeviceSettingsSection(int visibility) {
        deviceSettingsTitle.setVisibility(visibility);
        deviceSettingsDescriptions.setVisibility(visibility);

        if (viewModel.getProfile().a().containsKey("svc wifi %s")) {
            setWifiVisibility(View.VISIBLE, true);
            // Values are stored as Integer menu orders, so the cast unboxes them; an order outside
            // 0 to 2 leaves the old text.
            int wifiState = (int) viewModel.getProfile().a().get("svc wifi %s");
            switch (wifiState) {
                case 0:
                    wifi.setText(R.string.disabled);
                    break;
                case 1:
                    wifi.setText(R.string.enabled);
                    break;
                case 2:
                    wifi.setText(R.string.unchanged);
                    break;
            }
        }

        if (viewModel.getProfile().a().containsKey("settings put secure location_providers_allowed %s")) {
            setLocationVisibility(View.VISIBLE, true);
            int locationProvider = (int) viewModel.getProfile().a().get("settings put secure location_providers_allowed %s");
            // Location's stored order indexes Tools.getLocationModes directly.
            location.setText((CharSequence) Tools.getLocationModes().get(locationProvider));
        }

        if (viewModel.getProfile().a().containsKey("settings put system accelerometer_rotation %s")) {
            setOrientationVisibility(View.VISIBLE, true);
            int orientationId = (int) viewModel.getProfile().a().get("settings put system accelerometer_rotation %s");
            switch (orientationId) {
                case 0:
                    orientation.setText(R.string.portrait);
                    break;
                case 1:
                    orientation.setText(R.string.auto_rotate);
                    break;
                case 2:
                    orientation.setText(R.string.unchanged);
                    break;
            }
        }

        if (viewModel.getProfile().a().containsKey("settings put global low_power %s")) {
            setBatterySaverVisibility(View.VISIBLE, true);
            int batterySaverState = (int) viewModel.getProfile().a().get("settings put global low_power %s");
            switch (batterySaverState) {
                case 0:
                    batterySaver.setText(R.string.disabled);
                    break;
                case 1:
                    batterySaver.setText(R.string.enabled);
                    break;
                case 2:
                    batterySaver.setText(R.string.unchanged);
                    break;
            }
        }

        // Save is offered only when all four values are visible, matching the point where the
        // battery saver choice would have shown next.
        if (wifi.getVisibility() == View.VISIBLE && location.getVisibility() == View.VISIBLE
                && orientation.getVisibility() == View.VISIBLE && batterySaver.getVisibility() == View.VISIBLE) {
            next.setText(R.string.save);
            next.setVisibility(View.VISIBLE);
        }
    }

    /**
     * effect decides whether the value text follows the container. The step chain reveals the next
     * container with false, so its value stays hidden until chosen.
     */
    public final void setWifiVisibility(int visibility, boolean effect) {
        containerWiFi.setVisibility(visibility);
        if (effect) wifi.setVisibility(visibility);
    }

    public final void setOrientationVisibility(int visibility, boolean effect) {
        containerOrientation.setVisibility(visibility);
        if (effect) orientation.setVisibility(visibility);
    }

    public final void setLocationVisibility(int visibility, boolean effect) {
        containerLocation.setVisibility(visibility);
        if (effect) location.setVisibility(visibility);
    }

    public final void setBatterySaverVisibility(int visibility, boolean effect) {
        containerBatterySaver.setVisibility(visibility);
        if (effect) batterySaver.setVisibility(visibility);
    }

    /**
     * Unknown numbers do nothing. Sections 2 to 6 hide main and show startOver and the noobMode
     * group, then show that step's views. Views from earlier steps are hidden by the callers that
     * advance the section, not here.
     */
    public void onSectionChanged(Integer section) {
        switch (section) {
            case 0:
                startOver.setVisibility(View.GONE);
                noobMode.setVisibility(View.GONE);
                TransitionManager.beginDelayedTransition(master);
                onboarding.setVisibility(View.VISIBLE);
                break;
            case 1:
                startOver.setVisibility(View.GONE);
                noobMode.setVisibility(View.GONE);
                setMainVisibility(View.VISIBLE);
                break;
            case 2:
                setMainVisibility(View.GONE);
                startOver.setVisibility(View.VISIBLE);
                noobMode.setVisibility(View.VISIBLE);
                startService.setVisibility(View.VISIBLE);
                startServiceTitle.setVisibility(View.VISIBLE);
                break;
            case 3:
                setMainVisibility(View.GONE);
                startOver.setVisibility(View.VISIBLE);
                noobMode.setVisibility(View.VISIBLE);
                setAppSelectionVisibility(View.VISIBLE);
                break;
            case 4:
                setMainVisibility(View.GONE);
                startOver.setVisibility(View.VISIBLE);
                noobMode.setVisibility(View.VISIBLE);
                showCpuMaxFreqSection(View.VISIBLE);
                break;
            case 5:
                setMainVisibility(View.GONE);
                startOver.setVisibility(View.VISIBLE);
                noobMode.setVisibility(View.VISIBLE);
                showGpuMaxFreqSection(View.VISIBLE);
                break;
            case 6:
                setMainVisibility(View.GONE);
                startOver.setVisibility(View.VISIBLE);
                noobMode.setVisibility(View.VISIBLE);
                showDeviceSettingsSection(View.VISIBLE);
                break;
        }
    }

    /**
     * Writes the profile map under hash_map_profile and the section under section, the keys e
     * reads. Any exception is swallowed, and keys not yet written are left out of the bundle.
     */
    @Override
    public void d(Bundle outState) {
        try {
            outState.putSerializable("hash_map_profile", (Serializable) viewModel.getProfile().a());
            outState.putInt("section", viewModel.getSection().a());
        } catch (Exception e) {
        }
    }

    /**
     * Restores the map and section written by d when a bundle is present. A missing section key
     * reads as 0, which is onboarding, and exceptions are swallowed.
     */
    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                viewModel.getProfile().b((HashMap<String, Object>) savedInstanceState.getSerializable("hash_map_profile"));
                viewModel.getSection().b(savedInstanceState.getInt("section"));
            } catch (Exception e) {
            }
        }
    }

    public final void setMainVisibility(int visibility) {
        TransitionManager.beginDelayedTransition(master);
        main.setVisibility(visibility);
    }

    /**
     * which comes from the label dialog: the label is shown and the raw value is stored under the
     * GPU path, which bindGpuMaxFreq later prefers over the file.
     */
    public void onGpuFreqSelected(List<String> newGpuFreqsEntries, List<String> gpuFreqsVals, DialogInterface dialog, int which) {
        gpuMaxFreq.setText(newGpuFreqsEntries.get(which));
        viewModel.getProfile().a().put(Gpu.maxFreqPath, gpuFreqsVals.get(which));
    }

    /**
     * Stores the raw frequency under the chosen cluster's scaling_max_freq path and shows the
     * formatted label; for a big cluster at CPU 4 the key is
     * /sys/devices/system/cpu/cpu4/cpufreq/scaling_max_freq.
     */
    public void onCpuFreqSelected(boolean isLowPower, List<String> newCpuFreqsEntries, List<String> cpuFreqsVals, DialogInterface dialog, int which) {
        if (isLowPower) {
            lowPowerCluster.setText(newCpuFreqsEntries.get(which));
            CpuInfo cpuInfo = CpuInfo.getInstance();
            cpuInfo.isBigLittle();
            viewModel.getProfile().a().put(String.format(Locale.getDefault(), "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", cpuInfo.littleCluster), cpuFreqsVals.get(which));
        } else {
            highPerfCluster.setText(newCpuFreqsEntries.get(which));
            CpuInfo cpuInfo = CpuInfo.getInstance();
            cpuInfo.isBigLittle();
            viewModel.getProfile().a().put(String.format(Locale.getDefault(), "/sys/devices/system/cpu/cpu%d/cpufreq/scaling_max_freq", cpuInfo.bigCluster), cpuFreqsVals.get(which));
        }
    }

    /**
     * Picking Wi-Fi shows its value and reveals the location container without its value, making
     * the next choice available. The order is stored under the svc wifi %s key.
     */
    public boolean onWifiMenuItemClick(MenuItem menuItem) {
        TransitionManager.beginDelayedTransition(noobMode);
        setWifiVisibility(View.VISIBLE, true);
        setLocationVisibility(View.VISIBLE, false);
        switch (menuItem.getOrder()) {
            case 0:
                wifi.setText(R.string.disabled);
                break;
            case 1:
                wifi.setText(R.string.enabled);
                break;
            case 2:
                wifi.setText(R.string.unchanged);
                break;
        }
        viewModel.getProfile().a().put("svc wifi %s", menuItem.getOrder());
        return true;
    }

    /**
     * Same chain step: shows the location value and reveals the orientation container.
     */
    public boolean onLocationMenuItemClick(MenuItem menuItem) {
        TransitionManager.beginDelayedTransition(noobMode);
        NewPerAppProfiles.this.setLocationVisibility(View.VISIBLE, true);
        setOrientationVisibility(View.VISIBLE, false);
        location.setText((CharSequence) Tools.getLocationModes().get(menuItem.getOrder()));
        viewModel.getProfile().a().put("settings put secure location_providers_allowed %s", menuItem.getOrder());
        return true;
    }

    /**
     * The orientation text is the menu item's own title, while only its order is stored.
     * showDeviceSettingsSection maps the order back to portrait, auto_rotate or unchanged for 0, 1
     * and 2.
     */
    public boolean onOrientationMenuItemClick(MenuItem menuItem) {
        TransitionManager.beginDelayedTransition(noobMode);
        NewPerAppProfiles.this.setOrientationVisibility(View.VISIBLE, true);
        setBatterySaverVisibility(View.VISIBLE, false);
        orientation.setText(menuItem.getTitle());
        viewModel.getProfile().a().put("settings put system accelerometer_rotation %s", menuItem.getOrder());
        return true;
    }

    /**
     * Last setting in the chain: instead of revealing another row it shows next, which already
     * reads save.
     */
    public boolean onBatterySaverMenuItemClick(MenuItem menuItem) {
        TransitionManager.beginDelayedTransition(noobMode);
        setBatterySaverVisibility(View.VISIBLE, true);
        next.setVisibility(View.VISIBLE);
        switch (menuItem.getOrder()) {
            case 0:
                batterySaver.setText(R.string.disabled);
                break;
            case 1:
                batterySaver.setText(R.string.enabled);
                break;
            case 2:
                batterySaver.setText(R.string.unchanged);
                break;
        }
        viewModel.getProfile().a().put("settings put global low_power %s", menuItem.getOrder());
        return true;
    }

    /**
     * Opens the activity class that Components.map gives for ManageProfilesActivity.
     */
    public void onManageAppProfiles() {
        startActivity(new Intent(i(), Components.map.get(ManageProfilesActivity.class)));
    }

    /**
     * Views are unbound here before J is set; callbacks that run later depend on their null
     * checks.
     */
    @Override
    public void f0() {
        unbinder.unbind();
        J = true;
    }

    /**
     * Sets the host's toolbar_title text to power_modes_title each time this runs.
     */
    @Override
    public void p0() {
        J = true;
        ((TextView) i().findViewById(R.id.toolbar_title)).setText(R.string.power_modes_title);
    }
}
