// Stand-in for an internal type of the AppLovin SDK's bundled player (obfuscated name): a media
// extractor; only the type is used.
package com.applovin.exoplayer2.e;

public interface h_2 {
}
