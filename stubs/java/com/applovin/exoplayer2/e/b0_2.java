// Stand-in for an internal class of the AppLovin SDK's bundled player (obfuscated name): the
// extractor factory's shared parts.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public final class b0_2 {

    /** The extractors for a URI are the factory's extractors; the URI and headers pick nothing. */
    public static h_2[] a(l_2 factory, Uri uri, Map responseHeaders) {
        return factory.createExtractors();
    }

    /** The factory with no extractors. */
    public static h_2[] b() {
        return new h_2[0];
    }
}
