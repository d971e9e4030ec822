/*
 * Static helpers for a sign-in flow. resolveConnectionFailure chooses between starting the
 * platform's resolution screen and showing an alert. showActivityResultError shows a message after
 * a resolution has failed. Both end in showAlert, a plain dialog with a single OK button.
 */
package com.cynetor.kernel.play_games;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Sign-in failure handling for Play Games: starts a resolution when one exists, otherwise shows
 * the given message.
 */
public class GameUtils {

    /**
     * Returns true when a resolution was started; its result comes back to the activity with
     * requestCode.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
                                                   ConnectionResult result, int requestCode,
                                                   String fallbackErrorMessage) {
        // A false return in either branch tells the caller that no resolution is pending and
        // sign-in has not succeeded.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                // The resolution intent is gone; connecting again gives a fresh result.
                client.b();
                return false;
            }
        }

        // Reached only when the result offers no resolution.
        showAlert(activity, fallbackErrorMessage);
        return false;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actResp,
                                               int errorDescription) {
        // A null activity has no resources for getString and no window for the dialog, so nothing
        // is shown.
        if (activity == null) {
            return;
        }
        showAlert(activity, activity.getString(errorDescription));
    }

    static void showAlert(Activity activity, String message) {
        // The null listener means OK only dismisses the dialog.
        new AlertDialog.Builder(activity).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }
}
