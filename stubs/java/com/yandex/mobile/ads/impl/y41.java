// Stand-in for an internal class of the Yandex Mobile Ads SDK (its bundled player's requirements
// watcher); only its listener type is used.
package com.yandex.mobile.ads.impl;

public class y41 {

    public interface b_2 {
        void a(y41 watcher, int state);
    }
}
