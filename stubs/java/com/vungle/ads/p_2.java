// Stand-in for an internal class of the Vungle ads SDK (obfuscated name): there are no ads to
// play, so its callback only logs.
package com.vungle.ads;

import android.util.Log;

public class p_2 {

    public static void a(p_2 ad) {
        Log.i("Vungle", "No ad to play");
    }
}
