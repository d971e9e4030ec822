/*
 * Main-thread poller that re-posts itself every 25 ms until the list view holds at least one item.
 * It then passes the loader's activity, version, list and position as a ShareEvent to
 * App.pluginManager.c.
 */
package com.cynetor.kernel.utils;

import com.cynetor.kernel.application.App;

class ChangelogPoller implements Runnable {
    final ChangelogLoader loader;

    ChangelogPoller(ChangelogLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.listView.getCount() == 0) {
            App.mainHandler.postDelayed(this,
                    25);
        } else {
            App.pluginManager.c(new ShareEvent(
                    loader.activity, loader.version, loader.listView, loader.position));
            App.mainHandler.removeCallbacks(this);
        }
    }
}
