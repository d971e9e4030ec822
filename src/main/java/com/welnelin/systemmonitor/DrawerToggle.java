/*
 * Drawer toggle that asks the hosting CpuStatsConfig to rebuild its options menu each time the
 * drawer finishes opening or closing. CpuStatsConfig creates it in onCreate and registers it as
 * the drawer listener.
 */
package com.welnelin.systemmonitor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final CpuStatsConfig activity;

    DrawerToggle(CpuStatsConfig activity, Activity host, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(host, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.activity = activity;
    }

    @Override
    @TargetApi(11)
    public void onDrawerClosed(View drawerView) {
        activity.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.invalidateOptionsMenu();
    }
}
