// Stand-in for Play services' GoogleApiClient (Play services are not served by any registry here): it never connects; connect() reports SERVICE_MISSING to the failed listeners on the main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new CopyOnWriteArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this(context);
            addConnectionCallbacks(callbacks);
            addOnConnectionFailedListener(failedListener);
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks c) {
            if (c != null) callbacks.add(c);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener l) {
            if (l != null) failedListeners.add(l);
            return this;
        }

        /**
         * Builds even with no API added, unlike Play services, whose build refuses a builder
         * without an API.
         */
        public GoogleApiClient build() {
            GoogleApiClient client = new GoogleApiClient(context);
            for (ConnectionCallbacks c : callbacks) client.registerConnectionCallbacks(c);
            for (OnConnectionFailedListener l : failedListeners) client.registerConnectionFailedListener(l);
            return client;
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
    private final List<OnConnectionFailedListener> failedListeners = new CopyOnWriteArrayList<>();

    public GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void registerConnectionCallbacks(ConnectionCallbacks c) {
        if (c != null && !callbacks.contains(c)) callbacks.add(c);
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener l) {
        if (l != null && !failedListeners.contains(l)) failedListeners.add(l);
    }

    /** isConnected: never true here. */
    public boolean d() {
        return false;
    }

    public boolean isConnected() {
        return d();
    }

    /** connect: there are no Play services here, so every listed failed listener hears SERVICE_MISSING. */
    public void b() {
        mainHandler.post(() -> {
            ConnectionResult result = new ConnectionResult(ConnectionResult.SERVICE_MISSING);
            for (OnConnectionFailedListener l : failedListeners) {
                l.onConnectionFailed(result);
            }
        });
    }

    public void connect() {
        b();
    }

    /** disconnect: nothing is connected, so nothing happens. */
    public void c() {
    }
}
