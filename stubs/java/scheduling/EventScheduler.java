// Stand-in for Google datatransport's default scheduler (name given by the decompiler): its
// backends by name, its guard, and the events it has stored. Nothing is uploaded.
package scheduling;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import sync.SyncGuard;
import transport.PendingEvent;
import transport.TransportTarget;

public class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");

    public final HashMap<String, Backend> backends = new HashMap<>();
    public final SyncGuard guard = new SyncGuard();
    public final List<PendingEvent> stored = new ArrayList<>();

    public void persist(TransportTarget target, PendingEvent event) {
        stored.add(event);
    }

    public interface Backend {
        PendingEvent decorate(PendingEvent event);
    }
}
