// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a
// value restored from a Bundle. Nothing is read from the bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class an {

    /** A listener told of one player event. */
    public interface b_2 {
        void cD();
    }

    public static final class e_2 implements g_2 {

        public static e_2 a(Bundle bundle) {
            return new e_2();
        }
    }
}
