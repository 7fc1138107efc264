// Stand-in for DivKit's generated schema class ArrayVariable: only its field validators
// are used; they accept non-empty strings.
package com.yandex.div2;

public final class ArrayVariable {

    public static boolean b(String value) {
        return value.length() >= 1;
    }
}
