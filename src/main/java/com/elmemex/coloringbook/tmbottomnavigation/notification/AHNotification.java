package com.elmemex.coloringbook.tmbottomnavigation.notification;

/**
 * The badge of one bottom tab: no text means no badge; zero colours keep the defaults.
 */
public class AHNotification {
    public String text;
    public int textColor;
    public int backgroundColor;
}
