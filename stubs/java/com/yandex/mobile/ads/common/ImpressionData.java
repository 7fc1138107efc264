// Stand-in for the Yandex Mobile Ads SDK: the data of one ad impression.
package com.yandex.mobile.ads.common;

public final class ImpressionData {
}
