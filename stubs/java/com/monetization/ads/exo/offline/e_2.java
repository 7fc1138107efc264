// Stand-in for an internal class of the Yandex Mobile Ads SDK (its bundled player's progressive
// downloader): keeps the last progress it was told.
package com.monetization.ads.exo.offline;

public class e_2 {
    public long contentLength;
    public long bytesDownloaded;

    public static void a(e_2 downloader, long contentLength, long bytesDownloaded, long newBytes) {
        downloader.contentLength = contentLength;
        downloader.bytesDownloaded = bytesDownloaded;
    }
}
