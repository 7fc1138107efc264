package callback;

/**
 * Ad event callback. The ad code reports onLoaded, onShown, onDismissed and onFailed; each of them
 * hands on to the name that subclasses override (onAdLoaded, onAdClosed, onAdFailed), and a close
 * or a failure ends in onResult, where 1 means the ad was watched to its reward.
 */
public abstract class ActionCallback {

    public void onLoaded(String id) {
        onAdLoaded(id);
    }

    public void onShown(String id) {
    }

    public void onDismissed(int result, String id) {
        onAdClosed(result, id);
    }

    public void onFailed(int code, String message) {
        onAdFailed(code, message);
    }

    public void onAdLoaded(String id) {
    }

    public void onAdClosed(int result, String id) {
        onResult(result, id);
    }

    public void onAdFailed(int code, String message) {
        onResult(-1, message);
    }

    public void onResult(int result, String message) {
    }
}
