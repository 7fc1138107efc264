// Stand-in for DivKit's tabbed card view; only its input type is used.
package com.yandex.div.internal.widget.tabs;

import java.util.List;

public class BaseDivTabbedCardUi {

    public interface Input<T, A> {
        List<T> getTabs();
    }
}
