// Stand-in for Google's User Messaging Platform (consent): debug settings (none are used).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {

    public static class Builder {
        public Builder(Context context) {
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
