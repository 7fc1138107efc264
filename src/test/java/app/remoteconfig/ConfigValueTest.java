/*
 * Tests ConfigValue's typed reads, where the second constructor argument selects the value's
 * source, and checks that RemoteConfigRefresher opens a realtime stream only when a listener is
 * registered.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigValueTest {

    @Test
    public void readsValuesBySource() {
        // Source 0 ignores the stored text: although the value is 42, the reads give an empty
        // string, 0 and false.
        ConfigValue none = new ConfigValue("42", 0);
        assertEquals("", none.asString());
        assertEquals(0L, none.asLong());
        assertFalse(none.asBoolean());
        // Surrounding spaces are trimmed before parsing, so " 42 " reads as 42 and 42.0; booleans
        // accept words such as Yes and off.
        ConfigValue remote = new ConfigValue(" 42 ", 2);
        assertEquals(42L, remote.asLong());
        assertEquals(42.0, remote.asDouble(), 0.0);
        assertTrue(new ConfigValue("Yes", 2).asBoolean());
        assertFalse(new ConfigValue("off", 1).asBoolean());
    }

    @Test
    public void malformedValuesThrow() {
        assertThrows(IllegalArgumentException.class, () -> new ConfigValue("4x", 2).asLong());
        assertThrows(IllegalArgumentException.class, () -> new ConfigValue("1.2.3", 2).asDouble());
        assertThrows(IllegalArgumentException.class, () -> new ConfigValue("maybe", 2).asBoolean());
        // A null value from source 1 throws on asString rather than reading as empty.
        assertThrows(IllegalArgumentException.class, () -> new ConfigValue(null, 1).asString());
    }

    @Test
    public void refresherOpensStreamOnlyWhileListening() {
        // Only the name is given; every other collaborator is null in this test.
        RemoteConfigRefresher refresher = new RemoteConfigRefresher(null, null, null, null, null, "firebase",
                null, null);
        refresher.fetchIfListening();
        assertEquals(0, refresher.realtimeClient.streamsOpened);
        // Any object counts as a listener here, and once one is present the next call opens
        // exactly one stream.
        refresher.listeners.add(new Object());
        refresher.fetchIfListening();
        assertEquals(1, refresher.realtimeClient.streamsOpened);
    }
}
