/*
 * Routes callbacks from many unrelated listener interfaces into one class that holds a captured
 * object, target, and an integer, type. Each override casts target to the type that callback
 * expects, then either calls a method on it or passes it to a static helper. A dispatcher
 * registered with a target of the wrong type throws ClassCastException only when that callback
 * fires. Only onClick and then read type, and both fields are vals, so the class holds no mutable
 * state of its own.
 */
package app.dispatch

import abtesting.AbTestingException
import ads.AdHelper
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Display
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import app.coloring.ArtDetailDialog
import app.ui.dialogs.ButtonDialog
import app.ui.dialogs.DialogCloseTask
import app.ui.dialogs.DialogDismissTask
import app.ui.dialogs.DialogDismisser
import app.ui.dialogs.HintDialog
import app.ui.dialogs.MessageDialog
import app.ui.dialogs.RatingDialog
import bundles.BundleListener
import callbacks.ClickCallback
import callbacks.FinishCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.applovin.exoplayer2.i.d_2
import com.applovin.exoplayer2.i.k_2
import com.flurry.android.common.revenue.BillingManager
import com.flurry.android.common.revenue.ProductsDetailsCallback
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.perf.config.RemoteConfigManager
import com.elmemex.coloringbook.Completed
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.yandex.div.core.view2.divs.tabs.DivSimpleTab
import com.yandex.div.core.view2.divs.tabs.DivTabsBinder
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi
import com.yandex.div2.DivAction
import com.yandex.mobile.ads.impl.ji
import com.yandex.mobile.ads.impl.y41
import configcache.ConfigSnapshot
import consent.ConsentFormListener
import crashreports.ReportResult
import dialogs.RewardListener
import java.util.concurrent.CountDownLatch
import logging.ReportLogger
import okhttp3.Call
import okhttp3.EventListener
import org.json.JSONException
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigException
import results.ResultSource
import rollouts.RolloutsPublisher
import sync.SyncGuard
import tracking.EventRelay
import upload.UploadTask

/**
 * Adapts one captured object to many callback interfaces; [type] selects the behaviour
 * where several callbacks share a method.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val type: Int) :
    com.applovin.exoplayer2.c.i_2.a_2<com.applovin.exoplayer2.c.i_2>,
    com.applovin.exoplayer2.m.m_2.b_2.a_2,
    com.applovin.impl.privacy.a.c_2.a_2,
    ProductDetailsResponseListener,
    SyncGuard.Section,
    BundleListener,
    Continuation<Any?, Any?>,
    OnFailureListener,
    ClickCallback,
    FinishCallback,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    ResultSource.Listener,
    y41.b_2,
    ji.a_2,
    WebViewCompat.WebMessageListener,
    com.vungle.ads.internal.d_2.b_2,
    OnSuccessListener<Any?>,
    BaseDivTabbedCardUi.Input<DivSimpleTab, DivAction>,
    EventListener.Factory {

    /**
     * Passes target and the three long values, unchanged and in the same order, to a static method
     * of the class target is cast to.
     */
    override fun a(total: Long, progress: Long, delta: Long) {
        com.monetization.ads.exo.offline.e_2.a(target as com.monetization.ads.exo.offline.e_2, total, progress, delta)
    }

    override fun onClick() {
        // Values 16, 17 and 18 each pick a dialog type. Any other value treats target as a
        // HintDialog.
        when (type) {
            // Each dialog branch reads listener once and calls onConfirm only when it is non-null.
            // The dialog's own task is scheduled even when listener is null.
            16 -> {
                val dialog = target as MessageDialog
                val callback = dialog.listener
                callback?.onConfirm()
                // The no-argument Handler binds to the calling thread's Looper, so onClick must
                // run on a thread that has one. The task runs 100 ms after onConfirm has returned.
                Handler().postDelayed(DialogDismissTask(dialog), 100L)
            }
            17 -> {
                val dialog = target as RatingDialog
                val callback = dialog.listener
                callback?.onConfirm()
                Handler().postDelayed(DialogDismisser(dialog), 100L)
            }
            18 -> {
                val dialog = target as ButtonDialog
                val callback = dialog.listener
                callback?.onConfirm()
                Handler().postDelayed(DialogCloseTask(dialog), 100L)
            }
            else -> {
                val dialog = target as HintDialog
                // If checking readiness throws, onClick returns at once and neither shows a toast
                // nor loads or shows an ad.
                val ready = try {
                    AdHelper.isRewardedReady()
                } catch (ex: Exception) {
                    return
                }
                val activity = dialog.activity
                try {
                    // When nothing is ready, a long toast is shown and a load is requested with
                    // rewardedUnitId. When an ad is ready, it is shown with a RewardListener built
                    // on this same dialog. Exceptions from either path are swallowed below.
                    if (!ready) {
                        Toast.makeText(activity, 2131886587, Toast.LENGTH_LONG).show()
                        AdHelper.loadRewarded(0, activity, AdHelper.rewardedUnitId)
                    } else {
                        val unitId = AdHelper.rewardedUnitId
                        AdHelper.showRewarded(activity, RewardListener(dialog), unitId)
                    }
                } catch (ex: Exception) {
                    // failures while loading or showing the ad are ignored
                }
            }
        }
    }

    /**
     * All five arguments are forwarded unchanged, so the bridge receives the original reply proxy.
     */
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        (target as WebViewBridgeInterface).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy)
    }

    /**
     * Ignores call and returns the same target every time, so every call made through this factory
     * shares one listener instance.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    override fun onResult(code: Int) {
        val dialog = target as ArtDetailDialog
        // Only code -1 proceeds. Any other code posts 6002 after 500 ms, plus 6001 if the
        // watermark is shown. Nothing is posted if handler is null.
        if (code == -1) {
            dialog.loadPreview()
        } else {
            // Example: with code 0 and watermarkShown true, 6001 is queued and then 6002, both
            // with a 500 ms delay. With watermarkShown false, only 6002 is queued.
            if (dialog.watermarkShown) {
                dialog.handler?.sendEmptyMessageDelayed(6001, 500L)
            }
            dialog.handler?.sendEmptyMessageDelayed(6002, 500L)
        }
    }

    /**
     * The value returned by perform is passed back unchanged as the section's result.
     */
    override fun execute(): Any? {
        return (target as UploadTask).perform()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getTabs(): List<DivSimpleTab> {
        // The cast is unchecked, so a list holding other element types is not rejected here. It
        // fails only when an element is later read as DivSimpleTab.
        return DivTabsBinder.c(target as List<DivSimpleTab>)
    }

    /**
     * The possibly null bundle goes to the relay's receiver, not to the relay itself.
     */
    override fun onEvent(bundle: Bundle?) {
        (target as EventRelay).receiver.onEvent(bundle)
    }

    /**
     * A new ConsentFormListener is created on each success callback. The UMP library loads the
     * form and shows it over the target Activity only when it decides consent is required.
     */
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(target as Activity, ConsentFormListener())
    }

    /**
     * The possibly null display is passed with target to a static method of m_2.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        com.applovin.exoplayer2.m.m_2.a(target as com.applovin.exoplayer2.m.m_2, display)
    }

    /**
     * The exception is handed, with target, to a static method of RemoteConfigManager; nothing is
     * logged here.
     */
    override fun onFailure(exception: Exception) {
        RemoteConfigManager.b(target as RemoteConfigManager, exception)
    }

    /**
     * The possibly null flow is forwarded with target to a static method of c_2.
     */
    override fun onFlowCompleted(flow: com.applovin.impl.privacy.a.a_2?) {
        com.applovin.impl.privacy.a.c_2.d(target as com.applovin.impl.privacy.a.c_2, flow)
    }

    /**
     * target is cast to n_2, but the call goes to a static method of j_2 with the possibly null
     * view.
     */
    override fun onImpression(view: View?) {
        com.vungle.ads.j_2.e(target as com.vungle.ads.n_2, view)
    }

    /**
     * The billing result and product list reach BillingManager together with target, which must be
     * a ProductsDetailsCallback.
     */
    override fun onProductDetailsResponse(result: BillingResult, productDetails: List<ProductDetails>) {
        BillingManager.c(target as ProductsDetailsCallback, result, productDetails)
    }

    /**
     * result is cast to a nullable AppSetIdInfo, so null passes through, but a success value of
     * any other type throws ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, result as AppSetIdInfo?)
    }

    /**
     * The interface declares buffer as i_2, but it is cast to k_2 before reaching target, so only
     * k_2 buffers or null get through.
     */
    override fun releaseOutputBuffer(buffer: com.applovin.exoplayer2.c.i_2?) {
        (target as d_2).releaseOutputBuffer(buffer as k_2?)
    }

    override fun then(task: Task<Any?>): Any? {
        // success starts true and becomes false only on the failure paths of type 7 and the
        // RemoteConfig branch. Types 8 and 9 return null instead of a Boolean.
        var success = true
        // Values 7, 8 and 9 pick a behaviour. Any other value treats target as a RemoteConfig.
        when (type) {
            // On success, the report id is logged and the report file is deleted. A failed delete
            // is only logged as a warning, and the result stays true because success follows the
            // task outcome.
            7 -> {
                if (task.isSuccessful) {
                    val result = task.result as ReportResult
                    val logger = ReportLogger.DEFAULT
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + result.reportId())
                    val file = result.reportFile()
                    if (file.delete()) {
                        logger.debug("Deleted report file: " + file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.path, null)
                    }
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    success = false
                }
                return success
            }
            // The latch is counted down whatever the task's outcome, so a waiting thread is
            // released on failure as well.
            8 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val source = target as TaskCompletionSource<Any?>
                // trySet calls do nothing if the source has already completed. A failed task whose
                // exception is null, such as a cancelled one, leaves the source untouched.
                if (task.isSuccessful) {
                    source.trySetResult(task.result)
                } else if (task.exception != null) {
                    source.trySetException(task.exception!!)
                }
                return null
            }
            else -> {
                val remoteConfig = target as RemoteConfig
                if (task.isSuccessful) {
                    val cache = remoteConfig.fetchedCache
                    // cachedTask is replaced with an already completed null task while the cache's
                    // monitor is held. storage.clear() then runs outside that lock.
                    synchronized(cache) {
                        cache.cachedTask = Tasks.forResult(null)
                    }
                    cache.storage.clear()
                    // A null snapshot skips both the A/B update and rollouts publishing, yet the
                    // method still returns true because the task succeeded.
                    val snapshot = task.result as ConfigSnapshot?
                    if (snapshot != null) {
                        val experiments = snapshot.experiments
                        val abTesting = remoteConfig.abTesting
                        if (abTesting != null) {
                            // JSON and A/B errors are logged and swallowed, so rollouts are still
                            // published. A null abTesting skips this step without logging.
                            try {
                                abTesting.replaceAll(RemoteConfig.toExperimentMaps(experiments))
                            } catch (ex: JSONException) {
                                Log.e(
                                    "FirebaseRemoteConfig",
                                    "Could not parse ABT experiments from the JSON response.",
                                    ex
                                )
                            } catch (ex: AbTestingException) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", ex)
                            }
                        }
                        val rollouts = remoteConfig.rolloutsHandler
                        try {
                            // One state is built from the snapshot, and a separate
                            // RolloutsPublisher is queued for each subscriber. A
                            // RemoteConfigException stops queuing at that point and is logged, and
                            // the result is still true.
                            val state = rollouts.stateFactory.create(snapshot)
                            for (subscriber in rollouts.subscribers) {
                                rollouts.executor.execute(RolloutsPublisher(subscriber, state, 0))
                            }
                        } catch (ex: RemoteConfigException) {
                            Log.w(
                                "FirebaseRemoteConfig",
                                "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                ex
                            )
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
                    }
                } else {
                    success = false
                }
                return success
            }
        }
    }

    /**
     * The possibly null item and the state are passed with target to a static method of c_2.
     */
    override fun a(item: y41?, state: Int) {
        com.monetization.ads.exo.offline.c_2.b(target as com.monetization.ads.exo.offline.c_2, item, state)
    }

    /**
     * Setting VISIBLE again on later calls leaves the view as it is.
     */
    override fun onFinish() {
        (target as Completed).actionView.setVisibility(View.VISIBLE)
    }

}
