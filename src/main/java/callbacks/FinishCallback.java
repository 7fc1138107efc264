package callbacks;

/**
 * Told when an animation or countdown has finished.
 */
public interface FinishCallback {
    void onFinish();
}
