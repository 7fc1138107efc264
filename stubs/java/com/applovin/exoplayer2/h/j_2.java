// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the facts
// of one load; only the type is used.
package com.applovin.exoplayer2.h;

public class j_2 {
}
