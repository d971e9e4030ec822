/*
 * Hosts the settings screen: onCreate applies the theme, binds the toolbar and list, may install a
 * Play Games sign-in task and starts BillingInitRunnable on a new thread. Activity results go to
 * billing first, then to the framework and game helper; permission results go to Let. Static
 * helpers schedule and cancel a repeating daily broadcast, toggled by SettingsFragment's
 * new-kernel switch, and share static alarm fields that each call overwrites.
 */
package com.cynetor.kernel.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.obbezo.let.Let;
import com.obbezo.let.RuntimePermissionListener;
import com.obbezo.let.RuntimePermissionRequest;
import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.model.BillingHolder;
import com.cynetor.kernel.play_games.PlayGamesConnectTask;
import com.cynetor.kernel.utils.ThemeUtils;

import java.util.GregorianCalendar;
import java.util.List;

public class SettingsActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler,
        RuntimePermissionListener {

    @Bind(R.id.my_toolbar) protected Toolbar mToolbar;
    @Bind(android.R.id.list) protected ListView listView;

    BillingProcessor billingProcessor;

    private static AlarmManager alarmManager;
    private static PendingIntent alarmPendingIntent;
    private static Intent alarmIntent;
    private static String alarmAction;
    private static int alarmType;
    private static long alarmInterval;
    private static long alarmStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme goes on before super.onCreate so the window and layout use it.
        ThemeUtils.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= 21)
            getWindow().setStatusBarColor(ContextCompat.getColor(App.context, R.color.colorPrimaryDark));

        listView.setDividerHeight(0);

        // A sign-in task is installed only while the "play_games" preference is false or unset.
        if (!App.prefs.getBoolean("play_games", false))
            App.setSignIn(new PlayGamesConnectTask(this, 1));

        new Thread(new BillingInitRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing sees every result first; only a result it does not claim reaches super and then
        // the game helper.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            App.getGameHelper().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Let.handle(this, requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen, donate opens in-app purchases, and other items fall to super,
        // whose answer is returned.
        boolean retValue = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.donate:
                startActivity(new Intent(this, InAppPurchasesActivity.class));
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }

        return retValue;
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        // Only a transaction that fails validation leads to consuming "dark_theme"; a valid one
        // needs nothing here.
        if (!billingProcessor.isValidTransactionDetails(details))
            billingProcessor.consumePurchase("dark_theme");
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {
        // Wraps the ready processor in a BillingHolder, the type SettingsFragment.onThemeChanged
        // accepts, and passes it to App.pluginManager.c.
        App.pluginManager.c(new BillingHolder(billingProcessor));
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the toolbar and list fields; the processor is released only if it was
        // created.
        ButterKnife.unbind(this);

        if (billingProcessor != null)
            billingProcessor.release();

        super.onDestroy();
    }

    @Override
    public void onShowPermissionRationale(List<String> permissionNames, RuntimePermissionRequest runtimePermissionRequest) {

    }

    @Override
    public void onPermissionDenied(List<String> permissionNames) {

    }

    /**
     * Sends the NEW_KERNEL_ALARM broadcast roughly once a day on the wall clock without waking the
     * device, first about 86,400,000 ms (24 hours) after this call; inexact repeating lets the
     * system shift delivery to batch alarms.
     */
    public static void scheduleNewKernelAlarm() {
        alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
        alarmAction =  "com.cynetor.kernel.NEW_KERNEL_ALARM";
        alarmIntent = new Intent(alarmAction);
        alarmType = AlarmManager.RTC;
        alarmInterval = AlarmManager.INTERVAL_DAY;
        alarmStartTime = new GregorianCalendar().getTimeInMillis() + alarmInterval;
        // Request code 0 and an intent carrying only this action let cancelNewKernelAlarm find the
        // same PendingIntent again.
        alarmPendingIntent = PendingIntent.getBroadcast(App.context, 0, alarmIntent, 0);
        alarmManager.setInexactRepeating(alarmType, alarmStartTime, alarmInterval, alarmPendingIntent);
    }

    public static void cancelNewKernelAlarm() {
        alarmManager = (AlarmManager) App.context.getSystemService(Context.ALARM_SERVICE);
        alarmAction =  "com.cynetor.kernel.NEW_KERNEL_ALARM";
        alarmIntent = new Intent(alarmAction);
        // FLAG_NO_CREATE returns the existing PendingIntent or null, so nothing is created or
        // cancelled when no alarm was set.
        alarmPendingIntent = PendingIntent.getBroadcast(App.context, 0, alarmIntent,
                PendingIntent.FLAG_NO_CREATE);

        if (alarmPendingIntent != null) {
            alarmPendingIntent.cancel();
            alarmManager.cancel(alarmPendingIntent);
        }
    }
}
