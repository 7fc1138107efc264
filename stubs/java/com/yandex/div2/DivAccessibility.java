// Stand-in for DivKit's generated schema class DivAccessibility: only its field validators
// are used; they accept non-empty strings.
package com.yandex.div2;

public final class DivAccessibility {

    public static boolean d(String value) {
        return value.length() >= 1;
    }

    public static boolean e(String value) {
        return value.length() >= 1;
    }

    public static boolean f(String value) {
        return value.length() >= 1;
    }
}
