// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the
// listener set's event types.
package com.applovin.exoplayer2.l;

public final class p_2 {

    public interface a_2 {
        void invoke(Object listener);
    }

    public interface b_2 {
        void invoke(Object listener, m_2 flags);
    }
}
