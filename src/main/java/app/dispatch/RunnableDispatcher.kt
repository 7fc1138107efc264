/*
 * Holds four captured values, c, d and e and f, plus a selector, type. When run, it casts the four
 * values to the argument types the chosen branch needs and makes a single call. Six branches hand
 * the values to a static method, while type 3 schedules a transport event inline. A dispatcher
 * whose values don't match its type throws ClassCastException from run.
 */
package app.dispatch

import android.app.Activity
import android.widget.ImageView
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.exoplayer2.h.j_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.h.q_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.sdk.AppLovinAd
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.mobile.ads.impl.ot
import delivery.ScheduleCallback
import org.json.JSONObject
import scheduling.EventScheduler
import transport.PendingEvent
import transport.TransportTarget

/**
 * Runs one of several callbacks, chosen by [type], with the four captured values.
 */
class RunnableDispatcher(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val type: Int,
) : Runnable {

    override fun run() {
        // Values of type above 5, and negative values, all take the last branch.
        when (type) {
            0 -> q_2.a_2.b(c as q_2.a_2, d as q_2, e as j_2, f as m_2)
            1 -> MaxFullscreenAdImpl.a(c as MaxFullscreenAdImpl, d as String, e as String, f as Activity)
            2 -> com.applovin.impl.sdk.utils.m_2.r(
                c as AppLovinAdViewEventListener,
                d as AppLovinAd,
                e as AppLovinAdView,
                f as AppLovinAdViewDisplayErrorCode
            )
            3 -> {
                val scheduler = c as EventScheduler
                val target = d as TransportTarget
                val callback = e as ScheduleCallback
                val event = f as PendingEvent
                val logger = EventScheduler.LOGGER
                try {
                    // The backend is looked up by the target's backend name. A missing backend is
                    // reported through callback.onScheduled as an IllegalArgumentException rather
                    // than thrown.
                    val backend = scheduler.backends.get(target.backendName())
                    if (backend == null) {
                        // Example: for a backend name x, the message reads Transport backend 'x'
                        // is not registered.
                        val message = String.format("Transport backend '%s' is not registered", target.backendName())
                        logger.warning(message)
                        callback.onScheduled(IllegalArgumentException(message))
                    } else {
                        // The event is decorated by its backend, and the scheduler, target and
                        // decorated event are then handed to guard.runLocked. onScheduled(null)
                        // follows only if runLocked returns without throwing.
                        val decorated = backend.decorate(event)
                        scheduler.guard.runLocked(com.applovin.exoplayer2.a.f_2(scheduler, target, decorated, 4))
                        callback.onScheduled(null)
                    }
                } catch (ex: Exception) {
                    logger.warning("Error scheduling event " + ex.message)
                    callback.onScheduled(ex)
                }
            }
            4 -> IronSourceNativeAdAdapter.a(
                c as IronSourceNativeAdAdapter,
                d as JSONObject,
                e as NativeAdSmashListener,
                f as String
            )
            // Type 5 and the default branch both pass an ObjectRef, an ot and a String. They
            // differ only in the fourth value, an ImageView for 5 and a DivImageDownloadCallback
            // otherwise.
            5 -> ot.b(c as kotlin.jvm.internal.Ref.ObjectRef<*>, d as ot, e as String, f as ImageView)
            else -> ot.d(c as kotlin.jvm.internal.Ref.ObjectRef<*>, d as ot, e as String, f as DivImageDownloadCallback)
        }
    }

}
