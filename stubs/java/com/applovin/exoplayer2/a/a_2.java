// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the
// analytics collector. It hands the events on to the listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public final class a_2 {

    public static void i0(b_2 listener, m_2 flags) {
        listener.onEvents(flags);
    }
}
