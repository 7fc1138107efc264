package background;

import com.elmemex.coloringbook.http.DataCacheEntry;
import com.elmemex.coloringbook.http.DataCacheManager;
import com.elmemex.coloringbook.http.RequestClient;

/**
 * Background work started by Launcher. Action 1 fetches again every content entry whose fetch or
 * save failed, through the RequestClient method the entry names.
 */
public final class BackgroundTask implements Runnable {
    public final int action;

    public BackgroundTask(int action) {
        this.action = action;
    }

    @Override
    public void run() {
        if (action != 1) return;
        DataCacheEntry entry;
        while ((entry = (DataCacheEntry) DataCacheManager.getInstance().retryQueue.poll()) != null) {
            try {
                RequestClient.class.getMethod(entry.methodName, RequestClient.ResponseCallback.class)
                        .invoke(null, entry.callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
