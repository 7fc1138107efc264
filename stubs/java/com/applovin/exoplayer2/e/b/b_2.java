// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): one media
// extractor; its factory makes one of it. It reads nothing.
package com.applovin.exoplayer2.e.b;

import com.applovin.exoplayer2.e.h_2;

public final class b_2 implements h_2 {

    public static h_2[] a() {
        return new h_2[]{new b_2()};
    }
}
