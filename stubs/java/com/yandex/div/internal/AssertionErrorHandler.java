// Stand-in for DivKit (bundled with the Yandex Mobile Ads SDK): a marker the dispatcher implements;
// it overrides nothing, so nothing is declared here.
package com.yandex.div.internal;

public interface AssertionErrorHandler {
}
