/*
 * Opens the full version's store page when a dialog button is pressed. The Context comes either
 * from a CacheFragment's activity or from the DeleteClickListener's owner, and it is captured when
 * the listener is constructed.
 */
package com.welnelin.systemmonitor.cache;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store page of the full version from the full-version dialog.
 */
class PlayStoreClickListener implements DialogInterface.OnClickListener {
    final Context context;

    PlayStoreClickListener(CacheFragment fragment) {
        this.context = fragment.getActivity();
    }

    PlayStoreClickListener(DeleteClickListener listener) {
        this.context = listener.owner.context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The store app's scheme is tried first. ActivityNotFoundException means no installed app
        // handles it, so the same page is opened as a web address instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.systemmonitor")));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.systemmonitor")));
        }
    }
}
