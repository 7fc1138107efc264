// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a DRM
// session listener and its two events.
package com.applovin.exoplayer2.d;

public final class g_2 {

    public interface a_2 {
        void hG();

        void hH();
    }
}
