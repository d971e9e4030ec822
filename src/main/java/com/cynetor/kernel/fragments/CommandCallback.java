/*
 * Shell callback for a klapse colour write: it reaches the fragment through the TextWatcher that
 * sent the text and sets that channel's slider.
 */
package com.cynetor.kernel.fragments;

import android.text.TextWatcher;

import com.google.android.material.slider.Slider;

import shellimpl.ShellCommand;
import shellimpl.ShellResult;

/**
 * After a klapse target field was written (channel 0 red by Klapse$3, 1 green by Klapse$4, 2 blue
 * by Klapse$5), the channel's slider shows the value sent, clamped to its range. Text that is no
 * whole number leaves the slider as it is.
 */
class CommandCallback implements ShellCommand.Callback {
    private final int channel;
    private final TextWatcher source;
    private final String text;

    public CommandCallback(int channel, TextWatcher source, String text) {
        this.channel = channel;
        this.source = source;
        this.text = text;
    }

    @Override
    public void onResult(ShellResult result) {
        // channel must match the watcher's class or the cast throws; any value other than 0 or 1
        // is read as Klapse$5.
        Klapse fragment = channel == 0 ? ((Klapse$3) source).fragment
                : channel == 1 ? ((Klapse$4) source).fragment : ((Klapse$5) source).fragment;
        // Results arriving after the binding is cleared are dropped.
        if (fragment.binding == null) {
            return;
        }
        Slider slider = channel == 0 ? fragment.binding.seekbarRed
                : channel == 1 ? fragment.binding.seekbarGreen : fragment.binding.seekbarBlue;
        try {
            // Parsed without trim, unlike DataObserver.setSlider, so surrounding spaces count as
            // not a number.
            slider.setValue(Klapse.clampToRange(slider, Integer.parseInt(text)));
        } catch (NumberFormatException ignored) {
        }
    }
}
