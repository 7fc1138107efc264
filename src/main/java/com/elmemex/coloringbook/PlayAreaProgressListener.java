/*
 * Forwards PlayArea's download events to its handler: completion sends 5003, errors send 5002, and
 * progress sends 5001 with the percentage in arg1. Pending, paused and warn do nothing, and each
 * event is dropped when the handler is null.
 */
package com.elmemex.coloringbook;

import android.os.Handler;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public final class PlayAreaProgressListener extends FileDownloadListener {
    public final PlayArea playArea;

    public PlayAreaProgressListener(PlayArea playArea) {
        this.playArea = playArea;
    }

    @Override
    public final void completed(BaseDownloadTask task) {
        Handler handler = playArea.handler;
        if (handler == null) return;
        handler.sendEmptyMessage(5003);
    }

    @Override
    public final void error(BaseDownloadTask task, Throwable e) {
        Handler handler = playArea.handler;
        if (handler == null) return;
        handler.sendEmptyMessage(5002);
    }

    @Override
    public final void pending(BaseDownloadTask task, int soFar, int total) {
    }

    @Override
    public final void paused(BaseDownloadTask task, int soFar, int total) {
    }

    @Override
    public final void warn(BaseDownloadTask task) {
    }

    @Override
    public final void progress(BaseDownloadTask task, int position, int total) {
        // For 37 of 200 bytes the result is 18.5 and is sent as 18; progress below 1 percent sends
        // nothing.
        double result = position * 1.0 / total * 100;
        if(result < 1) return;//ignore if less than 1

        Handler handler = playArea.handler;
        if (handler == null) return;

        Message message = Message.obtain();
        message.what = 5001;
        message.arg1 = (int)result;
        handler.sendMessage(message);
    }
}
