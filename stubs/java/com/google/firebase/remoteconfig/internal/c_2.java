// Stand-in for Firebase Remote Config's metadata client (obfuscated name); only the type is used.
package com.google.firebase.remoteconfig.internal;

public class c_2 {
}
