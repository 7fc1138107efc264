// Stand-in for Firebase Remote Config's fetch handler (obfuscated name); only the type is used.
package com.google.firebase.remoteconfig.internal;

public class b_2 {
}
