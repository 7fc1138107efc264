// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the ID3
// frame filter. Its own filter decodes no frames.
package com.applovin.exoplayer2.g.e;

public final class g_2 {

    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    public static boolean d(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
