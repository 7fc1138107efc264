// Stand-in for an internal class of the Vungle ads SDK (obfuscated name): marks a banner as seen.
package com.vungle.ads;

import android.view.View;

public class j_2 {

    public static void e(n_2 banner, View view) {
        banner.impressed = true;
    }
}
