/*
 * Fills the support screen from the fragment_support preference XML and wires up its entries.
 * onCreate looks up seven preferences by key and sets summaries for app info and device support.
 * It gives six entries icons built with the theme's secondary text colour and registers this
 * fragment as click listener on five. onPreferenceClick then routes each click by comparing the
 * clicked preference with the stored fields.
 */
package com.cynetor.kernel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.support.v4.content.ContextCompat;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.utils.AppInfoUtils;
import com.cynetor.kernel.utils.ThemeUtils;

import net.a.a.a_2;
import net.a.a.c_2;
import net.a.a.d_2;

import java.util.Locale;

public class SupportActivity$SupportFragment extends PreferenceFragment implements android.preference.Preference.OnPreferenceClickListener {

    /**
     * These fields are static, so every instance of this fragment shares them and each onCreate
     * overwrites them. onPreferenceClick compares against whatever the latest onCreate stored.
     */
    protected static Preference deviceStatusPreference;
    protected static Preference donatePreference;
    protected static Preference plusPreference;
    protected static Preference twitterPreference;
    protected static Preference communityPreference;
    protected static Preference learnerLoungePreference;
    protected static Preference appInfoPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.fragment_support);

        // findPreference returns null for a key missing from the XML, so every key here must exist
        // or the calls below throw NullPointerException.
        appInfoPreference    = findPreference("app_info");
        donatePreference     = findPreference("donate");
        deviceStatusPreference = findPreference("device_status");
        plusPreference         = findPreference("plus");
        twitterPreference      = findPreference("twitter");
        communityPreference    = findPreference("community");
        learnerLoungePreference = findPreference("learner_lounge");


        // The app_info string is used as a format that receives the version name and then the
        // version code.
        appInfoPreference.setSummary(String.format(Locale.US, getString(R.string.app_info), AppInfoUtils.getVersionName(), AppInfoUtils.getVersionCode()));
        deviceStatusPreference.setSummary(App.device.isSupported() ? R.string.supported : R.string.not_supported);

        // All six builders differ only in the c_2 constant. The colour is the dark or the light
        // secondary text colour, picked by ThemeUtils.isDarkTheme(), and each builder ends with
        // a(40) followed by a().
        d_2 deviceIcon =  a_2.a(App.context).a(c_2.CELLPHONE_ANDROID).c(ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.secondary_text_default_material_dark)
                : ContextCompat.getColor(App.context, R.color.secondary_text_default_material_light)).a(40).a();
        d_2 donateIcon =  a_2.a(App.context).a(Locale.US == Locale.US ? c_2.CURRENCY_USD : Locale.US == Locale.UK ? c_2.CURRENCY_GBP : c_2.CURRENCY_EUR).c(ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.secondary_text_default_material_dark)
                : ContextCompat.getColor(App.context, R.color.secondary_text_default_material_light)).a(40).a();
        d_2 plusIcon =     a_2.a(App.context).a(c_2.GOOGLE_PLUS).c(ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.secondary_text_default_material_dark)
                : ContextCompat.getColor(App.context, R.color.secondary_text_default_material_light)).a(40).a();
        d_2 twitterIcon =  a_2.a(App.context).a(c_2.TWITTER).c(ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.secondary_text_default_material_dark)
                : ContextCompat.getColor(App.context, R.color.secondary_text_default_material_light)).a(40).a();
        d_2 communityIcon = a_2.a(App.context).a(c_2.GOOGLE_CIRCLES_COMMUNITIES).c(ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.secondary_text_default_material_dark)
                : ContextCompat.getColor(App.context, R.color.secondary_text_default_material_light)).a(40).a();
        d_2 helpIcon = a_2.a(App.context).a(c_2.HELP).c(ThemeUtils.isDarkTheme() ? ContextCompat.getColor(App.context, R.color.secondary_text_default_material_dark)
                : ContextCompat.getColor(App.context, R.color.secondary_text_default_material_light)).a(40).a();

        // app_info is the one looked-up preference left without an icon.
        deviceStatusPreference.setIcon(deviceIcon);
        donatePreference.setIcon(donateIcon);
        plusPreference.setIcon(plusIcon);
        twitterPreference.setIcon(twitterIcon);
        communityPreference.setIcon(communityIcon);
        learnerLoungePreference.setIcon(helpIcon);

        // Only these five get the listener, so clicks on app_info and device_status are not
        // handled by this fragment.
        donatePreference.setOnPreferenceClickListener(this);
        plusPreference.setOnPreferenceClickListener(this);
        twitterPreference.setOnPreferenceClickListener(this);
        communityPreference.setOnPreferenceClickListener(this);
        learnerLoungePreference.setOnPreferenceClickListener(this);

    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Matching is by reference, so a click is routed only if the preference is the very object
        // stored by the latest onCreate.
        if (preference == donatePreference) {
            startActivity(new Intent(getActivity(), InAppPurchasesActivity.class));
        } else if (preference == plusPreference) {
            // This branch and the three below each open a fixed address through
            // AppInfoUtils.openUrl.
            AppInfoUtils.openUrl("https://plus.google.com/u/0/+ExampleDeveloper/posts");
        } else if (preference == twitterPreference) {
            AppInfoUtils.openUrl("https://twitter.com/example_developer");
        } else if (preference == communityPreference) {
            AppInfoUtils.openUrl("https://plus.google.com/u/0/communities/100000000000000000000");
        } else if (preference == learnerLoungePreference) {
            AppInfoUtils.openUrl("http://forum.xda-developers.com/showthread.php?t=1000000");
        }
        // The method returns true for every preference, which marks the click as handled even when
        // no branch matched.
        return true;
    }
}
