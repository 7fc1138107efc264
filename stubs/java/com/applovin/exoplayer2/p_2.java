// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a
// value restored from a Bundle. Nothing is read from the bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class p_2 implements g_2 {

    public static p_2 b(Bundle bundle) {
        return new p_2();
    }
}
