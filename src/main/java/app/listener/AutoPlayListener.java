package app.listener;

/**
 * Told when a replay starts.
 */
public interface AutoPlayListener {
    void onPlay();
}
