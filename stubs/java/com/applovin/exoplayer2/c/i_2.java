// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a decoder
// output buffer and the owner it is released to.
package com.applovin.exoplayer2.c;

public class i_2 {

    public interface a_2<T> {
        void releaseOutputBuffer(T buffer);
    }
}
