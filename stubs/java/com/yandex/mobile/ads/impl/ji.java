// Stand-in for an internal class of the Yandex Mobile Ads SDK (its cache writer); only its
// progress listener type is used.
package com.yandex.mobile.ads.impl;

public class ji {

    public interface a_2 {
        void a(long requestLength, long bytesCached, long newBytesCached);
    }
}
