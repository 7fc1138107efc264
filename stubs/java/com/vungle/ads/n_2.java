// Stand-in for the Vungle ads SDK's banner view (obfuscated name): keeps whether it was seen.
package com.vungle.ads;

public class n_2 {
    public boolean impressed;
}
