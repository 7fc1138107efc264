// Stand-in for an internal type of the AppLovin SDK's bundled player (obfuscated name): an
// analytics listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public interface b_2 {
    void onEvents(m_2 flags);
}
