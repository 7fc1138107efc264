// Stand-in for the AppLovin SDK's ad; only the type is used.
package com.applovin.sdk;

public interface AppLovinAd {
}
