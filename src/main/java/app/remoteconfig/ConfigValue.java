/*
 * Wraps a raw config string and a numeric source and converts the string on demand to a string,
 * long, double or boolean. Source 0 short-circuits every conversion to a fixed default without
 * reading the string. Any other source makes the typed getters trim the result of asString and
 * parse it, wrapping parse failures in IllegalArgumentException.
 */
package app.remoteconfig;

import app.remoteconfig.api.RemoteConfigValue;

/**
 * A config value together with its source.
 */
public final class ConfigValue implements RemoteConfigValue {

  public final String stringValue;
  public final int source;

  public ConfigValue(String stringValue, int source) {
    this.stringValue = stringValue;
    this.source = source;
  }

  @Override
  public int getSource() {
    return this.source;
  }

  @Override
  public String asString() {
    if (this.source == 0) {
      return "";
    }
    if (this.stringValue != null) {
      return this.stringValue;
    }
    // A non-zero source with a null string cannot be converted, and because the typed getters call
    // asString, they throw here as well.
    throw new IllegalArgumentException("Value is null, and cannot be converted to the desired type.");
  }

  @Override
  public long asLong() {
    if (this.source == 0) {
      return 0L;
    }
    String trim = asString().trim();
    try {
      // Surrounding whitespace is already trimmed, so " 42 " yields 42L, while "4.2" or "abc" ends
      // in the IllegalArgumentException below.
      return Long.valueOf(trim).longValue();
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", new Object[]{trim, "long"}), e);
    }
  }

  @Override
  public double asDouble() {
    if (this.source == 0) {
      return 0.0;
    }
    String trim = asString().trim();
    try {
      return Double.valueOf(trim).doubleValue();
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", new Object[]{trim, "double"}), e);
    }
  }

  @Override
  public boolean asBoolean() throws IllegalArgumentException {
    if (this.source == 0) {
      return false;
    }
    String trim = asString().trim();
    // The accepted true and false spellings come from the patterns in ConfigGetter; a value
    // matching neither throws instead of defaulting to false.
    if (ConfigGetter.TRUE_PATTERN.matcher(trim).matches()) {
      return true;
    }
    if (ConfigGetter.FALSE_PATTERN.matcher(trim).matches()) {
      return false;
    }
    throw new IllegalArgumentException(String.format("[Value: %s] cannot be converted to a %s.", new Object[]{trim, "boolean"}));
  }
}
