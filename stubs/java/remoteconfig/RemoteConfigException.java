// Stand-in for Firebase Remote Config's exception (name given by the decompiler).
package remoteconfig;

public class RemoteConfigException extends Exception {
    public RemoteConfigException(String message) {
        super(message);
    }
}
