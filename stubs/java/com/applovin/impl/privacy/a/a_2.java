// Stand-in for an internal class of the AppLovin SDK (obfuscated name): a consent flow; only the
// type is used.
package com.applovin.impl.privacy.a;

public class a_2 {
}
