/*
 * Hosts the settings screen under a toolbar used as the action bar, and owns the daily new-kernel
 * alarm. onCreate sets the layout, injects the toolbar, colors the toolbar and status bar, and
 * installs a new game helper in App unless play_games is stored true. Activity results are
 * forwarded to that helper. The settings fragment calls the two static alarm methods when its
 * notify option changes, and both methods work through the shared static alarm fields. The options
 * menu offers up navigation and a donate dialog.
 */
package com.cynetor.kernel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynetor.kernel.utils.ActivityThemer;
import com.cynetor.kernel.in_app_billing.InAppPurchaseActivityDialog;

import java.util.GregorianCalendar;

public class SettingsActivity extends android.support.v7.app.e {

    @InjectView(R.id.my_toolbar)
    protected Toolbar mToolbar;

    /**
     * Static alarm state. Each call to scheduleNewKernelAlarm or cancelNewKernelAlarm overwrites
     * it, and neither method relies on values left by the other.
     */
    private static AlarmManager alarmManager;
    private static PendingIntent alarmPendingIntent;
    private static Intent alarmIntent;
    private static String alarmAction;
    private static int alarmType;
    private static long alarmInterval;
    private static long alarmStartTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_);
        // This must follow setContentView, because injection looks up my_toolbar in the inflated
        // layout and requires it to be there.
        ButterKnife.inject(this);

        // On API 21 (Lollipop) and later the status bar uses grey_1000_b. Older versions use
        // grey_900, the same color as the toolbar.
        int statusBarColor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.color.grey_1000_b : R.color.grey_900;

        // Use the toolbar as the action bar, with the up button shown
        a(mToolbar);
        g().a(true);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.grey_900));
        ActivityThemer.setStatusBarColor(this, getResources().getColor(statusBarColor));

        ((ListView) findViewById(android.R.id.list)).setDividerHeight(0);

        // A new helper is installed only when play_games is not stored true. Otherwise the helper
        // already held by App is kept.
        if (!App.getPreferences().getBoolean("play_games", false)) {
            App.setGameHelper(new com.google.a.a.a.a_2(this, 1));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result, whatever its request code, goes to the game helper after the default
        // handling.
        App.getGameHelper().a(requestCode, resultCode, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up button closes this screen.
            case android.R.id.home:
                finish();
                break;
            case R.id.donate:
                startActivity(new Intent(this, InAppPurchaseActivityDialog.class));
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Home and donate are reported as handled; other items go to the superclass.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Clears the injected toolbar before the activity is torn down.
        ButterKnife.reset(this);
        super.onDestroy();
    }

    public static void scheduleNewKernelAlarm() {
        alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmAction = "com.example.kernel.NEW_KERNEL_ALARM";
        alarmIntent = new Intent(alarmAction);
        alarmType = AlarmManager.RTC;
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which is one day, so the first alarm fires a day
        // from now. RTC follows wall-clock time and does not wake a sleeping device, and inexact
        // repeating lets the system shift delivery.
        alarmInterval = 24 * 60 * 60 * 1000;
        alarmStartTime = new GregorianCalendar().getTimeInMillis() + alarmInterval;
        // Request code 0 and this action are what cancelNewKernelAlarm rebuilds to find the same
        // PendingIntent.
        alarmPendingIntent = PendingIntent.getBroadcast(App.getContext(), 0, alarmIntent, 0);
        alarmManager.setInexactRepeating(alarmType, alarmStartTime, alarmInterval, alarmPendingIntent);
    }

    public static void cancelNewKernelAlarm() {
        alarmManager = (AlarmManager) App.getContext().getSystemService(Context.ALARM_SERVICE);
        alarmAction = "com.example.kernel.NEW_KERNEL_ALARM";
        alarmIntent = new Intent(alarmAction);
        // With FLAG_NO_CREATE, the call returns the existing matching PendingIntent or null, so
        // cancelling never creates a new one.
        alarmPendingIntent = PendingIntent.getBroadcast(App.getContext(), 0, alarmIntent, PendingIntent.FLAG_NO_CREATE);
        if (alarmPendingIntent != null) {
            alarmPendingIntent.cancel();
        }
        alarmManager.cancel(alarmPendingIntent);
    }
}
