// Stand-in for Google Play services App Set: an app set id; only the type is used.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
