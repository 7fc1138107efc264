// Stand-in for Firebase Remote Config's rollouts subscription handler: its state is the active
// config itself, published on the calling thread.
package rollouts;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

import configcache.ConfigSnapshot;
import remoteconfig.RemoteConfigException;

public class RolloutsHandler {
    public final StateFactory stateFactory = new StateFactory();
    public final Set<RolloutsSubscriber> subscribers = new LinkedHashSet<>();
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public static class StateFactory {
        public Object create(ConfigSnapshot snapshot) throws RemoteConfigException {
            return snapshot;
        }
    }
}
