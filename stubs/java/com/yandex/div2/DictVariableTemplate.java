// Stand-in for DivKit's generated schema class DictVariableTemplate: only its field validators
// are used; they accept non-empty strings.
package com.yandex.div2;

public final class DictVariableTemplate {

    public static boolean b(String value) {
        return value.length() >= 1;
    }
}
