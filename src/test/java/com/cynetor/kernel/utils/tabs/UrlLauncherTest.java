/*
 * Checks how the help item on the automation screen opens its web page: in a Custom Tab of the
 * browser that offers the tabs service, or as a plain VIEW intent when none does. Robolectric's
 * package manager is given the browsers each test needs, and setup opens the screen through the
 * drawer so the help menu item exists.
 */
package com.cynetor.kernel.utils.tabs;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.customtabs.CustomTabsService;
import android.support.design.widget.NavigationView;

import com.cynetor.kernel.R;
import com.cynetor.kernel.activities.MainActivity;
import com.cynetor.kernel.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UrlLauncherTest {
    private MainActivity main;

    @Before
    public void start() {
        AppStart.start("hammerhead");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the launch finish before the drawer item is chosen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        navigation.getMenu().performIdentifierAction(R.id.nav_item_13, 0);
        // The automation screen must be showing for clickMenuItem to find R.id.help.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void helpOpensInACustomTabOfTheBrowserThatOffersOne() {
        ShadowPackageManager packages = shadowOf(App.context.getPackageManager());
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // Both packages answer a plain web VIEW intent, so both count as browsers.
        packages.addResolveInfoForIntent(view, browser("org.example.plainbrowser", false));
        packages.addResolveInfoForIntent(view, browser("org.example.tabbrowser", false));
        // Only tabbrowser answers the Custom Tabs service action when asked by package, which
        // makes it the one chosen.
        Intent tabs = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("org.example.tabbrowser");
        packages.addResolveInfoForIntent(tabs, browser("org.example.tabbrowser", true));

        shadowOf(main).clickMenuItem(R.id.help);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("org.example.tabbrowser", opened.getPackage());
        assertEquals("https://posts.example/automation-help", opened.getDataString());
        // The launched intent targets that package and carries CustomTabsIntent.EXTRA_SESSION, so
        // it was built as a Custom Tabs intent.
        assertTrue(opened.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void helpOpensAPlainViewWithoutACustomTabBrowser() {
        // With no browser registered, a plain VIEW intent with no package is started for the same
        // URL.
        shadowOf(main).clickMenuItem(R.id.help);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertNull(opened.getPackage());
        assertEquals("https://posts.example/automation-help", opened.getDataString());
    }

    private static ResolveInfo browser(String packageName, boolean service) {
        ResolveInfo info = new ResolveInfo();
        // Services resolve through serviceInfo and activities through activityInfo, so only the
        // matching one is filled; the name appends .TabsService or .Browser to the package.
        if (service) {
            info.serviceInfo = new ServiceInfo();
            info.serviceInfo.packageName = packageName;
            info.serviceInfo.name = packageName + ".TabsService";
        } else {
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = packageName;
            info.activityInfo.name = packageName + ".Browser";
        }
        return info;
    }
}
