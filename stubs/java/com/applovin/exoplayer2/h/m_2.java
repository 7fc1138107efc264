// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the media
// data of one load; only the type is used.
package com.applovin.exoplayer2.h;

public class m_2 {
}
