package common;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elmemex.coloringbook.http.RequestClient;

import util.FileStore;

/**
 * Saves the server's config to config.dat, which LaunchConfigLoader reads. Malformed text keeps
 * the saved file.
 */
public final class ConfigCallback implements RequestClient.ResponseCallback {
    public final Context context;

    public ConfigCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSON.parse(response);
            FileStore.writeFile(context, "config.dat", response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
    }
}
