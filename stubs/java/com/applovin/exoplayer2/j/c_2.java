// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a
// value restored from a Bundle. Nothing is read from the bundle.
package com.applovin.exoplayer2.j;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class c_2 {

    public static final class c_3 implements g_2 {

        public static c_3 b(Bundle bundle) {
            return new c_3();
        }
    }
}
