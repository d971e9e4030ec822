/*
 * Drives a display color and backlight screen. J inflates the layout, resolves each required child
 * view into binding and throws if one is absent; onViewCreated and Q then attach titles, click
 * handlers, the image pager and ObserverUtils observers. The slider listener fields refresh labels
 * as values change and, in b, send values through an executor built on the shared shell session,
 * either directly or through s0_2 tasks on BackgroundExecutor.instance. getShellSession builds
 * that session on demand, and K clears binding and closes the session, so Q and the listeners
 * depend on binding being set between J and K.
 */
package com.cynetor.kernel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.utils.CacheKit;
import com.cynetor.kernel.views.HeightWrappingViewPager;
import com.cynetor.kernel.views.ImageViewSetOnBoot;
import com.cynetor.kernel.views.InkPageIndicator;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import java.io.IOException;
import java.util.ArrayList;

import concurrency.AppDispatchers;
import concurrency.BackgroundExecutor;
import databinding.ColorControlBinding;
import databinding.HeaderBinding;
import devices.ColorControls;
import layouts.FragmentFlasherBinding;
import observers.ObserverUtils;
import rows.SettingRowBinding;
import shell.ZramDevice;

/**
 * Its listener fields and the DisplayControl$7–$10 handlers share two pieces of state held here:
 * the view binding and the shell session returned by getShellSession.
 */
public class DisplayControl extends Fragment {

    /**
     * Written by getShellSession and K; volatile so a session assigned on one thread is visible to
     * other threads reading the field. It is null until first requested and again after K closes
     * it.
     */
    public volatile c8.j_2 shellSession;

    /**
     * Set only by J once every view lookup succeeds, and reset to null by K. The listeners, Q and
     * onViewCreated dereference it without checks, so they must run while it is set.
     */
    public ColorControlBinding binding;

    // Shows the backlight min/max value as a percentage while the user drags.
    public final r5.g_2 backlightPercentListener = new r5.g_2() {
        // Forwards to the Slider-typed overload by casting r5.e_2 to Slider; a non-Slider argument
        // would throw ClassCastException.
        @Override
        public final void a(r5.e_2 slider, float value, boolean fromUser) {
            b((Slider) slider, value, fromUser);
        }

        @Override
        public final void b(Slider slider, float value, boolean fromUser) {
            // Values set from code (fromUser false) leave the labels unchanged, so only user drags
            // refresh them.
            if (fromUser) {
                String text = String.valueOf((int) value);
                ColorControlBinding binding = DisplayControl.this.binding;
                FragmentFlasherBinding backlightMin = binding.backlightMin;
                // Sliders are matched by reference. The min row is checked first and returns
                // early, then the max row is checked; a slider in neither row changes no label.
                // Example: dragging the max slider to 37.6 shows "37%".
                if (slider == (Slider) backlightMin.slider) {
                    ((TextView) backlightMin.label).setText(text + "%");
                    return;
                }
                FragmentFlasherBinding backlightMax = binding.backlightMax;
                if (slider == (Slider) backlightMax.slider) {
                    ((TextView) backlightMax.label).setText(text + "%");
                }
            }
        }
    };

    /**
     * Does no shell work itself. Once CacheKit.checkIntegrity() passes, it hands the slider to a
     * task queued on BackgroundExecutor.instance.
     */
    public final r5.h backgroundTouchListener = new r5.h() {
        @Override
        public final void a(r5.e_2 slider) {
        }

        @Override
        public final void b(r5.e_2 slider) {
            Slider touched = (Slider) slider;
            if (!CacheKit.checkIntegrity()) {
                return;
            }
            p9.d_2 dispatcher = AppDispatchers.background;
            // The leading 0 tells this s0_2 use apart from rgbTouchListener's, which passes 1 and
            // a list of strings.
            BackgroundExecutor.instance.execute(new s0_2(0, this, touched));
        }
    };

    // Writes the slider value, capped at 255, to the sysfs path kept in its tag.
    public final r5.h sysfsTouchListener = new r5.h() {
        @Override
        public final void a(r5.e_2 slider) {
        }

        @Override
        public final void b(r5.e_2 slider) {
            Slider touched = (Slider) slider;
            if (!CacheKit.checkIntegrity()) {
                return;
            }
            // Reuses the shared session, building one if needed. Whatever getShellSession returns,
            // including null, goes straight to a8.b_2.e.
            c8.j_2 shell = (c8.j_2) DisplayControl.this.getShellSession();
            c8.e_2 executor = a8.b_2.e(shell, shell);
            // The tag is appended by string concatenation, so it must hold the target path; a null
            // tag would put the text null into the command. Example: a value of 300.4 is truncated
            // to 300 before being passed with 255 to q9.a_2.K.
            executor.X("echo " + q9.a_2.K((int) touched.getValue(), 255) + " > " + touched.getTag());
            executor.S(null);
        }
    };

    // The slider tag is the RGB channel: 0 red, 1 green, 2 blue.
    public final r5.g_2 rgbLabelListener = new r5.g_2() {
        @Override
        public final void a(r5.e_2 slider, float value, boolean fromUser) {
            b((Slider) slider, value, fromUser);
        }

        @Override
        public final void b(Slider slider, float value, boolean fromUser) {
            // The tag must be a String holding a decimal integer, or parseInt throws
            // NumberFormatException. Any number other than 0, 1 or 2 leaves view null, so no text
            // changes.
            int channel = Integer.parseInt((String) slider.getTag());
            DisplayControl control = DisplayControl.this;
            TextView view;
            if (channel != 0) {
                if (channel != 1) {
                    if (channel != 2) {
                        view = null;
                    } else {
                        view = control.binding.editBlue;
                    }
                } else {
                    view = control.binding.editGreen;
                }
            } else {
                view = control.binding.editRed;
            }
            if (view != null) {
                // Unlike backlightPercentListener, this does not check fromUser, so values set
                // from code also refresh the text field; 12.9 shows as "12".
                view.setText(String.valueOf((int) value));
            }
        }
    };

    // Applies the RGB triple only when the new value is not below the panel minimum.
    public final r5.h rgbTouchListener = new r5.h() {
        @Override
        public final void a(r5.e_2 slider) {
        }

        @Override
        public final void b(r5.e_2 slider) {
            Slider touched = (Slider) slider;
            if (CacheKit.checkIntegrity()) {
                // The tag is parsed before the minimum check, so a non-numeric tag throws even
                // when the value would have been ignored.
                int channel = Integer.parseInt((String) touched.getTag());
                // Below the minimum the whole call is skipped, including the text update, so the
                // edit field keeps its old value.
                if (touched.getValue() >= ColorControls.getInstance().getPanel().getMinRgbValue()) {
                    // Collects the current red, green and blue values in that order, so each list
                    // index equals the channel number the tags use.
                    ArrayList<String> list = new ArrayList<>(3);
                    DisplayControl control = DisplayControl.this;
                    list.add(String.valueOf((int) control.binding.red.getValue()));
                    list.add(String.valueOf((int) control.binding.green.getValue()));
                    list.add(String.valueOf((int) control.binding.blue.getValue()));
                    // Overwrites the touched channel's slot. Example: red 200, blue 255 and the
                    // green slider (tag "1") at 150.7 give ["200", "150", "255"]. A tag outside
                    // 0–2 makes set throw IndexOutOfBoundsException before any label or task.
                    list.set(channel, String.valueOf((int) touched.getValue()));
                    TextView view;
                    if (channel != 0) {
                        if (channel != 1) {
                            if (channel != 2) {
                                view = null;
                            } else {
                                view = control.binding.editBlue;
                            }
                        } else {
                            view = control.binding.editGreen;
                        }
                    } else {
                        view = control.binding.editRed;
                    }
                    if (view != null) {
                        view.setText(String.valueOf((int) touched.getValue()));
                    }
                    p9.d_2 dispatcher = AppDispatchers.background;
                    // The three strings go to an s0_2 task, with selector 1, on
                    // BackgroundExecutor.instance; this method does not use the list again after
                    // handing it off.
                    BackgroundExecutor.instance.execute(new s0_2(1, this, list));
                }
            }
        }
    };

    /**
     * Bounds value to the slider's range, checking the lower bound first and then the upper.
     * Example: with valueFrom 0 and valueTo 100, -5 gives 0, 130 gives 100 and 40 stays 40. Bounds
     * are cast to int, so a valueFrom of 2.5 turns an input of 1 into 2.
     */
    public static int clampToSlider(Slider slider, int value) {
        if (value < slider.getValueFrom())
            value = (int) slider.getValueFrom();

        if (value > slider.getValueTo())
            value = (int) slider.getValueTo();

        return value;
    }

    /**
     * Drops the binding reference first, then closes the shell session. The field is set to null
     * even when close throws IOException, which is ignored, so the next getShellSession call
     * builds a new session. super.K() runs last.
     */
    @Override
    public final void K() {
        binding = null;
        if (shellSession != null) {
            try {
                shellSession.close();
            } catch (IOException ignored) {
            }
            shellSession = null;
        }
        super.K();
    }

    /**
     * Needs binding from J, and l() must be a MainActivity or the cast throws ClassCastException.
     * Sets the toolbar title, then registers four observers that pair c3.g_2 selectors 19, 20, 21
     * and 23 with h0_2 handlers 5, 6, 7 and 0. It also gives the RGB calibration row the g0_2 case
     * 8 click handler.
     */
    @Override
    public final void Q() {
        super.Q();

        ((TextView) ((MainActivity) l()).binding.toolbarTitle).setText(R.string.color_control_title);

        ObserverUtils.observe(w(), new c3.g_2(19), new h0_2(this, 5));

        ObserverUtils.observe(w(), new c3.g_2(20), new h0_2(this, 6));

        ObserverUtils.observe(w(), new c3.g_2(21), new h0_2(this, 7));

        ((LinearLayout) binding.rgbCalibration.layout)
                .setOnClickListener(new g0_2(this, 8));

        ObserverUtils.observe(w(), new c3.g_2(23), new h0_2(this, 0));
    }


    /**
     * Inflates fragment_color_control without attaching it to container. It then looks up each
     * required child in a fixed order through o2.h0_2.u, wrapping row layouts with their own bind
     * methods. Only when every lookup is non-null is binding built and the root returned. The
     * first null instead falls out of the nesting to the throw at the end, with missingId still
     * naming that view.
     */
    @Override
    public final View J(final LayoutInflater inflater, final ViewGroup container) {
        final View view =
                inflater.inflate(R.layout.fragment_color_control, container, false);
        // Remembers the id being looked up so a missing view can be named.
        int missingId = R.id.backlight_dimmer;
        final View backlightDimmerView = o2.h0_2.u(view, R.id.backlight_dimmer);
        if (backlightDimmerView != null) {
            final SettingRowBinding backlightDimmer =
                    SettingRowBinding.bind(backlightDimmerView);
            missingId = R.id.backlight_dimmer_drm;
            final SwitchCompat backlightDimmerDrm =
                    (SwitchCompat) o2.h0_2.u(view, R.id.backlight_dimmer_drm);
            if (backlightDimmerDrm != null) {
                missingId = R.id.backlight_max;
                final View backlightMaxView = o2.h0_2.u(view, R.id.backlight_max);
                if (backlightMaxView != null) {
                    final FragmentFlasherBinding backlightMax =
                            FragmentFlasherBinding.bind(backlightMaxView);
                    missingId = R.id.backlight_min;
                    final View backlightMinView = o2.h0_2.u(view, R.id.backlight_min);
                    if (backlightMinView != null) {
                        final FragmentFlasherBinding backlightMin =
                                FragmentFlasherBinding.bind(backlightMinView);
                        missingId = R.id.blue;
                        final Slider blue =
                                (Slider) o2.h0_2.u(view, R.id.blue);
                        if (blue != null) {
                            missingId = R.id.contrast;
                            final View contrastView = o2.h0_2.u(view, R.id.contrast);
                            if (contrastView != null) {
                                final FragmentFlasherBinding contrast =
                                        FragmentFlasherBinding.bind(contrastView);
                                missingId = R.id.display_color_calibration;
                                final View displayColorCalibrationView = o2.h0_2.u(view, R.id.display_color_calibration);
                                if (displayColorCalibrationView != null) {
                                    // The header views are single TextViews, so the same view is
                                    // passed as both HeaderBinding arguments.
                                    final HeaderBinding displayColorCalibration =
                                            new HeaderBinding((TextView) displayColorCalibrationView, (TextView) displayColorCalibrationView);
                                    missingId = R.id.display_density;
                                    final View displayDensityView = o2.h0_2.u(view, R.id.display_density);
                                    if (displayDensityView != null) {
                                        final SettingRowBinding displayDensity =
                                                SettingRowBinding.bind(displayDensityView);
                                        missingId = R.id.display_profiles;
                                        final TextView displayProfiles =
                                                (TextView) o2.h0_2.u(view, R.id.display_profiles);
                                        if (displayProfiles != null) {
                                            missingId = R.id.display_resolution;
                                            final View displayResolutionView = o2.h0_2.u(view, R.id.display_resolution);
                                            if (displayResolutionView != null) {
                                                final SettingRowBinding displayResolution =
                                                        SettingRowBinding.bind(displayResolutionView);
                                                missingId = R.id.display_settings;
                                                final View displaySettingsView = o2.h0_2.u(view, R.id.display_settings);
                                                if (displaySettingsView != null) {
                                                    final HeaderBinding displaySettings =
                                                            new HeaderBinding((TextView) displaySettingsView, (TextView) displaySettingsView);
                                                    missingId = R.id.display_value;
                                                    final View displayValueView = o2.h0_2.u(view, R.id.display_value);
                                                    if (displayValueView != null) {
                                                        final FragmentFlasherBinding displayValue =
                                                                FragmentFlasherBinding.bind(displayValueView);
                                                        missingId = R.id.edit_blue;
                                                        final TextView editBlue =
                                                                (TextView) o2.h0_2.u(view, R.id.edit_blue);
                                                        if (editBlue != null) {
                                                            missingId = R.id.edit_green;
                                                            final TextView editGreen =
                                                                    (TextView) o2.h0_2.u(view, R.id.edit_green);
                                                            if (editGreen != null) {
                                                                missingId = R.id.edit_red;
                                                                final TextView editRed =
                                                                        (TextView) o2.h0_2.u(view, R.id.edit_red);
                                                                if (editRed != null) {
                                                                    missingId = R.id.flickerfree_enabled;
                                                                    final SwitchCompat flickerfreeEnabled =
                                                                            (SwitchCompat) o2.h0_2.u(view, R.id.flickerfree_enabled);
                                                                    if (flickerfreeEnabled != null) {
                                                                        missingId = R.id.green;
                                                                        final Slider green =
                                                                                (Slider) o2.h0_2.u(view, R.id.green);
                                                                        if (green != null) {
                                                                            missingId = R.id.high_brightness_mode;
                                                                            final TextView highBrightnessMode =
                                                                                    (TextView) o2.h0_2.u(view, R.id.high_brightness_mode);
                                                                            if (highBrightnessMode != null) {
                                                                                missingId = R.id.hue;
                                                                                final View hueView = o2.h0_2.u(view, R.id.hue);
                                                                                if (hueView != null) {
                                                                                    final FragmentFlasherBinding hue =
                                                                                            FragmentFlasherBinding.bind(hueView);
                                                                                    missingId = R.id.indicator;
                                                                                    final InkPageIndicator indicator =
                                                                                            (InkPageIndicator) o2.h0_2.u(view, R.id.indicator);
                                                                                    if (indicator != null) {
                                                                                        missingId = R.id.klapse;
                                                                                        final TextView klapse =
                                                                                                (TextView) o2.h0_2.u(view, R.id.klapse);
                                                                                        if (klapse != null) {
                                                                                            missingId = R.id.night_shift;
                                                                                            final TextView nightShift =
                                                                                                    (TextView) o2.h0_2.u(view, R.id.night_shift);
                                                                                            if (nightShift != null) {
                                                                                                missingId = R.id.preview;
                                                                                                final MaterialCardView preview =
                                                                                                        (MaterialCardView) o2.h0_2.u(view, R.id.preview);
                                                                                                if (preview != null) {
                                                                                                    missingId = R.id.red;
                                                                                                    final Slider red =
                                                                                                            (Slider) o2.h0_2.u(view, R.id.red);
                                                                                                    if (red != null) {
                                                                                                        missingId = R.id.reset;
                                                                                                        final TextView reset =
                                                                                                                (TextView) o2.h0_2.u(view, R.id.reset);
                                                                                                        if (reset != null) {
                                                                                                            missingId = R.id.reset_display_settings;
                                                                                                            final TextView resetDisplaySettings =
                                                                                                                    (TextView) o2.h0_2.u(view, R.id.reset_display_settings);
                                                                                                            if (resetDisplaySettings != null) {
                                                                                                                missingId = R.id.rgb_calibration;
                                                                                                                final View rgbCalibrationView = o2.h0_2.u(view, R.id.rgb_calibration);
                                                                                                                if (rgbCalibrationView != null) {
                                                                                                                    final SettingRowBinding rgbCalibration =
                                                                                                                            SettingRowBinding.bind(rgbCalibrationView);
                                                                                                                    missingId = R.id.rgb_panel;
                                                                                                                    final LinearLayout rgbPanel =
                                                                                                                            (LinearLayout) o2.h0_2.u(view, R.id.rgb_panel);
                                                                                                                    if (rgbPanel != null) {
                                                                                                                        missingId = R.id.saturation;
                                                                                                                        final View saturationView = o2.h0_2.u(view, R.id.saturation);
                                                                                                                        if (saturationView != null) {
                                                                                                                            final FragmentFlasherBinding saturation =
                                                                                                                                    FragmentFlasherBinding.bind(saturationView);
                                                                                                                            missingId = R.id.scrollview;
                                                                                                                            final ScrollView scrollView =
                                                                                                                                    (ScrollView) o2.h0_2.u(view, R.id.scrollview);
                                                                                                                            if (scrollView != null) {
                                                                                                                                missingId = R.id.view_pager;
                                                                                                                                final HeightWrappingViewPager viewPager =
                                                                                                                                        (HeightWrappingViewPager) o2.h0_2.u(view, R.id.view_pager);
                                                                                                                                if (viewPager != null) {
                                                                                                                                    // Reached only when every lookup succeeded. The root
                                                                                                                                    // is cast to FrameLayout, so the layout's root
                                                                                                                                    // element must be one.
                                                                                                                                    binding =
                                                                                                                                            new ColorControlBinding((FrameLayout) view, backlightDimmer, backlightDimmerDrm, backlightMax,
                                                                                                                                                    backlightMin, blue, contrast, displayColorCalibration, displayDensity, displayProfiles, displayResolution, displaySettings, displayValue, editBlue, editGreen,
                                                                                                                                                    editRed, flickerfreeEnabled, green, highBrightnessMode, hue, indicator,
                                                                                                                                                    klapse, nightShift, preview, red, reset, resetDisplaySettings,
                                                                                                                                                    rgbCalibration, rgbPanel, saturation, viewPager);
                                                                                                                                    return (View) view;
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the package:type/entry form, so a missing hue view gives a
        // message ending in ":id/hue".
        String resName = view.getResources().getResourceName(missingId);
        String str = "Missing required view with ID: ";
        final NullPointerException ex = new NullPointerException(str.concat(resName));
        throw ex;
    }

    /**
     * Relies on binding from J. Sets static titles, hides the set-on-boot icons on the resolution
     * and density rows, and starts their observers. It attaches g0_2 click handlers for cases 0
     * through 7, an f_2 handler for klapse, and q0_2 checked-change handlers 0 and 1 for the two
     * switches. It then registers seven more observer pairs.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        ((TextView) binding.displayColorCalibration.title).setText(R.string.display_color_calibration);
        ((TextView) binding.displaySettings.title).setText(R.string.display_settings);
        ((TextView) binding.displayResolution.title).setText(R.string.display_resolution);
        ((ImageViewSetOnBoot) binding.displayResolution.setOnBootIcon).setVisibility(View.GONE);

        observeResolution();

        ((TextView) binding.displayDensity.title).setText(R.string.display_pixel_density);
        ((ImageViewSetOnBoot) binding.displayDensity.setOnBootIcon).setVisibility(View.GONE);
        observeDensity();

        ((LinearLayout) binding.displayResolution.layout)
                .setOnClickListener(new g0_2(this, 0));
        ((LinearLayout) binding.displayDensity.layout)
                .setOnClickListener(new g0_2(this, 1));
        binding.resetDisplaySettings
                .setOnClickListener(new g0_2(this, 7));

        // Asks the pager to keep three pages on each side of the current one alive, rather than
        // rebuilding them through the DisplayControl$6 adapter.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(new DisplayControl$6());
        // The indicator is bound after setAdapter, so the pager already has its adapter when the
        // indicator receives it.
        binding.indicator.setViewPager(binding.viewPager);

        // Observer pairs: c3.g_2 selectors 15, 16, 17, 18, 22 and 29, plus l0_2 case 6, each with
        // its own h0_2 handler. The handler numbers do not follow selector order: 15 goes to 1, 16
        // to 3, 17 to 4 and 18 to 2.
        ObserverUtils.observe(w(), new c3.g_2(15), new h0_2(this, 1));
        ObserverUtils.observe(w(), new c3.g_2(16), new h0_2(this, 3));
        ObserverUtils.observe(w(), new c3.g_2(17), new h0_2(this, 4));
        ObserverUtils.observe(w(), new c3.g_2(18), new h0_2(this, 2));
        ObserverUtils.observe(w(), new c3.g_2(22), new h0_2(this, 11));
        ObserverUtils.observe(w(), new c3.g_2(29), new h0_2(this, 20));
        ObserverUtils.observe(w(), new l0_2(6), new h0_2(this, 29));

        // Both switches use handler class q0_2, told apart by 0 for flicker-free and 1 for the DRM
        // backlight dimmer.
        binding.flickerfreeEnabled
                .setOnCheckedChangeListener(new q0_2(this, 0));

        binding.backlightDimmerDrm
                .setOnCheckedChangeListener(new q0_2(this, 1));

        // Only klapse uses f_2, which also receives the fragment's root view passed to
        // onViewCreated.
        binding.klapse
                .setOnClickListener(new f_2(this, view, 1));

        binding.nightShift
                .setOnClickListener(new g0_2(this, 2));

        binding.displayProfiles
                .setOnClickListener(new g0_2(this, 3));

        binding.highBrightnessMode
                .setOnClickListener(new g0_2(this, 4));

        ((LinearLayout) binding.backlightDimmer.layout)
                .setOnClickListener(new g0_2(this, 5));

        binding.reset
                .setOnClickListener(new g0_2(this, 6));
    }

    /**
     * Returns the current session, building a new one when the field is null or its e() returns
     * false. Construction failures are swallowed, so the caller then gets the old value, which may
     * be null or the session that failed the check.
     */
    public final b8.d_2 getShellSession() {
        if (shellSession == null || !shellSession.e())
            try {
                // Build a new shell when none exists or the old one is gone.
                a4.d_2 builder = new a4.d_2();
                builder.d(ZramDevice.class);
                builder.b = 8;
                shellSession = builder.a();
            } catch (Exception ignorable) {
            }
        return shellSession;
    }

    /**
     * Pairs i0 case 1 with h0_2 handler 22; onViewCreated calls it right after titling the density
     * row.
     */
    public final void observeDensity() {
        ObserverUtils.observe(w(), new i0(this, 1),
                new h0_2(this, 22));
    }

    /**
     * Pairs i0 case 3 with h0_2 handler 25; onViewCreated calls it after titling the resolution
     * row and hiding its set-on-boot icon.
     */
    public final void observeResolution() {
        ObserverUtils.observe(w(), new i0(this, 3),
                new h0_2(this, 25));
    }

}
