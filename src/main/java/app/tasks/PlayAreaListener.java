/*
 * Handles color-palette events in a PlayArea. A click plays the sound and calls onColorClick.
 * onColorSelected stores the chosen color, passes it to the paint view and scrolls the color list
 * toward it.
 */
package app.tasks;

import com.elmemex.coloringbook.PlayArea;

import callbacks.ClickCallback;

import util.SoundPlayer;

public final class PlayAreaListener implements ClickCallback {
    public final PlayArea area;

    public PlayAreaListener(PlayArea area) {
        this.area = area;
    }

    public final void onColorSelected(int position, String colorHex) {
        PlayArea area = this.area;
        area.selectedColor = colorHex;
        area.paintView.selectColor(colorHex);
        // Choices within 6 of both visible ends scroll smoothly. Within one of the last visible
        // item, the list scrolls to after + 1; at or before the first, it scrolls to position - 1
        // if that is not negative; otherwise it does not scroll. Farther choices jump. Example:
        // with 3 to 8 visible, picking 8 scrolls to 9.
        if ((Math.abs(position - area.firstVisibleColor) <= 6) && (Math.abs(position - area.lastVisibleColor) <= 6)) {
            int after = area.lastVisibleColor;
            if ((after - position <= 1 ? 1 : 0) == 0) {
                int pre = position - area.firstVisibleColor;
                if (pre < 1 && (position = position - 1) >= 0) {
                    area.colorList.smoothScrollToPosition(position);
                    return;
                }
                return;
            }
            area.colorList.smoothScrollToPosition(after + 1);
            return;
        }
        area.colorList.scrollToPosition(position);
    }

    @Override
    public final void onClick() {
        PlayArea playArea = this.area;
        SoundPlayer soundPlayer = SoundPlayer.INSTANCE;
        soundPlayer.play();
        playArea.onColorClick();
    }
}
