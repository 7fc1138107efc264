package db;

import io.objectbox.BoxStore;

/**
 * The app's store, opened by GameApp.
 */
public final class BoxStoreHolder {
    public static BoxStore store;
}
