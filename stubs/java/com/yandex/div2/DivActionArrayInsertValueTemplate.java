// Stand-in for DivKit's generated schema class DivActionArrayInsertValueTemplate: only its field validators
// are used; they accept non-empty strings.
package com.yandex.div2;

public final class DivActionArrayInsertValueTemplate {

    public static boolean a(String value) {
        return value.length() >= 1;
    }
}
