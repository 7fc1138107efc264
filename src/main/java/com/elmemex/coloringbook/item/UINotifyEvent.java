package com.elmemex.coloringbook.item;

/**
 * Asks the screens to update: 0 the network is connected, 2 the theme grids redraw.
 */
public class UINotifyEvent {
    private final int type;

    public UINotifyEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
