// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a
// value restored from a Bundle. Nothing is read from the bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ba_2 {

    public static final class a_2 implements g_2 {

        public static ba_2.a_2 a(Bundle bundle) {
            return new ba_2.a_2();
        }
    }
}
