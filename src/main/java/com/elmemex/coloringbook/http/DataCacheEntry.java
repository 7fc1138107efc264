/*
 * Holds one remote data source (event code, target class, local file name) plus a callback that
 * finishes its download. On success the callback checks that the text is JSON, saves it through
 * FileStore, asks DataCacheManager.applyData to load that file, and posts a DataResponseEvent only
 * when applyData reports success. On failure, the entry that DataCacheManager.entries maps to the
 * class name is put on the manager's retryQueue. The context field must be set before a response
 * arrives, because saving the file uses it.
 */
package com.elmemex.coloringbook.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmemex.coloringbook.item.DataResponseEvent;

import util.AnalyticsUtil;
import util.FileStore;

import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

public final class DataCacheEntry {
    public String fileName;
    public int eventCode;
    public Context context;
    public Class<?> dataClass;
    public String methodName;
    public RequestClient.ResponseCallback callback;

    public DataCacheEntry() {

    }

    public DataCacheEntry(int eventCode, Class<?> dataClass, String methodName, String fileName) {
        this.dataClass = dataClass;
        this.methodName = methodName;
        this.fileName = fileName;
        this.eventCode = eventCode;
        // Each entry built this way gets its own callback, bound to this entry's fields.
        this.callback = new DataLoadCallback();
    }

    public final class DataLoadCallback implements RequestClient.ResponseCallback {
        @Override
        public final void onFailure() {
            final DataCacheManager manager = DataCacheManager.getInstance();
            final String dataClassName = DataCacheEntry.this.dataClass.getCanonicalName();
            final LinkedHashMap entries = manager.entries;
            if (entries.containsKey(dataClassName)) {
                manager.retryQueue.add((DataCacheEntry) entries.get(dataClassName));
            }
        }

        @Override
        public final void onSuccess(String response) {
            final DataCacheEntry dataCache = DataCacheEntry.this;
            final Class<?> dataClass = dataCache.dataClass;
            final String datFileName = dataCache.fileName;
            final String dataClassName = dataClass.getCanonicalName();
            try {
                // The parse result is discarded; the call only makes non-JSON text throw before it
                // can overwrite the saved file, so a bad body goes to the retry path.
                JSON.parse(response);
                FileStore.writeFile(dataCache.context, datFileName, response);
                if (DataCacheManager.getInstance().applyData(dataClassName, datFileName)) {
                    EventBus.getDefault().post(new DataResponseEvent(dataCache.eventCode, dataClassName));
                }
            } catch (Exception e) {
                e.printStackTrace();
                final JSONObject json = new JSONObject();
                json.put("target", dataClass.getCanonicalName());
                json.put("datName", datFileName);
                json.put("message", e.getMessage());
                AnalyticsUtil.logEvent("unexpected", json.toString());
                final DataCacheManager manager = DataCacheManager.getInstance();
                final String retryClassName = dataClass.getCanonicalName();
                final LinkedHashMap entries = manager.entries;
                // Queues the entry the manager maps to this class name, which need not be this
                // object; nothing is queued for a class the manager never registered.
                if (entries.containsKey(retryClassName)) {
                    manager.retryQueue.add((DataCacheEntry) entries.get(retryClassName));
                }
            }

        }
    }

}
