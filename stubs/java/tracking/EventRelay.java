// Stand-in for an analytics SDK's event relay (name given by the decompiler): hands events on to
// its receiver.
package tracking;

import bundles.BundleListener;

public class EventRelay {
    public final BundleListener receiver;

    public EventRelay(BundleListener receiver) {
        this.receiver = receiver;
    }
}
