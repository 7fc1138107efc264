// Stand-in for Google's User Messaging Platform (consent): the parameters of a consent request.
package com.google.android.ump;

/**
 * The builder's values are stored but cannot be read back, unlike the UMP class, which has
 * isTagForUnderAgeOfConsent.
 */
public class ConsentRequestParameters {
    private final ConsentDebugSettings debugSettings;
    private final boolean tagForUnderAgeOfConsent;

    private ConsentRequestParameters(ConsentDebugSettings debugSettings, boolean tagForUnderAgeOfConsent) {
        this.debugSettings = debugSettings;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public static class Builder {
        private ConsentDebugSettings debugSettings;
        private boolean tagForUnderAgeOfConsent;

        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            this.debugSettings = debugSettings;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean tag) {
            this.tagForUnderAgeOfConsent = tag;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(debugSettings, tagForUnderAgeOfConsent);
        }
    }
}
