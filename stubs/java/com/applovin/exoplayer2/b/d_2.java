// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a
// value restored from a Bundle. Nothing is read from the bundle.
package com.applovin.exoplayer2.b;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class d_2 implements g_2 {

    public static d_2 a(Bundle bundle) {
        return new d_2();
    }
}
