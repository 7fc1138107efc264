/*
 * Shows one saved coloring item in a dialog and lets the user continue or restart it in PlayArea,
 * delete it, save it, share it, or remove its watermark after a rewarded ad. onCreate wires the
 * buttons and, for owned art, loads the stored paint data into the preview view. Clicks and
 * EventBus commands 4 and 5 lead into saveArt, which writes the picture and video files and
 * reports through ShareHandler. ShareHandler runs on the dialog's thread, closes the loading
 * dialog, optionally starts a ShareTask and dismisses. dismiss unregisters from EventBus, drops
 * pending messages and releases the paint view, leaving handler and paintView null.
 */
package app.coloring;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import callback.ActionCallback;

import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.Views.OilPaintImageView;
import com.elmemex.coloringbook.item.DataResponseEvent;
import com.elmemex.coloringbook.orm.MyArt;

import app.dispatch.CallbackDispatcher;
import app.share.ShareTask;

import app.paint.PreviewPlayer;

import app.util.ArtPathUtil;
import util.AnalyticsUtil;

import java.io.ByteArrayInputStream;
import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import kotlinx.coroutines.e0_2;

import app.ui.dialogs.LoadingDialog;

import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ads.AdHelper;
import db.ArtDao;
import app.listener.AutoPlayListener;
import app.listener.ArtDataListener;
import util.FileStore;
import util.PrefUtils;
import app.ui.dialogs.MessageDialog;
import common.NetworkUtil;

public final class ArtDetailDialog extends Dialog implements View.OnClickListener {
    public final Activity activity;
    public String allSortColors;
    /**
     * Keys the file paths, the database lookup, the watermark preference and the PlayArea intent
     * extra.
     */
    public final String itemId;
    public final ArtDataListener listener;
    public final LoadingDialog loadingDialog;
    /**
     * When true the dialog offers save, share and watermark controls and loads the animated
     * preview; when false the action button reopens the item in PlayArea instead.
     */
    public final boolean ownedByUser;
    /**
     * Set in onCreate and cleared to null by dismiss, which is why later code checks it for null
     * before use.
     */
    public OilPaintImageView paintView;
    public ImageView watermarkButton;
    public static final int NONE = 0;
    /**
     * Whether saved output carries the watermark; onCreate recomputes it for owned art and
     * WatermarkCallback clears it after a rewarded ad.
     */
    public boolean watermarkShown = true;
    /**
     * Makes the next saveArt rewrite the picture and re-export the video even when those files
     * exist; message 1001 resets it to false.
     */
    public boolean forceRebuild = false;
    /**
     * Read by the 1001 handler case to decide whether a ShareTask starts after saving.
     */
    public boolean shareOnSave = false;
    /**
     * Filled state and colors read from the database in loadPreview and replayed by message 6002.
     */
    public String filledIds = "";
    public String picPath = "";
    public String videoPath = "";
    /**
     * Attempt budget shared by every loadPreview call on this dialog: it is decremented before
     * each attempt and never restored, so starting from 3 the attempts at 2, 1 and 0 go ahead and
     * the next call stops at -1.
     */
    public int retryCount = 3;

    @SuppressLint({"HandlerLeak"})
    public ShareHandler handler = new ShareHandler();

    /**
     * The second super argument is a theme resource id. The LoadingDialog is created here but only
     * shown by saveArt.
     */
    public ArtDetailDialog(Activity activity, String itemId, boolean ownedByUser, ArtDataListener artDataListener) {
        super(activity, 2131952471);
        this.activity = activity;
        this.itemId = itemId;
        this.ownedByUser = ownedByUser;
        this.listener = artDataListener;
        this.loadingDialog = new LoadingDialog(activity);
    }

    /**
     * Opens PlayArea for this item with request code 1111 so the activity receives its result.
     * When an interstitial may be shown, the launch waits for the ad callback, which starts it
     * whatever result code arrives; otherwise it launches at once.
     */
    public final void startPlayArea() {
        if (AdHelper.canShowInterstitial(getContext())) {
            AdHelper.showInterstitial(this.activity, new ActionCallback() {
                @Override // app.callback.ActionCallback
                public final void onResult(int code, String message) {
                    AnalyticsUtil.logEvent("ad_interstitial_enter");
                    Activity activity = ArtDetailDialog.this.activity;
                    Intent intent = new Intent(activity, PlayArea.class);
                    intent.putExtra("itemId", ArtDetailDialog.this.itemId);
                    activity.startActivityForResult(intent, 1111);
                }
            }, AdHelper.interstitialUnitId);
            return;
        }
        Intent intent = new Intent(this.activity, PlayArea.class);
        intent.putExtra("itemId", this.itemId);
        this.activity.startActivityForResult(intent, 1111);
    }

    /**
     * Receives the outcomes of saving, exporting and sharing, plus the preview replay and
     * watermark-button polling messages.
     */
    public class ShareHandler extends Handler {
        private ShareHandler() {
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            // Every message, the 6001 polling included, first closes the loading dialog if it is
            // showing.
            if (ArtDetailDialog.this.loadingDialog != null && ArtDetailDialog.this.loadingDialog.isShowing()) {
                ArtDetailDialog.this.loadingDialog.dismiss();
            }
            switch (msg.what) {
                // A video save error is logged and then turned into 1001, so the saved toast still
                // appears and any requested share still starts.
                case -10011:
                    AnalyticsUtil.logEvent("pic_finish_save_error", "MyArtView WHAT_SAVE_VIDEO_ERROR:" + msg.obj);
                    sendEmptyMessage(1001);
                    break;
                // A share failure is logged and closes the dialog.
                case -1002:
                    AnalyticsUtil.logEvent("unexpected", "MyArDetail share file error:" + msg.obj);
                    ArtDetailDialog.this.dismiss();
                    break;
                // An exception from saveArt is only logged; unlike the other outcomes, the dialog
                // stays open.
                case -1001:
                    if (ArtDetailDialog.this.loadingDialog != null && ArtDetailDialog.this.loadingDialog.isShowing()) {
                        ArtDetailDialog.this.loadingDialog.dismiss();
                    }
                    AnalyticsUtil.logEvent("pic_finish_save_error", "MyArtView WHAT_SAVE_FAIL:" + msg.obj);
                    break;
                case 0:
                    ArtDetailDialog.this.dismiss();
                    break;
                // Save finished: clears forceRebuild so later saves reuse the files, shows a
                // toast, starts sharing when requested, then dismisses.
                case 1001:
                    if (ArtDetailDialog.this.loadingDialog != null && ArtDetailDialog.this.loadingDialog.isShowing()) {
                        ArtDetailDialog.this.loadingDialog.dismiss();
                    }
                    ArtDetailDialog.this.forceRebuild = false;
                    Toast.makeText(ArtDetailDialog.this.getContext(), 2131886409, Toast.LENGTH_SHORT).show();
                    if (ArtDetailDialog.this.shareOnSave) {
                        ShareTask shareTask = new ShareTask();
                        shareTask.activity = ArtDetailDialog.this.activity;
                        shareTask.itemId = ArtDetailDialog.this.itemId;
                        // The task gets this handler object rather than the dialog's field, which
                        // dismiss clears just below, so messages it posts still reach this
                        // handler.
                        shareTask.handler = this;
                        shareTask.watermark = ArtDetailDialog.this.watermarkShown;
                        shareTask.start();
                    }
                    ArtDetailDialog.this.dismiss();
                    break;
                case 1002:
                    AnalyticsUtil.logEvent("pic_share", ArtDetailDialog.this.itemId);
                    break;
                // Polls every 200 ms until a rewarded ad is ready, then shows the watermark
                // button; dismiss removes any pending poll.
                case 6001:
                    if (AdHelper.isRewardedReady()) {
                        ArtDetailDialog.this.watermarkButton.setVisibility(View.VISIBLE);
                    } else {
                        sendEmptyMessageDelayed(6001, 200L);
                    }
                    break;
                // Replays the coloring: restores saved fills and colors when both differ from the
                // empty string, otherwise resets the view, and makes the view visible once
                // playback starts. Exceptions are caught and printed.
                case 6002:
                    try {
                        if (ArtDetailDialog.this.paintView != null) {
                            if (!"".equals(ArtDetailDialog.this.filledIds) && !"".equals(ArtDetailDialog.this.allSortColors)) {
                                ArtDetailDialog.this.paintView.setFilledIds(ArtDetailDialog.this.filledIds);
                                ArtDetailDialog.this.paintView.setAllSortColors(ArtDetailDialog.this.allSortColors);
                            } else {
                                ArtDetailDialog.this.paintView.reset();
                            }
                            ArtDetailDialog.this.paintView.setAutoPlayListener(new AutoPlayListener() {
                                @Override // app.listener.AutoPlayListener
                                public final void onPlay() {
                                    if (ArtDetailDialog.this.paintView != null) {
                                        ArtDetailDialog.this.paintView.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                            PreviewPlayer previewPlayer = ArtDetailDialog.this.paintView.player;
                            if (previewPlayer != null) {
                                previewPlayer.play(true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Loads the stored paint data into paintView for the animated preview. When no stream opens,
     * it retries at once by recursion, with no delay, until retryCount runs out.
     */
    public final void loadPreview() {
        this.retryCount--;
        if (this.retryCount < 0 || this.paintView == null) {
            return;
        }
        String artPath = e0_2.paintDataPath(getContext(), itemId);
        ByteArrayInputStream stream = FileStore.openStream(artPath);
        if (stream == null) {
            loadPreview();
            return;
        }
        // With no database row, pickColor stays empty and filledIds and allSortColors keep their
        // previous values.
        MyArt myArt = ArtDao.findByItemId(itemId);
        String pickColor = "";
        if (myArt != null) {
            pickColor = myArt.getPickColor();
            this.filledIds = myArt.getFilledIds();
            this.allSortColors = myArt.getAllSortColor();
        }
        // The loaded image reports back through a CallbackDispatcher holding this dialog and code
        // 13.
        this.paintView.loadImage(stream, true, this.filledIds, pickColor, new CallbackDispatcher(this, 13));
    }

    /**
     * Writes the picture, and when online the video, then reports by posting 1001 or -1001, or
     * leaves reporting to exportVideo, which receives the handler. With shareAfterSave true the
     * 1001 case starts a ShareTask.
     */
    public final void saveArt(boolean shareAfterSave) {
        this.loadingDialog.show();
        this.loadingDialog.setCancelable(true);
        this.shareOnSave = shareAfterSave;
        String picturePath = ArtPathUtil.getPicturePath(this.itemId);
        this.picPath = picturePath;
        // The picture is regenerated only when it is absent or forceRebuild is set, as after
        // removing the watermark; otherwise the existing file is kept.
        if (!new File(picturePath).exists() || this.forceRebuild) {
            ArtPathUtil.savePicture(this.activity, this.picPath, this.itemId, this.watermarkShown);
        }
        // Offline, only the picture is saved and the flow finishes at once.
        if (!NetworkUtil.isConnected()) {
            this.handler.sendEmptyMessage(1001);
            return;
        }
        try {
            this.videoPath = ArtPathUtil.getVideoPath(this.itemId);
            String recordPath = e0_2.recordPath(this.activity, this.itemId);
            // A missing recording, or forceRebuild, needs a fresh export, and the method returns
            // without posting 1001, leaving the outcome to the export. With no paintView left, it
            // finishes with the picture alone.
            if (!new File(recordPath).exists() || this.forceRebuild) {
                if (this.paintView == null) {
                    this.handler.sendEmptyMessage(1001);
                    return;
                } else {
                    this.paintView.exportVideo(this.activity.getApplication(), this.handler, this.itemId, recordPath, this.watermarkShown);
                    return;
                }
            }
            // The recording already exists, so it is copied to the video path only when that copy
            // is missing.
            if (!new File(this.videoPath).exists()) {
                FileStore.copyVideo(this.activity, recordPath, this.itemId);
            }
            this.handler.sendEmptyMessage(1001);
        } catch (Exception e) {
            e.printStackTrace();
            Message message = Message.obtain();
            message.what = -1001;
            message.obj = e.getMessage();
            this.handler.sendMessage(message);
        }
    }

    @Override // android.app.Dialog
    public final void dismiss() {
        super.dismiss();
        // Pairs with the register call in onCreate, so EventBus stops delivering commands to a
        // closed dialog.
        EventBus.getDefault().unregister(this);
        if (this.handler != null) {
            // Only messages 0, 6001 and 6002 are removed; any other queued message is still
            // handled by the handler object.
            this.handler.removeMessages(0);
            this.handler.removeMessages(6001);
            this.handler.removeMessages(6002);
            this.handler = null;
        }
        // Releases the paint view and then its preview player; a failure while releasing the
        // player is caught and printed.
        if (this.paintView != null) {
            this.paintView.release();
            PreviewPlayer previewPlayer = this.paintView.player;
            if (previewPlayer != null) {
                try {
                    previewPlayer.release();
                    this.paintView.player = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.paintView = null;
        }
        System.gc();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        try {
            int i = v.getId();
            Activity activity = this.activity;
            // Action button: for art not owned, logs, closes and reopens the item in PlayArea; for
            // owned art, saves without sharing once permission check 0 passes.
            if (i == 2131362425) {
                if (!this.ownedByUser) {
                    AnalyticsUtil.logEvent("pic_click", this.itemId);
                    AnalyticsUtil.logEvent("my_art_continue");
                    dismiss();
                    startPlayArea();
                } else {
                    if (!AnalyticsUtil.checkPermission(activity, 0)) {
                        return;
                    }
                    saveArt(false);
                }
            } else if (i == 2131362430) {
                // Its confirm callback, with isDelete false, deletes the art and restarts it in
                // PlayArea.
                MessageDialog messageDialog = new MessageDialog(activity, activity.getString(2131886242));
                messageDialog.listener = new DeleteDialogCallback(this, false);
                messageDialog.show();
            } else if (i == 2131362431) {
                // Share button: saves and then shares once permission check 1 passes.
                if (!AnalyticsUtil.checkPermission(activity, 1)) {
                    return;
                }
                saveArt(true);
            } else if (i == 2131362428) {
                // Its confirm callback, with isDelete true, deletes the art.
                MessageDialog deleteDialog = new MessageDialog(activity, activity.getString(2131886240));
                deleteDialog.listener = new DeleteDialogCallback(this, true);
                deleteDialog.show();
            } else if (i == 2131362434) {
                // Acts only while the watermark is on: shows a rewarded ad whose WatermarkCallback
                // removes it, or a toast when no ad is ready.
                if (this.watermarkShown) {
                    if (!AdHelper.isRewardedReady()) {
                        Toast.makeText(activity, 2131886587, Toast.LENGTH_SHORT).show();
                    } else {
                        AdHelper.showRewarded(activity, new WatermarkCallback(this), AdHelper.rewardedUnitId);
                    }
                }
            } else if (i == R.id.close) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558577);
        getWindow().setGravity(Gravity.CENTER);
        EventBus.getDefault().register(this);
        this.paintView = findViewById(2131362429);
        this.paintView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        String previewPath = e0_2.previewPath(getContext(), this.itemId);
        // Glide skips both its memory and disk caches, so the preview image is read from the file
        // each time the dialog opens.
        Glide.with(getContext()).load(previewPath).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(this.paintView);
        this.watermarkButton = findViewById(2131362434);
        FrameLayout shareView = findViewById(2131362431);
        FrameLayout actionView = findViewById(2131362425);
        TextView actionText = findViewById(2131362427);
        ImageView actionIcon = findViewById(2131362426);
        actionView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        findViewById(2131362430).setOnClickListener(this);
        findViewById(2131362428).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        // Owned art: the action button gets a blue background whose corner radius is 20 dp
        // converted to pixels.
        if (this.ownedByUser) {
            actionText.setText(2131886251);
            int radius = e0_2.dpToPx(this.activity, 20.0f);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.parseColor("#347fd4"));
            gradientDrawable.setCornerRadius(radius);
            actionIcon.setVisibility(View.VISIBLE);
            actionView.setBackground(gradientDrawable);
            // The animated preview is loaded only while the network is connected.
            if (NetworkUtil.isConnected()) {
                loadPreview();
            }
            // The watermark stays on when the per-item preference, default true, has not been
            // cleared by WatermarkCallback and w0 returns false.
            if (PrefUtils.getBoolean(this.activity, this.itemId + "_watermark", true) && !e0_2.w0(getContext())) {
                this.watermarkShown = true;
                this.watermarkButton.setVisibility(View.VISIBLE);
                this.watermarkButton.setOnClickListener(this);
            } else {
                this.watermarkShown = false;
                this.watermarkButton.setVisibility(View.GONE);
            }
        } else {
            // Art not owned hides the action icon and the share button.
            actionIcon.setVisibility(View.GONE);
            shareView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent event) {
        int cmd = event.getCmd();
        if (cmd == 4) {
            saveArt(false);
        } else if (cmd == 5) {
            saveArt(true);
        }
    }
}
