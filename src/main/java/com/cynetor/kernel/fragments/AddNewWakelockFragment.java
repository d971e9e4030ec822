package com.cynetor.kernel.fragments;

import android.app.Dialog;
import android.os.Bundle;

import com.cynetor.kernel.R;

import java.io.IOException;

import common.SamplerBuilder;
import devices.ZramDevice;
import dialogs.MaterialAlertBuilder;
import executors.ShellExecutor;
import shell.RootShell;
import widgets.UrlInputView;

public class AddNewWakelockFragment extends androidx.fragment.app.s_2 {
    /**
     * Volatile so a shell built on one thread is visible to others. getWakelock creates it on
     * demand and K() closes it.
     */
    public volatile ShellExecutor wakelock;

    @Override
    public final void H(Bundle savedInstanceState) {
        super.H(savedInstanceState);
        h0();
    }

    @Override
    public final void K() {
        // The shell is closed and the reference dropped before the dialog teardown, so a later
        // getWakelock builds a new one. A failed close is ignored.
        if (wakelock != null) {
            try {
                wakelock.close();
            } catch (IOException ignored) {
            }
            wakelock = null;
        }

        Dialog dialog = this.r0;
        if (dialog != null && s()) {
            dialog.setDismissMessage(null);
        }

        super.K();
    }

    @Override
    public final Dialog m0(Bundle savedInstanceState) {
        final UrlInputView urlInputView = new UrlInputView(l());
        urlInputView.setTextAndHint("", null);

        final MaterialAlertBuilder materialAlertBuilder = new MaterialAlertBuilder(l());
        materialAlertBuilder.setTitle(R.string.block_another_wakelock);
        materialAlertBuilder.setMessage(R.string.block_another_wakelock_msg);
        ((androidx.appcompat.app.e_2) materialAlertBuilder.params).s = urlInputView;
        // Kind 2 makes the shared listener handle this as the wakelock input, with the view passed
        // along.
        materialAlertBuilder.setPositiveButton(R.string.apply, new InputDialogClickListener(2, this, urlInputView));
        return materialAlertBuilder.build();
    }

    /**
     * Returns the cached shell, or builds a new one when none exists or it is no longer alive.
     * Build failures are swallowed, so the result can be null, or still the old dead shell.
     */
    public final RootShell getWakelock() {
        if (wakelock == null || !wakelock.isAlive()) {
            try {
                SamplerBuilder shellBuilder = new SamplerBuilder();
                shellBuilder.setInitializers(ZramDevice.class);
                shellBuilder.flags = 8;
                wakelock = shellBuilder.build();
            } catch (Exception ignored) {
            }
        }

        return wakelock;
    }
}
