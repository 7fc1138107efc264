// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): a set of
// event flags; only the type is used.
package com.applovin.exoplayer2.l;

public final class m_2 {
}
