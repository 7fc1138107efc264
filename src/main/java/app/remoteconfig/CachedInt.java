/*
 * Holds one int set at construction that cannot change afterwards.
 */
package app.remoteconfig;

public final class CachedInt {
  public final int value;

  public CachedInt(int intValue) {
    this.value = intValue;
  }
}
