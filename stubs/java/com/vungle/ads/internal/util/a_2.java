// Stand-in for an internal class of the Vungle ads SDK (obfuscated name): its callback only logs.
package com.vungle.ads.internal.util;

import android.util.Log;

public class a_2 {

    public static void a(a_2 task) {
        Log.i("Vungle", "Nothing to do");
    }
}
