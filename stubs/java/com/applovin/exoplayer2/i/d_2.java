// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a subtitle
// decoder. Released buffers go back to its free list.
package com.applovin.exoplayer2.i;

import java.util.ArrayDeque;

public class d_2 {
    public final ArrayDeque<k_2> freeBuffers = new ArrayDeque<>();

    public void releaseOutputBuffer(k_2 buffer) {
        freeBuffers.add(buffer);
    }
}
