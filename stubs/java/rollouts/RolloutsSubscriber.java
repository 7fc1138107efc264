// Stand-in for a Firebase Remote Config rollouts subscriber.
package rollouts;

public interface RolloutsSubscriber {
    void onRolloutsStateChanged(Object state);
}
