// Stand-in for DivKit's image download callback; only the type is used.
package com.yandex.div.core.images;

public class DivImageDownloadCallback {
}
