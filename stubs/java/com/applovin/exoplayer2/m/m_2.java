// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the video
// frame release helper, which follows the default display.
package com.applovin.exoplayer2.m;

import android.view.Display;

public final class m_2 {
    public Display display;

    public static void a(m_2 helper, Display display) {
        helper.display = display;
    }

    public static final class b_2 {

        public interface a_2 {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
