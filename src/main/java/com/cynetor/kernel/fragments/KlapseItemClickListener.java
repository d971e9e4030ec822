/*
 * Opens the choice or input for a klapse setting row and writes the result to its sysfs file
 * through the fragment's shell. Current values come from the labels in the shared klapse item
 * list, not from the files, and each completed write asks the view model to refresh.
 */
package com.cynetor.kernel.fragments;

import android.view.View;

import com.cynetor.kernel.R;
import com.cynetor.kernel.color_control.KlapseItem;
import com.cynetor.kernel.color_control.KlapseItems;
import com.cynetor.kernel.utils.CacheKit;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import shellimpl.ShellCommand;
import shellimpl.ShellExecutor;
import widgets.ValueInputView;

/**
 * Klapse's rows that open a choice; kind tells which. Kind 0 (klapse mode) picks off, time or
 * brightness (0, 1, 2) for /sys/klapse/enable_klapse; kind 1 (dimming schedule) turns
 * /sys/klapse/brightness_factor_auto on or off; kind 2 (pulse frequency) takes a value for
 * /sys/klapse/pulse_freq. Each write goes through the fragment's root shell, then the values
 * are read again. Nothing opens when the integrity check fails.
 */
class KlapseItemClickListener implements View.OnClickListener {
    private final Klapse fragment;
    private final int kind;

    public KlapseItemClickListener(Klapse fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (!CacheKit.checkIntegrity()) {
            return;
        }
        switch (kind) {
            case 0: {
                String[] modes = view.getContext().getResources().getStringArray(R.array.klapse_modes);
                // -1 leaves no row checked when the current label is missing or is not a number.
                int checked = -1;
                try {
                    // labelOf gives an empty string for an unknown path, which makes parseInt
                    // throw and keeps -1.
                    checked = Integer.parseInt(labelOf("/sys/klapse/enable_klapse"));
                } catch (NumberFormatException ignored) {
                }
                new MaterialAlertDialogBuilder(view.getContext())
                        .setTitle(R.string.klapse_enable_desc)
                        .setSingleChoiceItems(modes, checked, (dialog, which) -> {
                            write("/sys/klapse/enable_klapse", String.valueOf(which));
                            dialog.dismiss();
                        })
                        .show();
                break;
            }
            case 1:
                // This is a toggle: the label "1" writes 0, and anything else, an empty label
                // included, writes 1.
                write("/sys/klapse/brightness_factor_auto",
                        "1".equals(labelOf("/sys/klapse/brightness_factor_auto")) ? "0" : "1");
                break;
            case 2: {
                ValueInputView input = new ValueInputView(view.getContext());
                // The field starts with the current pulse frequency label, or empty when none is
                // known.
                input.setValue(labelOf("/sys/klapse/pulse_freq"), null);
                new MaterialAlertDialogBuilder(view.getContext())
                        .setTitle(R.string.klapse_pulse_freq_desc)
                        .setMessage(R.string.klapse_pulse_freq_help)
                        .setView(input)
                        .setPositiveButton(R.string.apply, (dialog, which) -> {
                            // Only digits are written, so the text can't run as other commands.
                            if (input.getValue().matches("[0-9]+")) {
                                write("/sys/klapse/pulse_freq", input.getValue());
                            }
                        })
                        .show();
                break;
            }
        }
    }

    /**
     * Searches the shared klapse item list in order for the item with this path, and the first
     * match wins. A null label and no match both give an empty string.
     */
    private static String labelOf(String path) {
        for (Object object : KlapseItems.INSTANCE.items) {
            // Each entry is cast to KlapseItem, so the list must hold only those.
            KlapseItem item = (KlapseItem) object;
            if (item.path.equals(path)) {
                return item.label == null ? "" : item.label;
            }
        }
        return "";
    }

    private void write(String path, String value) {
        ShellExecutor shell = fragment.getShell();
        // Without a shell the write is skipped, and no refresh follows.
        if (shell != null) {
            // The values are read again once the write has run.
            new ShellCommand(shell).add("echo " + value + " > " + path)
                    .submit(result -> fragment.viewModel.refresh());
        }
    }
}
