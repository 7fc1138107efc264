// Stand-in for Firebase Remote Config's realtime client (obfuscated name): there is no server, so
// opening the realtime stream only counts the attempt.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.concurrent.ScheduledExecutorService;

import app.core.CoreApp;
import app.installations.InstallationsApi;
import app.remoteconfig.ConfigCache;

public class d_2 {
    public int streamsOpened;

    public d_2(CoreApp app, InstallationsApi installations, b_2 fetchHandler, ConfigCache cache,
               Context context, String namespace, LinkedHashSet listeners, c_2 metadata,
               ScheduledExecutorService executor) {
    }

    public void e(long retryMillis) {
        streamsOpened++;
    }
}
