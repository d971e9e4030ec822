package com.welnelin.systemmonitor;

/**
 * Implemented by the activity so that the drawer can switch the pager to a tab by its id.
 */
public interface NavigationListener {
	/**
	 * Makes the viewpager show the tab with the specified id
	 * 
	 * @param tabId
	 */
	public void onTabSelected(int tabId);
}
