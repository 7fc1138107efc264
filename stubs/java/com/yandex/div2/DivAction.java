// Stand-in for DivKit's generated schema class DivAction: only its field validators
// are used; they accept non-empty strings and lists.
package com.yandex.div2;

import java.util.List;

public final class DivAction {

    public static boolean c(String value) {
        return value.length() >= 1;
    }

    public static final class MenuItem {

        public static boolean a(String value) {
            return value.length() >= 1;
        }

        public static boolean b(List list) {
            return list.size() >= 1;
        }
    }
}
