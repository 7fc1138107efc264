// Stand-in for an internal class of the Vungle ads SDK (obfuscated name): the impression tracker's
// listener.
package com.vungle.ads.internal;

import android.view.View;

public class d_2 {

    public interface b_2 {
        void onImpression(View view);
    }
}
