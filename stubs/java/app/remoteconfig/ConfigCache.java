// Stand-in for Firebase Remote Config's config cache client (name given by the decompiler): the
// cached read task and the stored config, kept in memory.
package app.remoteconfig;

import com.google.android.gms.tasks.Task;

import configcache.ConfigSnapshot;

public class ConfigCache {
    public Task<?> cachedTask;
    public final Storage storage = new Storage();

    public static class Storage {
        public ConfigSnapshot saved;

        public synchronized void clear() {
            saved = null;
        }
    }
}
