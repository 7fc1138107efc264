// Stand-in for Firebase Remote Config's rollouts publish step (name given by the decompiler): tells
// one subscriber the new state.
package rollouts;

public final class RolloutsPublisher implements Runnable {
    private final RolloutsSubscriber subscriber;
    private final Object state;

    public RolloutsPublisher(RolloutsSubscriber subscriber, Object state, int which) {
        this.subscriber = subscriber;
        this.state = state;
    }

    @Override
    public void run() {
        subscriber.onRolloutsStateChanged(state);
    }
}
