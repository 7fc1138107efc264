// Stand-in for Google datatransport's schedule callback (name given by the decompiler).
package delivery;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
