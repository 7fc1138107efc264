package services;

import android.content.Context;

/**
 * Stand-in for the ad SDK initialiser GameApp starts (no ad SDK runs here): init records the
 * context and does nothing else.
 */
public final class ServiceManager {
    public static final ServiceManager instance = new ServiceManager();
    public Context context;

    public interface InitListener {
    }

    public void init(Context context, InitListener listener) {
        this.context = context;
    }
}
