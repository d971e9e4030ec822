/*
 * Shows a preference screen loaded from R.xml.fragment_support that displays version info and
 * reacts to two entries. onViewCreated fills the app info text and stores this fragment in the l
 * field of the feedback and rate_me preferences. onPreferenceClick then switches on the clicked
 * preference's r value. The feedback case opens a chooser for a mailto send intent, and the
 * rate_me case starts an in-app review request whose result is handed to an IndexedCallback.
 */
package com.cynetor.kernel.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.google.android.play.core.review.ReviewException;

import java.util.HashMap;
import java.util.Locale;

public class SupportFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceClickListener {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Preference appInfo = findPreference("app_info");
        Preference feedback = findPreference("feedback");
        Preference rateMe = findPreference("rate_me");

        // If the package lookup throws, the name stays empty and the code stays 0, so the text is
        // still formatted instead of failing.
        String versionName = "";
        try {
            versionName = App.context.getPackageManager()
                    .getPackageInfo(App.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        int versionCode = 0;
        try {
            versionCode = App.context.getPackageManager()
                    .getPackageInfo(App.context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // Locale.US fixes how the code's digits are written whatever the device locale; for
        // example a name of 1.2 and a code of 12 fill the app_info string's two placeholders in
        // that order.
        appInfo.w(String.format(Locale.US, getString(R.string.app_info), versionName, versionCode));

        feedback.l = this;
        rateMe.l = this;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Values other than the two cases fall through the switch unchanged, and every click
        // returns true.
        switch (preference.r) {
            case "feedback":
                Uri contact =
                        Uri.fromParts("mailto", "feedback@developer.example", null);
                Intent intent = new Intent(Intent.ACTION_SENDTO, contact);
                intent.putExtra(Intent.EXTRA_SUBJECT, "Kernel Manager for Example Kernel - Feedback");
                startActivity(Intent.createChooser(intent, "Send feedback..."));
                break;

            case "rate_me":
                Context context = a0();
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }

                Object[] logArgs = new Object[1];
                z5.e_2 reviewManager = new z5.e_2(context);
                y1.d_2 reviewHelper = new y1.d_2();
                reviewHelper.b = new Handler(Looper.getMainLooper());
                reviewHelper.a = reviewManager;
                z5.e_2 manager = (z5.e_2) reviewHelper.a;
                logArgs[0] = manager.b;
                a6.f_2 logger = z5.e_2.c;
                logger.a("requestInAppReview (%s)", logArgs);
                a6.n_2 service = manager.a;
                s4.o_2 task;
                // With no service object the request fails at once. An error is logged under the
                // PlayCore tag when error level 6 is loggable, and the task is completed with a
                // ReviewException whose message begins "-1: ". The name for code -1 is appended
                // only if b6.a_2.a contains that key.
                if (service == null) {
                    Object[] noArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore",
                                a6.f_2.e(logger.h, "Play Store app is either not installed or not the official version", noArgs));
                    }
                    Locale locale = Locale.getDefault();
                    Integer errorCode = -1;
                    HashMap errorNames = b6.a_2.a;
                    Integer errorKey = -1;
                    String message = "-1: "
                            .concat(String.format(locale, "Review Error(%d): %s", errorCode,
                            !errorNames.containsKey(errorKey) ? ""
                            : (String) errorNames.get(errorKey)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + (String) b6.a_2.b.get(errorKey) + ")"));
                    ReviewException exception = new ReviewException(message);
                    task = new s4.o_2();
                    task.i(exception);
                } else {
                    // Otherwise the request is posted through service.a(), and the task is the one
                    // held by the completion source, so it completes later.
                    s4.g_2 completionSource = new s4.g_2();
                    a6.l_2 requestListener = new a6.l_2(manager, completionSource, completionSource);
                    a6.j_2 request = new a6.j_2(service, completionSource, completionSource, requestListener);
                    service.a().post(request);
                    task = completionSource.a;
                }
                // Both branches end with a task; the callback, wrapped together with executor
                // s4.h.a, is registered on it before task.n() is called.
                IndexedCallback callback = new IndexedCallback(7, this, reviewHelper);
                c4.r_2 executor = s4.h.a;
                s4.k_2 listener = new s4.k_2(executor, callback);
                task.b.a(listener);
                task.n();
                break;
        }
        return true;
    }

    /**
     * Loads the preference hierarchy from R.xml.fragment_support under the given root key.
     */
    @Override
    public final void m0(String rootKey) {
        setPreferencesFromResource(R.xml.fragment_support, rootKey);
    }
}
