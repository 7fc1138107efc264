package util;

/**
 * Numbered slots that tell lists to reload on their next resume: 1 the home grid, 2 the themes,
 * 3 the My Art lists. A slot stays dirty for every reader once marked.
 */
public final class CacheManager {
    private static final CacheManager instance = new CacheManager();
    private final boolean[] dirty = new boolean[4];

    public static CacheManager getInstance() {
        return instance;
    }

    public void markDirty(int slot) {
        dirty[slot] = true;
    }

    public void refresh(int slot) {
        markDirty(slot);
    }

    public boolean isDirty(int slot) {
        return dirty[slot];
    }
}
