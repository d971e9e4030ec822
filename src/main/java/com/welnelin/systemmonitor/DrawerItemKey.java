/*
 * Describes one tab: its id, color resource, title string resource and fragment class. Equality
 * and hash codes use only tabId, so a key built with the single-argument constructor equals the
 * full entry with the same id.
 */
package com.welnelin.systemmonitor;

public class DrawerItemKey {
	public DrawerItemKey(int tabId, int colorRes, int titleRes,
			Class fragmentClass) {
		this.tabId = tabId;
		this.colorRes = colorRes;
		this.titleRes = titleRes;
		this.fragmentClass = fragmentClass;
	}

	public DrawerItemKey(int tabId) {
		this.tabId = tabId;
	}

	public int tabId;
	public int titleRes;
	public int colorRes;
	public Class fragmentClass;

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + tabId;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DrawerItemKey other = (DrawerItemKey) obj;
		if (tabId != other.tabId)
			return false;
		return true;
	}
}
