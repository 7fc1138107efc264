/*
 * Pairs a loaded interstitial with its ad unit id and a sort level, so showInterstitial can order
 * the pool.
 */
package android.coloring.tm.monetize.yandex;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

import java.io.Serializable;
import java.util.HashMap;

public final class InterstitialLevel implements Serializable, Comparable {
    public static final HashMap levelByIdMap = new HashMap();
    int level;
    String id;
    InterstitialAd interstitialAd;

    public InterstitialLevel(String id, InterstitialAd interstitialAd) {
        // A known id takes its stored level and any other id gets the map's size. For example,
        // with ids mapped to 0 and 1, an unknown id gets 2.
        this.level = levelByIdMap.containsKey(id) ? ((Integer) levelByIdMap.get(id)).intValue() : levelByIdMap.size();
        this.id = id;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final int compareTo(Object obj) {
        // Sorts ascending by level; Collections.sort is stable, so equal levels keep their load
        // order.
        return this.level - ((InterstitialLevel) obj).level;
    }

    @Override
    public final String toString() {
        return "YandexInterLevel{level=" + this.level + ", id='" + this.id + "', interstitialAd=" + this.interstitialAd + "}";
    }
}
