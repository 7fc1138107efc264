// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a media
// source event listener and its dispatcher.
package com.applovin.exoplayer2.h;

public class q_2 {

    public void onLoadStarted(j_2 loadEventInfo, m_2 mediaLoadData) {
    }

    public static final class a_2 {

        public static void b(a_2 dispatcher, q_2 listener, j_2 loadEventInfo, m_2 mediaLoadData) {
            listener.onLoadStarted(loadEventInfo, mediaLoadData);
        }
    }
}
