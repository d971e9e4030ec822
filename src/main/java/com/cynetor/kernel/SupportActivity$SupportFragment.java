/*
 * Fills the support screen from the fragment_support XML: an app info row with the version name
 * and code, a row stating whether App reports the device as supported, and four link rows. Only
 * the four link rows get this fragment as click listener, and each click opens a fixed web address
 * through AppInfoHelper.openUrl. The preference references are static fields, reassigned on every
 * onCreate and matched by identity in onPreferenceClick.
 */
package com.cynetor.kernel;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceFragment;

import com.cynetor.kernel.utils.AppInfoHelper;
import com.cynetor.kernel.utils.ThemeUtils;
import com.cynetor.kernel.preferences.CustomSupportPreference;

@SuppressWarnings("deprecation")
public class SupportActivity$SupportFragment extends PreferenceFragment
        implements OnPreferenceClickListener {

    protected static CustomSupportPreference appInfo, deviceStatus,
            plus, twitter, community, learnerLounge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.fragment_support);
        ThemeUtils.applyColor(getActivity(), R.color.grey_900);

        appInfo = (CustomSupportPreference) findPreference("app_info");
        deviceStatus = (CustomSupportPreference) findPreference("device_status");
        plus = (CustomSupportPreference) findPreference("plus");
        twitter = (CustomSupportPreference) findPreference("twitter");
        community = (CustomSupportPreference) findPreference("community");
        learnerLounge = (CustomSupportPreference) findPreference("learner_lounge");

        // The app_info format string receives the version name first and the version code second.
        appInfo.setSummary(String.format(getString(R.string.app_info),
                AppInfoHelper.getVersionName(), AppInfoHelper.getVersionCode()));
        deviceStatus.setSummary(App.isDeviceSupported() ? R.string.supported : R.string.not_supported);

        // appInfo and deviceStatus get no listener, so clicking them triggers nothing here.
        plus.setOnPreferenceClickListener(this);
        twitter.setOnPreferenceClickListener(this);
        community.setOnPreferenceClickListener(this);
        learnerLounge.setOnPreferenceClickListener(this);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == plus) {
            AppInfoHelper.openUrl("https://plus.google.com/u/0/+ExampleDeveloper/posts");
        } else if (preference == twitter) {
            AppInfoHelper.openUrl("https://twitter.com/example_developer");
        } else if (preference == community) {
            AppInfoHelper.openUrl("https://plus.google.com/u/0/communities/100000000000000000000");
        } else if (preference == learnerLounge) {
            AppInfoHelper.openUrl("http://forum.xda-developers.com/showthread.php?t=1000000");
        }

        // Every click is reported as handled, including clicks on rows that match no branch.
        return true;
    }
}
