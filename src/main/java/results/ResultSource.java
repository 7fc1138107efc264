package results;

/**
 * Reports the result of a load: -1 means it failed.
 */
public final class ResultSource {

    public interface Listener {
        void onResult(int code);
    }
}
