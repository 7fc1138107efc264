package storage;

import com.elmemex.coloringbook.http.DataCacheManager;

/**
 * Where downloaded artworks are kept: the app's files folder.
 */
public final class StoragePaths {
    public static String getRootDir() {
        return DataCacheManager.getInstance().context.getFilesDir().getPath();
    }
}
