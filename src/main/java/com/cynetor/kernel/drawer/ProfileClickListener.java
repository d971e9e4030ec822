/*
 * Callback with one method that receives the chosen item's title.
 */
package com.cynetor.kernel.drawer;

/**
 * Implemented by the activity hosting NavigationDrawerFragment; gets the title of the item picked.
 */
public interface ProfileClickListener {
    void onItemSelected(String title);
}
