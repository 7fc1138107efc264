// Stand-in for an internal class of the Yandex Mobile Ads SDK (its bundled player's download
// manager): keeps the last requirements state it was told.
package com.monetization.ads.exo.offline;

import com.yandex.mobile.ads.impl.y41;

public class c_2 {
    public int requirementsState;

    public static void b(c_2 manager, y41 watcher, int state) {
        manager.requirementsState = state;
    }
}
