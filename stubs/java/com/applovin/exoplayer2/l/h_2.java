// Stand-in for an internal type of the AppLovin SDK's bundled player (obfuscated name): a consumer.
package com.applovin.exoplayer2.l;

public interface h_2 {
    void accept(Object value);
}
