// Stand-in for DivKit's generated schema class DictVariable: only its field validators
// are used; they accept non-empty strings.
package com.yandex.div2;

public final class DictVariable {

    public static boolean b(String value) {
        return value.length() >= 1;
    }
}
