// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a value
// that can be restored from a Bundle, and its creator.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {

    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
