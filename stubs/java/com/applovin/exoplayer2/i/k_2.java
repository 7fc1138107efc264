// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a
// subtitle output buffer.
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}
