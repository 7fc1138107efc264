/*
 * Holds a shared two-stream SoundPool and the id of the loaded click sound.
 */
package util;

import android.content.Context;
import android.media.SoundPool;

/**
 * The click sound, loaded at start into soundPool.
 */
public final class SoundPlayer {
    public static final SoundPlayer INSTANCE = new SoundPlayer();
    public static final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(2).build();
    public Context context;
    public int soundId;

    /**
     * soundId is 0 until a sound is loaded, so nothing plays before then.
     */
    public void play() {
        if (soundId != 0) soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
    }
}
