// Stand-in for Google datatransport's synchronization guard (name given by the decompiler): runs
// a section under its lock.
package sync;

public class SyncGuard {

    public interface Section {
        Object execute();
    }

    public synchronized Object runLocked(Section section) {
        return section.execute();
    }
}
