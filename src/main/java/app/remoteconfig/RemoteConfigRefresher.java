package app.remoteconfig;

import android.content.Context;

import app.core.CoreApp;
import app.installations.InstallationsApi;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Hands the set of registered config update listeners to the config client and triggers the client
 * only while at least one listener is registered.
 */
public final class RemoteConfigRefresher {
    public final com.google.firebase.remoteconfig.internal.d_2 realtimeClient;
    /**
     * Field initializers run before the constructor body, so this set already exists when it is
     * handed to the client below.
     */
    public final LinkedHashSet listeners = new LinkedHashSet();
    public final InstallationsApi storage;
    public final Context context;

    public RemoteConfigRefresher(CoreApp firebaseApp, InstallationsApi firebaseInstallations,
                                 com.google.firebase.remoteconfig.internal.b_2 fetchHandler, ConfigCache cache, Context context, String firebaseNamespace,
                                 com.google.firebase.remoteconfig.internal.c_2 metaData, ScheduledExecutorService executorService) {
        this.realtimeClient = new com.google.firebase.remoteconfig.internal.d_2(firebaseApp, firebaseInstallations, fetchHandler, cache, context, firebaseNamespace, listeners, metaData, executorService);
        this.storage = firebaseInstallations;
        this.context = context;
    }

    /**
     * Triggers the config client.
     *
     * <p>If the listener set is empty, nothing happens.
     */
    public synchronized void fetchIfListening() {
        if (!listeners.isEmpty()) {
            realtimeClient.e(0L);
        }
    }
}
