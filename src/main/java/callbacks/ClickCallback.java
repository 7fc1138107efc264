package callbacks;

/**
 * A click handed on without its view.
 */
public interface ClickCallback {
    void onClick();
}
