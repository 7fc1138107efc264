// Stand-in for an internal class of the AppLovin SDK (obfuscated name): its bundled event
// transport's store step, run under the scheduler's guard. It stores the event with the scheduler.
package com.applovin.exoplayer2.a;

import scheduling.EventScheduler;
import sync.SyncGuard;
import transport.PendingEvent;
import transport.TransportTarget;

public final class f_2 implements SyncGuard.Section {
    private final Object a;
    private final Object b;
    private final Object c;

    public f_2(Object a, Object b, Object c, int which) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Object execute() {
        ((EventScheduler) a).persist((TransportTarget) b, (PendingEvent) c);
        return null;
    }
}
