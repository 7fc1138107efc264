/*
 * Plays a Lottie reward animation in a PlayArea's completeAnimLayout and credits hints when it
 * ends. run() loads one of four asset bitmaps chosen by imageIndex and, if the view has a
 * drawable, swaps it into the "image_0" slot. It then shows the layout, adds the view and plays
 * it. An anonymous listener hides the layout and calls ArtDao.addHint with imageIndex, showing the
 * result in the hint counter. It then detaches the drawable, asset delegate and listeners from the
 * view.
 */
package app.tasks;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.R;

import db.ArtDao;

import util.AnalyticsUtil;

import java.util.Map;

public final class LottieLoadTask implements Runnable {
    public final PlayArea area;
    /**
     * Indexes 1, 2 and 6 have their own images and any other value uses p3; the same value is
     * passed to ArtDao.addHint.
     */
    public final int imageIndex;
    public final LottieAnimationView view;
    /**
     * Fixed at 1, so both listeners and the no-layout fallback always update the hint counter.
     */
    public final int visible = 1;

    public LottieLoadTask(PlayArea area, int imageIndex, LottieAnimationView view) {
        this.area = area;
        this.imageIndex = imageIndex;
        this.view = view;
    }

    @Override
    public final void run() {
        LottieAnimationView lottie = this.view;
        int index = this.imageIndex;
        PlayArea area = this.area;

        try {
            Bitmap image;
            if (index == 1) {
                image = AnalyticsUtil.loadAssetBitmap(area.getApplicationContext(), "images/p1.png");
            } else if (index == 2) {
                image = AnalyticsUtil.loadAssetBitmap(area.getApplicationContext(), "images/p2.png");
            } else if (index == 6) {
                image = AnalyticsUtil.loadAssetBitmap(area.getApplicationContext(), "images/p6.png");
            } else {
                image = AnalyticsUtil.loadAssetBitmap(area.getApplicationContext(), "images/p3.png");
            }

            // With no drawable, updateBitmap is skipped; the play-and-credit steps below are the
            // same as in the other branch.
            Object asset = lottie.getDrawable();
            if (asset == null) {
                android.util.Log.w("LOTTIE", "Cannot update bitmap. Most likely the drawable is not added to a View which prevents Lottie from getting a Context.");
                // The layout is looked up once and captured by the listener, which hides it after
                // the animation ends.
                LinearLayout playAreaView = (LinearLayout) area.findViewById(R.id.completeAnimLayout);

                Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        try {
                            LinearLayout layout = playAreaView;
                            if (layout != null) {
                                // removeAllViews detaches the Lottie view, so it has no parent
                                // when a later run adds it to the layout again.
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                            }

                            int updateHint = visible;
                            if (updateHint == 1) {
                                PlayArea playArea = LottieLoadTask.this.area;
                                playArea.hintCountView.setText(String.valueOf(ArtDao.addHint(LottieLoadTask.this.imageIndex)));
                            }

                            // Clearing the drawable, asset delegate and listeners keeps this
                            // listener from firing again on a later play of the same view.
                            lottie.setImageDrawable(null);
                            lottie.setImageAssetDelegate(null);
                            lottie.removeAllAnimatorListeners();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public final void onAnimationStart(Animator animator) {
                    }
                };

                // The listener is attached before playAnimation so the end event reaches it.
                lottie.addAnimatorListener(listener);
                if (playAreaView != null) {
                    playAreaView.setVisibility(View.VISIBLE);
                    playAreaView.addView(lottie);
                    lottie.playAnimation();
                } else if (visible == 1) {
                    this.area.hintCountView.setText(String.valueOf(ArtDao.addHint(index)));
                }
            } else {
                if (image == null) {
                    // updateBitmap swaps the "image_0" asset's bitmap and returns the replaced
                    // one, which is not kept.
                    Bitmap oldBitmap = lottie.updateBitmap("image_0", null);
                } else {
                    Bitmap oldBitmap = lottie.updateBitmap("image_0", image);
                }

                // invalidate asks the view to redraw so the swapped bitmap is drawn.
                lottie.invalidate();
                LinearLayout playAreaView = (LinearLayout) area.findViewById(R.id.completeAnimLayout);
                Animator.AnimatorListener listener = new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        try {
                            LinearLayout layout = playAreaView;
                            if (layout != null) {
                                layout.removeAllViews();
                                layout.setVisibility(View.GONE);
                            }

                            int updateHint = visible;
                            if (updateHint == 1) {
                                PlayArea playArea = LottieLoadTask.this.area;
                                playArea.hintCountView.setText(String.valueOf(ArtDao.addHint(LottieLoadTask.this.imageIndex)));
                            }

                            lottie.setImageDrawable(null);
                            lottie.setImageAssetDelegate(null);
                            lottie.removeAllAnimatorListeners();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public final void onAnimationStart(Animator animator) {
                    }
                };

                lottie.addAnimatorListener(listener);
                if (playAreaView != null) {
                    playAreaView.setVisibility(View.VISIBLE);
                    playAreaView.addView(lottie);
                    lottie.playAnimation();
                } else if (visible == 1) {
                    this.area.hintCountView.setText(String.valueOf(ArtDao.addHint(index)));
                }
            }
        } catch (Exception e) {
            // An exception thrown before the listener is attached leaves the hints uncredited.
            e.printStackTrace();
        }
    }
}
