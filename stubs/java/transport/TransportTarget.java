// Stand-in for Google datatransport's transport context (name given by the decompiler).
package transport;

public class TransportTarget {
    private final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }

    public String backendName() {
        return backendName;
    }
}
