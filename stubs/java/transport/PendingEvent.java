// Stand-in for Google datatransport's event (name given by the decompiler); only the type is used.
package transport;

public class PendingEvent {
}
