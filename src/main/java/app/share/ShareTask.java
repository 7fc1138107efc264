/*
 * Runs on its own thread. It checks that the artwork's picture file exists, builds a send intent
 * for it as a content URI, and posts the chooser to the activity's UI thread. activity and itemId
 * must be set before start.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;

import app.util.ArtPathUtil;

/**
 * Shares the saved picture of an artwork through the system chooser and reports 1002, or -1002
 * with the error text, to the handler.
 */
public final class ShareTask extends Thread {
    public Activity activity;
    public String itemId;
    public Handler handler;
    public boolean watermark;

    /**
     * Told when a share has been handed to the system.
     */
    public interface Listener {
        void onComplete();
    }

    @Override
    public void run() {
        Message message = Message.obtain();
        try {
            File file = new File(ArtPathUtil.getPicturePath(itemId));
            if (!file.exists()) {
                throw new FileNotFoundException(file.getPath());
            }
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            // The authority is the package name plus .fileprovider and must match a declared
            // FileProvider. Otherwise getUriForFile throws and -1002 is reported.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.startActivity(Intent.createChooser(intent, null));
                }
            });
            // 1002 means only that the chooser was posted, not that the user shared anything.
            message.what = 1002;
        } catch (Exception e) {
            message.what = -1002;
            message.obj = e.getMessage();
        }
        // With no handler, the result is dropped.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
