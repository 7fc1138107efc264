/*
 * Holds the themes list in one shared instance. setThemes swaps the reference, so a list taken
 * earlier from getThemes does not change.
 */
package com.elmemex.coloringbook.item;

import java.util.ArrayList;
import java.util.List;

/**
 * The other apps (themesList.dat, or bin/data/themes.json).
 */
public class ThemesFactory {
    private static final ThemesFactory instance = new ThemesFactory();

    private List<Themes> themes = new ArrayList<>();

    public static ThemesFactory getInstance() {
        return instance;
    }

    public List<Themes> getThemes() {
        return themes;
    }

    public void setThemes(List<Themes> themes) {
        this.themes = themes;
    }
}
