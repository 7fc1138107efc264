// Stand-in for DivKit's tabs binder: its tab-list getter hands back the list it holds.
package com.yandex.div.core.view2.divs.tabs;

import java.util.List;

public class DivTabsBinder {

    public static List<DivSimpleTab> c(List<DivSimpleTab> tabs) {
        return tabs;
    }
}
