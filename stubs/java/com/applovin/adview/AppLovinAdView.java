// Stand-in for the AppLovin SDK's ad view; only the type is used.
package com.applovin.adview;

public class AppLovinAdView {
}
