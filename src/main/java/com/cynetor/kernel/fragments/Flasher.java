/*
 * Shows the kernel flasher screen: J builds a binding from the fragment_flasher layout, and U
 * obtains a FlasherViewModel, applies each state it emits to this fragment, starts a load with the
 * spinner on and places FlasherOptions into the options container. The floating button set up in Q
 * hands a picked file URI to pickedFile, which sets the flash state and opens
 * KernelFlasherActivity. The MAIN_ORDERED handlers append installer output to the log card, show
 * or hide that card, drive the spinner, and write or clear the kernels_notify preferences. binding
 * exists from J until K sets it to null.
 */
package com.cynetor.kernel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.JsonSchemaGenerator;
import com.cynetor.kernel.activities.KernelFlasherActivity;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.json.KernelJson;
import com.cynetor.kernel.providers.PrefsProvider;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import adapters.KernelsAdapter;
import bindings.FragmentFlasherBinding;
import events.ChangelogRefreshEvent;
import events.GenerateSchemaEvent;
import events.KernelJsonConfigAddErrorEvent;
import events.KernelJsonConfigAddedEvent;
import events.NewKernelNotifyEvent;
import events.StartFlashKernelEvent;
import events.StdoutDialogEvent;
import events.ZipStdoutEvent;
import viewmodels.FlasherViewModel;

public class Flasher extends androidx.fragment.app.a0_2 {

    /**
     * Carries the flash state: pickedFile sets it to true, and the observer added in U passes each
     * value on to viewModel.onFlashStateChanged.
     */
    public final androidx.lifecycle.d0_2<Boolean> stateLiveData = new androidx.lifecycle.d0_2<>();
    public FragmentFlasherBinding binding;
    public FlasherViewModel viewModel;
    public final androidx.fragment.app.t_2<String> filePicker = X(
            new androidx.fragment.app.r0_2(1), this::pickedFile);

    @Override
    public View J(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; the root is returned as a FrameLayout and also
        // kept in the binding.
        View view = inflater.inflate(R.layout.fragment_flasher, container, false);
        FrameLayout root = (FrameLayout) view;
        // id reported when a required child view is missing
        int missingId = R.id.flash_log;
        // missingId is moved forward just before each lookup, so when a lookup returns null the
        // exception at the end names that exact view; for example, if flash_log exists but
        // flash_log_text does not, the message names flash_log_text.
        MaterialCardView flashLog = (MaterialCardView) o2.h0_2.u(view, R.id.flash_log);
        if (flashLog != null) {
            missingId = R.id.flash_log_text;
            TextView flashLogText = (TextView) o2.h0_2.u(view, R.id.flash_log_text);
            if (flashLogText != null) {
                missingId = R.id.kernels;
                RecyclerView kernels = (RecyclerView) o2.h0_2.u(view, R.id.kernels);
                if (kernels != null) {
                    missingId = R.id.options;
                    // The options container is only checked for presence and is not kept in the
                    // binding; U later places FlasherOptions into it by this id.
                    if ((FragmentContainerView) o2.h0_2.u(view, R.id.options) != null) {
                        missingId = R.id.refresh;
                        SwipeRefreshLayout refresh = (SwipeRefreshLayout) o2.h0_2.u(view, R.id.refresh);
                        if (refresh != null) {
                            // Built only when all five child views were found; the handlers below
                            // read refresh, kernels, flashLog, flashLogText and frame from this
                            // binding.
                            binding = new FragmentFlasherBinding(root, root, flashLog, flashLogText,
                                    kernels, refresh, 9);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void U(View view, Bundle savedInstanceState) {
        // This fragment is passed to App.bus.i here and to App.bus.k in K, which brackets the span
        // in which binding is set.
        App.bus.i(this);
        androidx.lifecycle.a1_2 store = g();
        androidx.lifecycle.y0_2 factory = o();
        a0.i provider = a8.b_2.c(factory, "factory", store, factory, d());
        b9.f_2 modelClass = b9.r_2.a(FlasherViewModel.class);
        String qualifiedName = modelClass.b();
        // The qualified name forms part of the view model key, so a null name cannot be used and
        // the code throws instead, as the message says for local and anonymous classes.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (FlasherViewModel) provider.u(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        viewModel.liveData.d(w(), state ->
                state.apply(this));
        // The spinner is switched on right after the load starts; in this file it is switched off
        // by onKernelJsonConfigAddError or by a ChangelogRefreshEvent whose refreshing flag is
        // false.
        viewModel.load();
        ((SwipeRefreshLayout) binding.refresh).setRefreshing(true);
        ((SwipeRefreshLayout) binding.refresh).setOnRefreshListener(() ->
                viewModel.refresh());
        // Registered after viewModel is assigned, because the observer calls into it.
        stateLiveData.d(w(), state ->
                viewModel.onFlashStateChanged(state));

        // Creates FlasherOptions by class name through the fragment factory and places it into
        // R.id.options; K looks it up under the same id and removes it.
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(m());
        androidx.fragment.app.o0_2 fragmentFactory = m().J();
        Y().getClassLoader();
        transaction.g(R.id.options,
                fragmentFactory.a(FlasherOptions.class.getName()),
                null, 1);
        transaction.e(true, true);
    }

    @Override
    public void K() {
        App.bus.k(this);

        // The child options fragment is removed before binding is dropped; if nothing is found
        // under R.id.options, no transaction is made.
        androidx.fragment.app.a0_2 flasherOptions = m().C(R.id.options);

        if (flasherOptions != null) {
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(m());
            transaction.i(flasherOptions);
            transaction.e(true, true);
        }

        // From here on, the handlers that test binding for null skip their UI work, while
        // onStartFlashKernel, onChangelogRefresh, onNewKernelNotify and startStdoutDialog read it
        // without that test.
        binding = null;
        M = true;
    }

    @Override
    public void O() {
        M = true;
        MainActivity activity = (MainActivity) l();
        ExtendedFloatingActionButton extendedFloatingActionButton =
                (ExtendedFloatingActionButton) activity.binding.fab;
        // O clears the icon, text and click listener that Q puts on the shared floating button.
        extendedFloatingActionButton.setIcon(null);
        extendedFloatingActionButton.setText(null);
        extendedFloatingActionButton.setOnClickListener(null);
        extendedFloatingActionButton.k(1);
    }

    @Override
    public void Q() {
        M = true;
        MainActivity activity = (MainActivity) l();
        ((TextView) activity.binding.title).setText(null);
        ExtendedFloatingActionButton extendedFloatingActionButton =
                (ExtendedFloatingActionButton) activity.binding.fab;
        // Q gives the shared floating button this screen's manual flasher icon, label and file
        // picker click, and clears the title text.
        extendedFloatingActionButton.setIcon(App.context.getDrawable(R.drawable.ic_flash_on_black_24dp));
        extendedFloatingActionButton.setText(R.string.manual_flasher);
        extendedFloatingActionButton.k(0);
        extendedFloatingActionButton.setOnClickListener(v ->
                filePicker.a("*/*"));
    }

    private void pickedFile(String uri) {
        // A null URI means no file came back, and nothing happens.
        if (uri != null) {
            // The flash state is set before the flasher activity is opened.
            stateLiveData.l(true);
            Intent intent = new Intent(l(), KernelFlasherActivity.class);
            // The picked URI string is parsed back into a Uri and sent as the intent's data.
            intent.setData(Uri.parse(uri));

            j0(intent);
        }
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKernelJsonConfigAdded(KernelJsonConfigAddedEvent event) {
        if(viewModel != null) {
            viewModel.load();
        }
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onKernelJsonConfigAddError(KernelJsonConfigAddErrorEvent event) {
        if (binding != null) {
            ((SwipeRefreshLayout) binding.refresh).setRefreshing(false);
        }
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onZipStdout(ZipStdoutEvent event) {
        String line = event.line;
        // Only lines that start with ui_print reach the log; every occurrence of ui_print is
        // removed and a leading space becomes a newline, so "ui_print Installing" is appended as
        // "\nInstalling" and a bare "ui_print" becomes empty and is skipped.
        boolean shouldUpdateTextView = line.startsWith("ui_print");
        line = line.replace("ui_print", "");

        if (line.startsWith(" ")) {
            line = line.replaceFirst(" ", "\n");
        }

        if (shouldUpdateTextView
                && binding != null
                && !TextUtils.isEmpty(line)) {
            ((TextView) binding.flashLogText).append(line);
        }
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onStartFlashKernel(StartFlashKernelEvent event) {
        // A new flash hides the log card and empties its text; startStdoutDialog makes the card
        // visible again and appends a new header.
        TransitionManager.beginDelayedTransition((FrameLayout) binding.frame);
        ((MaterialCardView) binding.flashLog).setVisibility(View.GONE);
        ((TextView) binding.flashLogText).setText(null);
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onChangelogRefresh(ChangelogRefreshEvent event) {
        ((SwipeRefreshLayout) binding.refresh).setRefreshing(event.refreshing);
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onNewKernelNotify(NewKernelNotifyEvent event) {
        boolean enabled = event.enabled;
        if (enabled) {
            // Runs only when the adapter's a() is above zero; the list in its d.f is copied before
            // the loop.
            if (((RecyclerView) binding.kernels).getAdapter().a() > 0) {
                ArrayList<KernelJson> kernels = new ArrayList<>(
                        ((KernelsAdapter) ((RecyclerView) binding.kernels).getAdapter())
                                .d.f);

                for (int i = 0; i < kernels.size(); i++) {
                    KernelJson kernel = kernels.get(i);
                    // Each kernel's version is stored under its JSON URL in kernels_notify, with
                    // one apply per kernel; two kernels with the same URL leave the later version.
                    PrefsProvider.getPrefs(App.context, "kernels_notify")
                            .edit()
                            .putString(kernel.getJsonUrl(),
                                    kernel.getKernel().getVersion())
                            .apply();
                }
            }
        } else {
            // Turning notifications off clears every kernels_notify entry, not only those of the
            // listed kernels.
            PrefsProvider.getPrefs(App.context, "kernels_notify")
                    .edit()
                    .clear()
                    .apply();
            o2.h0_2.x(App.context)
                    .a0();
        }
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onGenerateSchema(GenerateSchemaEvent event) {
        j0(new Intent(l(),
                JsonSchemaGenerator.class));
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void startStdoutDialog(StdoutDialogEvent event) {
        // show_stdout counts as true when it was never set.
        boolean canShow =
                App.prefs().getBoolean("show_stdout", true);

        // The card is shown only while l() is non-null and neither finishing nor destroyed.
        if (canShow
                && l() != null
                && !l().isFinishing()
                && !l().isDestroyed()) {

            // The header is appended after any text already present; onStartFlashKernel is the
            // only handler here that clears the log.
            TransitionManager.beginDelayedTransition((FrameLayout) binding.frame);
            ((MaterialCardView) binding.flashLog).setVisibility(View.VISIBLE);

            ((TextView) binding.flashLogText).append("\n");
            ((TextView) binding.flashLogText).append(App.context.getString(R.string.setting_up_flashing));
            ((TextView) binding.flashLogText).append("\n");
            ((TextView) binding.flashLogText).append("---");
        }
    }

}
