package navigation;

/**
 * One bottom tab: its title and icon resources.
 */
public class BottomNavItem {
    public final int titleRes;
    public final int drawableRes;

    public BottomNavItem(int titleRes, int drawableRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }
}
