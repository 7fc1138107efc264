// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a
// value restored from a Bundle. Nothing is read from the bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ab_2 implements g_2 {

    public static ab_2 a(Bundle bundle) {
        return new ab_2();
    }

    public static final class e_2 implements g_2 {

        public static e_2 a(Bundle bundle) {
            return new e_2();
        }
    }
}
