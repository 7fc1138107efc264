package app.remoteconfig.api;

/**
 * A remote-config value read as the type the caller needs, with the source it came from.
 */
public interface RemoteConfigValue {
    int getSource();

    String asString();

    long asLong();

    double asDouble();

    boolean asBoolean() throws IllegalArgumentException;
}
