/*
 * Hosts the monitor's tabbed screen. It applies a stored theme, builds the ordered tab list, and
 * wires a ViewPager to TabPagerAdapter, with either a slide-out DrawerLayout or a drawer fixed
 * beside the pager. The tabs list is shared state: the adapter, the drawer fragment and
 * RestorePositionRunnable all index into it by pager position. The current page index is saved to
 * preferences under "pos" on pause and restored by a runnable posted from onCreate. Subclasses
 * supply the fragment classes for several tabs and the settings action.
 */
package com.welnelin.systemmonitor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.welnelin.systemmonitor.battery.BatteryService;
import com.welnelin.systemmonitor.cache.BatteryFragment;
import com.welnelin.systemmonitor.cache.BatteryFragment2;
import com.welnelin.systemmonitor.cache.BatteryStatsFragment;
import com.welnelin.systemmonitor.cache.CacheFragment;
import com.welnelin.systemmonitor.cache.CpuFreqFragment;
import com.welnelin.systemmonitor.cache.StorageFragment;
import com.welnelin.systemmonitor.color.Colors;
import com.welnelin.systemmonitor.color.LayoutRes;
import com.welnelin.systemmonitor.color.MenuResources;
import com.welnelin.systemmonitor.color.ResourceIds;
import com.welnelin.systemmonitor.color.StringRes;
import com.welnelin.systemmonitor.color.StyleRes;
import com.welnelin.systemmonitor.format.CpuInfo;
import com.welnelin.systemmonitor.format.GpuMonitor;
import com.welnelin.systemmonitor.pager.ZoomOutPageTransformer;

import java.util.LinkedList;
import java.util.List;

public abstract class CpuStatsConfig extends AppCompatActivity implements NavigationListener {
	/**
	 * TabPagerAdapter sets this to true on every page scroll and every scroll state change.
	 */
	public static boolean sPageScrolled = true;

	/**
	 * List order is page order, so an index here equals a ViewPager position; built once in
	 * initTabs before the drawer and adapter read it.
	 */
	protected List<DrawerItemKey> tabs;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
	ViewPager viewPager;
	PagerTitleStrip pagerTitleStrip;

	NavigationDrawerFragment drawerFragment;

	/**
	 * Holds 0 for the default theme or 1 for dark once applyTheme has run.
	 */
	private int theme;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView so the inflated views
		// pick it up.
		applyTheme();

		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.nav_drawer);

		Toolbar toolbar = (Toolbar) findViewById(ResourceIds._toolbar);
		setSupportActionBar(toolbar);
		// Must run before removeUnlistedItems and before the adapter is created, since both read
		// tabs.
		initTabs();

		drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(ResourceIds.drawerFragment);
		// Drops drawer entries whose tabs were not built, for example the GPU entry when no GPU
		// monitor is available.
		drawerFragment.removeUnlistedItems(tabs);

		viewPager = (ViewPager) findViewById(ResourceIds.viewPager);
		viewPager.setPageTransformer(true, new ZoomOutPageTransformer());

		pagerTitleStrip = (PagerTitleStrip) findViewById(ResourceIds.pager_title_strip);

		// The posted runnable runs only after onCreate returns, so by then the adapter set below
		// is attached and setCurrentItem has pages to move to.
		new Handler().post(new RestorePositionRunnable(this));

		TabPagerAdapter pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pagerAdapter);

		// fetch only the adjacent tabs
		viewPager.setOffscreenPageLimit(1);

		// An intent extra "settings" set to true opens settings straight after creation.
		if (getIntent().getBooleanExtra("settings", false)) {
			openSettings();
		}

		if (theme == 1) {
		}

		// start the battery history service
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Defaults to true, so the history service starts unless the user has turned the
		// preference off.
		if (prefs.getBoolean(getString(StringRes.battery_history_key), true)) {
			startService(new Intent(getApplicationContext(), BatteryService.class));
		}

		drawerLayout = (DrawerLayout) findViewById(ResourceIds.drawer_layout);
		if (drawerLayout != null) { // Not null if using the drawer layout
			// The toggle rebuilds the options menu whenever the drawer finishes opening or
			// closing.
			drawerToggle = new DrawerToggle(this, this, drawerLayout, StringRes.drawer_open, StringRes.drawer_close);
			drawerLayout.setDrawerListener(drawerToggle);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setHomeButtonEnabled(true);
		}
	}

	/**
	 * Only the CPU temperature and GPU tabs are conditional, so positions shift with them; for
	 * example, with no temperature source but a GPU, GPU is index 1 and RAM index 2.
	 */
	private void initTabs() {
		tabs = new LinkedList<>();
		tabs.add(new DrawerItemKey(ResourceIds.tab_cpu, Colors.holo_blue_dark, StringRes.cpu_title, getCpuClass()));
		if (CpuInfo.getTemperatureSource() != null) {
			tabs.add(new DrawerItemKey(ResourceIds.tab_cpu_temperature, Colors.holo_blue_dark, StringRes.cpu_temperature, getCpuTemperatureClass()));
		}
		if (GpuMonitor.getInstance().isAvailable()) {
			tabs.add(new DrawerItemKey(ResourceIds.tab_gpu, Colors.holo_blue_dark, StringRes.gpu, getGpuClass()));
		}
		tabs.add(new DrawerItemKey(ResourceIds.tab_ram, Colors.holo_purple_dark, StringRes.ram_title, getRamClass()));
		tabs.add(new DrawerItemKey(ResourceIds.tab_io, Colors.holo_green_dark, StringRes.io_title, getIoClass()));
		tabs.add(new DrawerItemKey(ResourceIds.tab_net, Colors.holo_orange_dark, StringRes.network_title, getNetworkClass()));
		tabs.add(new DrawerItemKey(ResourceIds.tab_top_apps, Colors.holo_red_dark, StringRes.top_apps_title, getTopAppsClass()));
		tabs.add(new DrawerItemKey(ResourceIds.tab_cpu_freqs, Colors.holo_blue_light, StringRes.cpu_frequencies, CpuFreqFragment.class));
		tabs.add(new DrawerItemKey(ResourceIds.tab_storage_stats, Colors.holo_blue_dark, StringRes.storage_stats, StorageFragment.class));
		tabs.add(new DrawerItemKey(ResourceIds.tab_apps_cache, Colors.holo_blue_dark, StringRes.cache_stats, CacheFragment.class));
		tabs.add(new DrawerItemKey(ResourceIds.tab_battery_history, Colors.holo_red_light, StringRes.battery_title, BatteryFragment2.class));
		tabs.add(new DrawerItemKey(ResourceIds.tab_battery_stats, Colors.holo_blue_dark, StringRes.battery_stats, BatteryStatsFragment.class));
		tabs.add(new DrawerItemKey(ResourceIds.tab_battery_temperature, Colors.holo_blue_light, StringRes.battery_temperature, BatteryFragment.class));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (drawerLayout == null) {
			// this is the case when the drawer is on the tab
			// need to resize the layout, once the drawer has been laid out and has its width
			drawerFragment.getView().post(new Runnable() {
				@Override
				public void run() {
					// Example: a 1080 px display and a 360 px drawer leave the pager 720 px wide.
					int drawerWidth = drawerFragment.getView().getWidth();
					int phoneWidth = getWindowManager().getDefaultDisplay().getWidth();
					int viewPagerWidth = phoneWidth - drawerWidth;

					ViewGroup.LayoutParams params = viewPager.getLayoutParams();
					params.width = viewPagerWidth;
					viewPager.setLayoutParams(params);
				}
			});
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (drawerLayout != null) {
			// Syncing after the restored state is applied makes the home indicator match whether
			// the drawer is open.
			drawerToggle.syncState();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Null when the layout has no DrawerLayout, since onCreate creates the toggle only in that
		// case.
		if (drawerToggle != null) {
			drawerToggle.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * Maps the stored "theme": 0 gives default, 1 gives dark, 2 gives default and is rewritten as
	 * 0, and any other value, including the missing-key -1, counts as a first launch. A first
	 * launch picks dark before Honeycomb or for one specific package name, otherwise default, and
	 * stores the choice so later launches hit case 0 or 1.
	 */
	private void applyTheme() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		
		theme = prefs.getInt("theme", -1);

		switch (theme) {
		case 0:
			setTheme(StyleRes.AppThemeDefault);
			break;
		case 1:
			setTheme(StyleRes.AppThemeDark);
			break;
		case 2:
			setTheme(StyleRes.AppThemeDefault);
			theme = 0;
			// commit writes synchronously, so the rewritten value is stored before the activity
			// goes on.
			prefs.edit().putInt("theme", theme).commit();
			break;
		default:
			// first launch
			boolean isPartnerBuild = getPackageName().equals(
					"com.example.partner");

			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
					|| isPartnerBuild) {
				// pre-honeycomb or the app is a partner build
				theme = 1;
			} else {
				theme = 0;
			}

			setTheme(theme == 1 ? StyleRes.AppThemeDark : StyleRes.AppThemeDefault);

			prefs.edit()
					.putInt("theme", theme)
					.commit();

			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(MenuResources.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button toggles the drawer only when a DrawerLayout exists; otherwise the item
		// falls through to the settings check.
		if (item.getItemId() == android.R.id.home && drawerLayout != null) {
			if (drawerLayout.isDrawerOpen(3)) {
				drawerLayout.closeDrawer(3);
			} else {
				drawerLayout.openDrawer(3);
			}
		} else if (item.getItemId() == ResourceIds.menu_settings) {
			openSettings();
		} else {
			// Returning false leaves any other item unhandled here.
			return false;
		}

		return true;
	}

	@Override
	protected void onPause() {
		// If saving throws IllegalStateException the position is simply not stored and pausing
		// still continues.
		try {
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(this).edit();
			// Stores a pager index, not a tab id; RestorePositionRunnable reads it back as an
			// index.
			editor.putInt("pos", viewPager.getCurrentItem());
			editor.commit();
		} catch (IllegalStateException ignored) {
		}
		super.onPause();
	}

	@Override
	public void onTabSelected(int tabId) {
		// An unknown tab id maps to index 0, so the first tab is shown.
		int position = findTabIndex(tabId);
		DrawerItemKey key = tabs.get(position);
		// Moving the pager fires the adapter's onPageSelected, which recolors the action bar and
		// title strip.
		if (position != viewPager.getCurrentItem()) {
			viewPager.setCurrentItem(position, true);
		}

		if (drawerLayout != null) {
			drawerLayout.closeDrawer(3);
		}

		int colorRes = key.colorRes;
		// The battery history tab takes its color from its fragment's quartile line, found by the
		// "android:switcher:<pager id>:<position>" tag FragmentPagerAdapter gives its pages.
		if (key.fragmentClass.equals(BatteryFragment2.class)) {
			BatteryFragment2 fragment = (BatteryFragment2) getSupportFragmentManager().findFragmentByTag(
					"android:switcher:" + ResourceIds.viewPager + ":" + position);
			colorRes = fragment.getBatteryQuartileLine();
		}

		drawerFragment.selectItem(tabId, colorRes);
	}

	/**
	 * Linear scan that returns the first position whose tab id matches, or 0 when none does.
	 */
	final int findTabIndex(int tabId) {
		for (int index = 0; index < tabs.size(); index++) {
			if (tabs.get(index).tabId == tabId) {
				return index;
			}
		}
		return 0;
	}

	/**
	 * Each returned class is created by TabPagerAdapter through newInstance and cast to Fragment,
	 * so it needs an accessible no-argument constructor.
	 */
	protected abstract Class getGpuClass();

	protected abstract Class getCpuTemperatureClass();

	protected abstract void openSettings();

	protected abstract Class getNetworkClass();

	protected abstract Class getIoClass();

	protected abstract Class getRamClass();

	protected abstract Class getCpuClass();

	protected abstract Class getTopAppsClass();

}
