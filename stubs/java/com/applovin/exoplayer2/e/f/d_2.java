// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the MP3
// extractor's ID3 frame filter. It decodes every frame.
package com.applovin.exoplayer2.e.f;

public final class d_2 {

    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return true;
    }
}
