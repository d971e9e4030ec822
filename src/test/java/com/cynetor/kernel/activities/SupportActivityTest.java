/*
 * Exercises the support and donate screens reached from MainActivity. The support test opens each
 * preference entry and checks the VIEW intent it fires. The donate tests build
 * InAppPurchasesActivity from the intent MainActivity recorded. They check that without a billing
 * service the items show no prices and take no taps. When a billing service resolves but answers
 * nothing, a tap buys nothing. Robolectric only records started activities, so each screen is
 * built by hand from the recorded intent.
 */
package com.cynetor.kernel.activities;

import com.cynetor.kernel.AppStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.preference.Preference;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SupportActivityTest {
    private MainActivity main;

    @Before
    public void start() {
        AppStart.start("hammerhead");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void supportLinksOpen() {
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        // Drawer item nav_item_11 starts SupportActivity; the recorded intent is then used to
        // build it.
        navigation.getMenu().performIdentifierAction(R.id.nav_item_11, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The entries live in the preference fragment's list view, which click() searches by
        // preference key.
        ListView list = support.getFragmentManager().findFragmentById(R.id.support_fragment)
                .getView().findViewById(android.R.id.list);
        // The link intents are read from the application's shadow, because they are started
        // through a context other than the support activity, while the donate entry is read from
        // the support activity's own shadow below.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // Each pair maps a preference key to the exact data string its VIEW intent must carry; the
        // keys are tapped in this order.
        String[][] links = {{"plus", "https://plus.google.com/u/0/+ExampleDeveloper/posts"},
                {"twitter", "https://twitter.com/example_developer"},
                {"community", "https://plus.google.com/u/0/communities/100000000000000000000"},
                {"learner_lounge", "http://forum.xda-developers.com/showthread.php?t=1000000"}};
        for (String[] link : links) {
            click(list, link[0]);
            Intent opened = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link[1], opened.getDataString());
        }
        click(list, "donate");
        assertEquals(InAppPurchasesActivity.class.getName(),
                shadowOf(support).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void donateScreenShowsItsItemsUnpaid() {
        shadowOf(main).clickMenuItem(R.id.donate);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InAppPurchasesActivity.class.getName(), intent.getComponent().getClassName());
        InAppPurchasesActivity donate = Robolectric.buildActivity(InAppPurchasesActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(App.getResString(R.string.donate), dialog.getTitleView().getText().toString());
        // Items and prices are parallel arrays, so index i pairs each donation row with its own
        // price view.
        View[] items = {donate.chocolateBarDonation, donate.beerDonation, donate.fkuDonation,
                donate.mealDonation, donate.bigMealDonation};
        View[] prices = {donate.chocolateBarPrice, donate.beerPrice, donate.fkuPrice,
                donate.mealPrice, donate.bigMealPrice};
        for (int i = 0; i < items.length; i++) {
            assertTrue(items[i].isShown());
            // no billing service answers, so no price shows and no purchase can start
            assertEquals(View.GONE, prices[i].getVisibility());
            assertFalse(items[i].hasOnClickListeners());
        }

        // The negative button closes the dialog and finishes the donate activity.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(donate.isFinishing());
    }

    @Test
    public void donationTapBuysNothingWhenBillingAnswers() throws Exception {
        // a billing service that binds, but answers no price and no purchase
        ResolveInfo billing = new ResolveInfo();
        // Registering a resolve info for the bind intent makes the billing service resolvable,
        // which the previous test lacks.
        billing.serviceInfo = new ServiceInfo();
        billing.serviceInfo.packageName = "com.android.vending";
        billing.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(App.context.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND")
                        .setPackage("com.android.vending"), billing);
        shadowOf(main).clickMenuItem(R.id.donate);
        InAppPurchasesActivity donate = Robolectric.buildActivity(InAppPurchasesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Tap listeners appear only after the bind goes through, so this waits up to 100 rounds,
        // idling 100 ms each.
        for (int i = 0; i < 100 && !donate.beerDonation.hasOnClickListeners(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(donate.beerDonation.hasOnClickListeners());
        // The bound service answers no price, so the price stays hidden even though taps are now
        // accepted.
        assertEquals(View.GONE, donate.beerPrice.getVisibility());

        donate.beerDonation.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The tap must not record a purchase or start any activity, since the service answers with
        // nothing.
        assertFalse(donate.billingProcessor.isPurchased("because_beer"));
        assertNull(shadowOf(donate).getNextStartedActivity());
    }

    /**
     * Walks every adapter item for a Preference with the given key, clicks it with a freshly made
     * row view at that position, and idles the looper so the resulting intent is recorded; a
     * missing key fails the test.
     */
    private static void click(ListView list, String key) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no entry " + key);
    }
}
