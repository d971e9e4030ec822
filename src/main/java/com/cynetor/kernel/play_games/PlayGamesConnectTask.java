/*
 * Sits between the GoogleApiClient and the app. It is passed as both the connection and the
 * failure listener when the client is built, keeps signedIn in step with each callback, tells the
 * optional SignInListener, and then forwards the same callback to the activity when the activity
 * implements the matching interface. The activity has to route onActivityResult here so that the
 * result of a resolution started with RC_RESOLVE reaches this class. enabled controls whether that
 * result triggers a reconnect.
 */
package com.cynetor.kernel.play_games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Play Games sign-in helper: owns the GoogleApiClient, tells its SignInListener how sign-in went
 * and passes the connection callbacks on to the activity when it handles them.
 */
public class PlayGamesConnectTask implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public static final int CLIENT_GAMES = 1;
    public static final int RC_RESOLVE = 9001;

    final Activity activity;
    final int clients;

    private final GoogleApiClient apiClient;
    private SignInListener signInListener;
    /**
     * Sign-in starts enabled; only disable turns it off.
     */
    private boolean enabled = true;
    private boolean signedIn = false;

    public PlayGamesConnectTask(Activity activity, int clients) {
        this.activity = activity;
        this.clients = clients;
        // This object is passed twice, as both the connection callbacks and the failure listener.
        apiClient = new GoogleApiClient.Builder(activity, this, this).build();
    }

    public void setSignInListener(SignInListener listener) {
        signInListener = listener;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isConnected() {
        return apiClient.d();
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
        // signedIn is cleared at once, not left to wait for a callback.
        signedIn = false;
        if (apiClient.d()) {
            apiClient.c();
        }
    }

    /**
     * Only the sign-in resolution's result is handled. Success reconnects while sign-in is
     * enabled; any other result counts as a failed sign-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_RESOLVE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            // If sign-in was disabled while the resolution screen was open, a successful result is
            // ignored.
            if (enabled && !apiClient.d()) {
                apiClient.b();
            }
        } else {
            // A cancelled or failed resolution is reported to the listener the same way as a
            // failed connection.
            notifySignInFailed();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        signedIn = true;
        // The listener may not be set yet, so success can go unreported.
        if (signInListener != null) {
            signInListener.onSignInSucceeded();
        }
        // The listener hears about success before the activity does.
        if (activity instanceof GoogleApiClient.ConnectionCallbacks) {
            ((GoogleApiClient.ConnectionCallbacks) activity).onConnected(bundle);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Suspension clears signedIn but does not tell the listener.
        signedIn = false;
        if (activity instanceof GoogleApiClient.ConnectionCallbacks) {
            ((GoogleApiClient.ConnectionCallbacks) activity).onConnectionSuspended(cause);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // The listener hears about the failure before the activity gets the ConnectionResult.
        notifySignInFailed();
        if (activity instanceof GoogleApiClient.OnConnectionFailedListener) {
            ((GoogleApiClient.OnConnectionFailedListener) activity).onConnectionFailed(connectionResult);
        }
    }

    private void notifySignInFailed() {
        signedIn = false;
        if (signInListener != null) {
            signInListener.onSignInFailed();
        }
    }
}
