package app.listener;

/**
 * Told when an artwork's record changed, so a list showing it reloads.
 */
public interface ArtDataListener {
    void onDataChanged();
}
