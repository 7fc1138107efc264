package ads;

/**
 * The banner network's manager; one instance for the app.
 */
public final class AdManager {
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }
}
