// Stand-in for DivKit's generated schema class DivAbsoluteEdgeInsets: only its field validators
// are used; they accept non-negative numbers.
package com.yandex.div2;

public final class DivAbsoluteEdgeInsets {

    public static boolean e(Long value) {
        return value >= 0;
    }

    public static boolean f(Long value) {
        return value >= 0;
    }

    public static boolean g(Long value) {
        return value >= 0;
    }

    public static boolean h(Long value) {
        return value >= 0;
    }
}
