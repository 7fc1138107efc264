// Stand-in for DivKit's generated schema class DivAbsoluteEdgeInsetsTemplate: only its field validators
// are used; they accept non-negative numbers.
package com.yandex.div2;

public final class DivAbsoluteEdgeInsetsTemplate {

    public static boolean a(Long value) {
        return value >= 0;
    }

    public static boolean d(Long value) {
        return value >= 0;
    }

    public static boolean f(Long value) {
        return value >= 0;
    }

    public static boolean h(Long value) {
        return value >= 0;
    }
}
