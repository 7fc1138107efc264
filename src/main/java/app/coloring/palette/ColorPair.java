package app.coloring.palette;

/**
 * The two colours of a mosaic, as "#RRGGBB".
 */
public final class ColorPair {
    public final String first;
    public final String second;

    public ColorPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
