// Stand-in for DivKit's tab item; only the type is used.
package com.yandex.div.core.view2.divs.tabs;

public class DivSimpleTab {
}
