/*
 * Manages the flasher options preference screen. U fetches the preferences by key, registers this
 * object with App.bus and with those preferences, and shows the download and stdout folder paths
 * as summaries. e branches on the clicked key: it opens a URL dialog that validates input as it is
 * typed, posts GenerateSchemaEvent or opens JsonDocs. b turns a change of the new_kernel_notify
 * switch into a NewKernelNotifyEvent. Q offers to clear the saved custom config URLs and then
 * opens MainActivity.
 */
package com.cynetor.kernel.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.JsonDocs;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.providers.KernelJsonConfigAddServiceProvider;
import com.cynetor.kernel.providers.PrefsProvider;
import com.google.android.material.textfield.TextInputLayout;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;

import dialogs.TwoChoiceDialog;
import events.GenerateSchemaEvent;
import events.NewKernelNotifyEvent;
import events.TriggerNewKernelNotifyPrefEvent;
import views.UrlInputView;

public class FlasherOptions extends androidx.preference.u_2
        implements androidx.preference.n_2,
        androidx.preference.m_2 {

    public PreferenceCategory kernelsCategory;
    public Preference downloadZipPref;
    public SwitchPreferenceCompat newKernelNotifyPref;
    public SwitchPreferenceCompat manualFlashHelpPref;
    public Preference importKernelJsonPref;
    public Preference generateSchemaPref;
    public Preference docsPref;
    public Preference showStdoutPref;

    @Override
    public void U(View view, Bundle bundle) {
        super.U(view, bundle);
        App.bus.i(this);
        // The key strings looked up here are compared again in e and b, so renaming a key means
        // changing it in both places.
        kernelsCategory = (PreferenceCategory) l0("kernels");
        downloadZipPref = l0("download_zip");
        newKernelNotifyPref = (SwitchPreferenceCompat) l0("new_kernel_notify");
        manualFlashHelpPref = (SwitchPreferenceCompat) l0("manual_flash_help_msg");
        importKernelJsonPref = l0("import_kernel_json");
        generateSchemaPref = l0("generate_schema");
        docsPref = l0("docs");
        showStdoutPref = l0("show_stdout");

        // These three preferences get this object in field l and the switch gets it in field k; e
        // branches on exactly these three keys and b on the switch's key.
        importKernelJsonPref.l = this;
        generateSchemaPref.l = this;
        docsPref.l = this;
        newKernelNotifyPref.k = this;
        i0.setNestedScrollingEnabled(false);
        // The summaries show the absolute paths of App.downloadsDir and App.stdoutDir.
        downloadZipPref.w(App.downloadsDir.getAbsolutePath());
        showStdoutPref.w(u(R.string.show_stdout_summary,
                App.stdoutDir.getAbsolutePath()));
    }

    @Override
    public void K() {
        super.K();
        App.bus.k(this);
    }

    @Override
    public void m0(String str) {
        n0(R.xml.flasher_options, str);
    }

    @Override
    public boolean e(Preference preference) {
        // preference.r is compared with the same key strings that U looked up.
        String key = preference.r;
        if ("import_kernel_json".equals(key)) {
            final UrlInputView urlInputView = new UrlInputView(l());
            // The field starts empty, which is why the save button is disabled below until the
            // watcher sees valid text.
            urlInputView.init("", "");
            aa.l_2 builder = new aa.l_2(l());
            builder.m(R.string.add_config_url);
            builder.i(R.string.json_url_message);
            ((androidx.appcompat.app.e_2) builder.i_2).s = urlInputView;
            // Saves the raw text as typed, not the http-prefixed form that the watcher validates.
            builder.k(R.string.save_script, (dialogInterface, i) -> {
                String text = urlInputView.getText();
                KernelJsonConfigAddServiceProvider.startService(text);
            });
            final androidx.appcompat.app.i dialog = builder.n();

            Button positiveButton = dialog.g(DialogInterface.BUTTON_POSITIVE);
            // Starts disabled because the input is empty; onTextChanged enables the button again
            // only for a URL that passes isValidUrl.
            positiveButton.setEnabled(false);

            urlInputView.setTextWatcher(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String url = s.toString();
                    // Clearing the field disables saving and removes any shown error.
                    if (TextUtils.isEmpty(url)) {
                        dialog.g(DialogInterface.BUTTON_POSITIVE)
                                .setEnabled(false);
                        ((TextInputLayout) urlInputView.getChildAt(0))
                                .setErrorEnabled(false);
                        return;
                    }

                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = "http://".concat(url);
                    }

                    boolean isValid = isValidUrl(url);

                    // The duplicate check looks up the prefixed form in custom_kernel_config_json.
                    boolean contains = PrefsProvider
                            .getPrefs(App.context, "custom_kernel_config_json")
                            .contains(url);

                    // The button follows validity alone, so a known URL can still be saved while
                    // its error is shown; an invalid URL shows url_not_valid even if it is also a
                    // duplicate.
                    dialog.g(DialogInterface.BUTTON_POSITIVE)
                            .setEnabled(isValid);

                    ((TextInputLayout) urlInputView.getChildAt(0))
                            .setErrorEnabled(!isValid || contains);

                    ((TextInputLayout) urlInputView.getChildAt(0))
                            .setError(!isValid
                                    ? App.context.getString(R.string.url_not_valid)
                                    : (contains
                                    ? App.context.getString(R.string.you_already_have_this_url)
                                    : null));
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        } else if ("generate_schema".equals(key)) {
            // Flasher.onGenerateSchema handles this event type and opens JsonSchemaGenerator.
            App.bus.e(new GenerateSchemaEvent());
        } else if ("docs".equals(key)) {
            j0(new Intent(l(), JsonDocs.class));
        }
        // Returns false for every key, including the three handled above.
        return false;
    }

    // Checks scheme, authority, path and query with the bundled URL validator's rules
    private static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        URI uri;
        try {
            // Text that java.net.URI cannot parse fails right away.
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return false;
        }
        String scheme = uri.getScheme();
        // The scheme must match jb.e_2.i and, once lowercased with Locale.ENGLISH, be in
        // jb.e_2.n.g; the fixed locale keeps rules such as Turkish dotted i from changing the
        // result.
        if (scheme == null || !jb.e_2.i.matcher(scheme).matches()) {
            return false;
        }
        if (!jb.e_2.n.g.contains(scheme.toLowerCase(Locale.ENGLISH))) {
            return false;
        }
        String rawAuthority = uri.getRawAuthority();
        // a local file needs nothing more
        if ("file".equals(scheme) && ib.a_2.b(rawAuthority)) {
            return true;
        }
        // Apart from the file case accepted just above, an authority is required, and a file URI
        // whose authority contains a colon is rejected.
        if (rawAuthority == null || ("file".equals(scheme) && rawAuthority.contains(":"))) {
            return false;
        }
        if (!isValidAuthority(rawAuthority)) {
            return false;
        }
        String rawPath = uri.getRawPath();
        // The raw path must match jb.e_2.k before any further checks.
        if (rawPath == null || !jb.e_2.k.matcher(rawPath).matches()) {
            return false;
        }
        try {
            // The path is normalized under a dummy host to catch segments that climb above the
            // root: "/a/../../b" normalizes to "/../b" and is rejected, while "/a/../b" becomes
            // "/b" and passes.
            String path = new URI(null, "localhost", rawPath, null).normalize().getPath();
            if (path.startsWith("/../") || path.equals("/..")) {
                return false;
            }
        } catch (URISyntaxException e) {
            return false;
        }
        // Empty path segments are refused, so "/a//b" fails.
        if (rawPath.contains("//")) {
            return false;
        }
        String rawQuery = uri.getRawQuery();
        // A query is checked only when one is present.
        if (rawQuery != null && !jb.e_2.l.matcher(rawQuery).matches()) {
            return false;
        }
        uri.getRawFragment();
        return true;
    }

    private static boolean isValidAuthority(String rawAuthority) {
        // The authority is converted with jb.c_2.c and split by jb.e_2.j: group 1 holds an IPv6
        // literal, group 2 a host, group 3 a port and group 4 any remainder.
        String asciiAuthority = jb.c_2.c(rawAuthority);
        Matcher matcher = jb.e_2.j.matcher(asciiAuthority);
        if (!matcher.matches()) {
            return false;
        }
        String ipv6 = matcher.group(1);
        if (ipv6 != null) {
            if (!isValidIpv6(ipv6)) {
                return false;
            }
        } else {
            String host = matcher.group(2);
            // A host passes if isValidDomain accepts it or jb.d_2.a does.
            if (!isValidDomain(host) && !jb.d_2.a(host)) {
                return false;
            }
            String port = matcher.group(3);
            if (!ib.a_2.b(port)) {
                try {
                    // Ports must parse as decimal within 0 to 65535, so "8080" passes, while
                    // "70000" and "80a" fail.
                    int portNumber = Integer.parseInt(port);
                    if (portNumber < 0 || portNumber > 65535) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        String extra = matcher.group(4);
        // Any remainder after the matched parts may only be whitespace.
        return extra == null || extra.trim().isEmpty();
    }

    private static boolean isValidIpv6(String address) {
        // A limit of -1 keeps trailing empty parts, so "fe80::/" yields an empty prefix that must
        // still match jb.d_2.g; more than one slash is refused, and the prefix length must be 0 to
        // 128.
        String[] parts = address.split("/", -1);
        if (parts.length > 2) {
            return false;
        }
        if (parts.length == 2) {
            if (!jb.d_2.g.matcher(parts[1]).matches()) {
                return false;
            }
            int bits = Integer.parseInt(parts[1]);
            if (bits < 0 || bits > 128) {
                return false;
            }
        }
        // At most one % zone is allowed, and a zone must match jb.d_2.h.
        String[] scoped = parts[0].split("%", -1);
        if (scoped.length > 2 || (scoped.length == 2 && !jb.d_2.h.matcher(scoped[1]).matches())) {
            return false;
        }
        String ip = scoped[0];
        boolean compressed = ip.contains("::");
        // "::" may occur only once, so "1::2::3" fails.
        if (compressed && ip.indexOf("::") != ip.lastIndexOf("::")) {
            return false;
        }
        boolean startsCompressed = ip.startsWith("::");
        boolean endsCompressed = ip.endsWith("::");
        // A lone colon at either end fails, so ":1:2" is rejected while "::1" is not.
        if ((ip.startsWith(":") && !startsCompressed) || (ip.endsWith(":") && !endsCompressed)) {
            return false;
        }
        // split drops trailing empty strings, hence the padding below: "1::" splits to ["1"] and
        // becomes ["1",""], and "::1" splits to ["","","1"] and becomes ["","1"].
        String[] octets = ip.split(":");
        if (compressed) {
            ArrayList<String> octetList = new ArrayList<>(Arrays.asList(octets));
            if (endsCompressed) {
                octetList.add("");
            } else if (startsCompressed && !octetList.isEmpty()) {
                octetList.remove(0);
            }
            octets = octetList.toArray(new String[0]);
        }
        if (octets.length > 8) {
            return false;
        }
        int validOctets = 0;
        int emptyOctets = 0;
        // Each entry, empty or not, adds one to validOctets; two empty entries in a row fail.
        for (int i = 0; i < octets.length; i++) {
            String octet = octets[i];
            if (ib.a_2.b(octet)) {
                if (++emptyOctets > 1) {
                    return false;
                }
            } else {
                // an embedded IPv4 address counts as two octets
                if (i == octets.length - 1 && octet.contains(".")) {
                    if (!jb.d_2.a(octet)) {
                        return false;
                    }
                    // continue skips the single increment at the loop's end, so the IPv4 part adds
                    // exactly two.
                    validOctets += 2;
                    emptyOctets = 0;
                    continue;
                }
                // At most four hex digits are allowed, so a group that parses always lies within 0
                // to 65535.
                if (octet.length() > 4) {
                    return false;
                }
                try {
                    int value = Integer.parseInt(octet, 16);
                    if (value < 0 || value > 65535) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    return false;
                }
                emptyOctets = 0;
            }
            validOctets++;
        }
        return validOctets <= 8 && (validOctets >= 8 || compressed);
    }

    private static boolean isValidDomain(String host) {
        jb.c_2 domainValidator = jb.e_2.n.h;
        boolean allowLocal = domainValidator.g;
        if (host == null) {
            return false;
        }
        String asciiHost = jb.c_2.c(host);
        // 253 characters is the longest DNS name in text form.
        if (asciiHost.length() > 253) {
            return false;
        }
        String[] groups = domainValidator.h.b(asciiHost);
        if (groups != null && groups.length > 0) {
            // Only the first group from domainValidator.h.b is used; it is converted again and
            // lowercased before the jb.c_2.a tests.
            String tld = jb.c_2.b(jb.c_2.c(groups[0]).toLowerCase(Locale.ENGLISH));
            // The tests run in a fixed order, and each accepting branch pairs an inclusion set
            // with an exclusion set; the first branch applies only when allowLocal is set.
            if (allowLocal
                    && (jb.c_2.a(tld, jb.c_2.s) || jb.c_2.a(tld, domainValidator.n))
                    && !jb.c_2.a(tld, domainValidator.o)) {
                return true;
            }
            if (jb.c_2.a(tld, jb.c_2.p)) {
                return true;
            }
            if ((jb.c_2.a(tld, jb.c_2.q) || jb.c_2.a(tld, domainValidator.l))
                    && !jb.c_2.a(tld, domainValidator.m)) {
                return true;
            }
            return (jb.c_2.a(tld, jb.c_2.r) || jb.c_2.a(tld, domainValidator.k))
                    && !jb.c_2.a(tld, domainValidator.j);
        }
        // When no groups are found, only a local host matching one of the patterns in
        // domainValidator.i.h can pass, and only with allowLocal set.
        if (allowLocal) {
            for (Pattern pattern : (Pattern[]) domainValidator.i.h) {
                if (pattern.matcher(asciiHost).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean b(Preference preference, Object value) {
        String key = preference.r;

        if ("new_kernel_notify".equals(key)) {
            // Flasher.onNewKernelNotify handles this event, storing the current kernel versions or
            // clearing them; returning true here for this key differs from the false returned for
            // the others.
            App.bus.e(new NewKernelNotifyEvent((Boolean) value));
            return true;
        }

        return false;
    }

    @Override
    public void Q() {
        M = true;

        // Each run of Q shows this dialog; its confirm callback clears every saved custom config
        // URL and then opens MainActivity.
        TwoChoiceDialog.show(w(),
                new ConfirmAction(ConfirmAction.Action.RESET_JSON_PREFS),
                (dialog, which, action) -> {
                    PrefsProvider
                            .getPrefs(App.context, "custom_kernel_config_json")
                            .edit()
                            .clear()
                            .apply();
                    j0(new Intent(l(), MainActivity.class));
                });
    }

    @rb.j_2(threadMode = ThreadMode.MAIN_ORDERED)
    public void onTriggerNewKernelNotifyPref(TriggerNewKernelNotifyPrefEvent event) {
        // event.enabled is passed to the switch's u.
        newKernelNotifyPref.u(event.enabled);
    }
}
