/*
 * Runs on a background thread and, for each entry in DataCacheManager's map, calls the static
 * RequestClient method the entry names, passing the entry's callback.
 */
package util;

import android.content.Context;
import android.os.AsyncTask;

import com.elmemex.coloringbook.http.DataCacheEntry;
import com.elmemex.coloringbook.http.DataCacheManager;
import com.elmemex.coloringbook.http.RequestClient;

/**
 * Fetches every content entry at start, through the RequestClient method the entry names.
 */
public final class StartupTask extends AsyncTask<Void, Void, Void> {
    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (Object value : DataCacheManager.getInstance().entries.values()) {
            // The cast sits outside the try, so a value of another type ends the whole loop.
            DataCacheEntry entry = (DataCacheEntry) value;
            try {
                // Invoked with a null receiver, so the method must be static; a missing or failing
                // method is printed and the loop goes on.
                RequestClient.class.getMethod(entry.methodName, RequestClient.ResponseCallback.class)
                        .invoke(null, entry.callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
