package com.elmemex.coloringbook.item;

/**
 * Posted when data or an action is ready: 0 banner, 1 categories, 2 themes, 4 save, 5 save and
 * share. target names the data class.
 */
public class DataResponseEvent {
    private final int cmd;
    private final String target;

    public DataResponseEvent(int cmd, String target) {
        this.cmd = cmd;
        this.target = target;
    }

    public int getCmd() {
        return cmd;
    }

    public String getTarget() {
        return target;
    }
}
