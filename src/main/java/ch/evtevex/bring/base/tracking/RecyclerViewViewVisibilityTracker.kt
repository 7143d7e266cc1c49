/*
 * Decides which registered views reach a minimum visible-area percentage and tells listeners about
 * changes. Views are registered per tracking context by addView, each with a TrackingInfo that
 * remembers whether it was last seen visible. startTracking merges a short series of timed ticks,
 * view additions and scroll events, samples them to at most one per timeout window and runs
 * VisibilityRunnable on the main thread, so nothing is checked until that stream is subscribed.
 * Only transitions are reported, so a view that stays visible is announced once.
 */
package ch.evtevex.bring.base.tracking

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RecyclerViewViewVisibilityTracker(
    val rootView: View,
    callback: RecyclerViewScrolledCallback? = null
) : RecyclerView.OnScrollListener() {

    /**
     * Sampling window in timeUnit; scroll-state events are also delayed by this much before
     * sampling.
     */
    val timeout = 100
    val timeUnit = TimeUnit.MILLISECONDS

    val addViewStream: PublishSubject<Boolean> = PublishSubject.create()
    val scrollState: PublishSubject<Boolean> = PublishSubject.create()
    val scroll: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Keyed by tracking context; the inner weak maps let views no longer referenced elsewhere drop
     * out without explicit removal.
     */
    val contextualTrackingInfoMaps = HashMap<String, WeakHashMap<View, TrackingInfo>>()
    val visibilityChecker = VisibilityChecker()
    val visibilityRunnable = VisibilityRunnable()
    val visibilityTrackerListener = ArrayList<VisibilityTrackerListener>()
    val scrollListener: RecyclerViewScrolledCallback? = callback
    /**
     * Context name for which addView re-checks detached, previously visible views at once.
     */
    val gridBrochureContextType = "BROCHURE_FORMAT_DYNAMIC"

    fun addVisibilityTrackerListener(listener: VisibilityTrackerListener) {
        visibilityTrackerListener.add(listener)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollListener?.onScrollStateChanged(newState)
        scrollState.onNext(true)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollListener?.onScrolled(dy)
        scroll.onNext(true)
    }

    /**
     * With timeout 100, a burst of scroll events within 100 ms yields one check for that window;
     * the interval source adds five ticks at 500, 1000, 1500, 2000 and 2500 ms after subscription.
     */
    fun startTracking(): Observable<Boolean> {
        // A dead view tree observer gives a single tick with no visibility check attached.
        if (!rootView.viewTreeObserver.isAlive) {
            Timber.d("Visibility tracker root view is not alive")
            return Observable.just(true)
        }

        // a few periodic checks right after start, plus checks on added views and scrolling
        return Observable.merge(
            Observable.intervalRange(0, 5, 500, 500, timeUnit, Schedulers.computation()).map { true },
            addViewStream,
            scroll,
            scrollState.subscribeOn(Schedulers.computation()).delay(timeout.toLong(), timeUnit, Schedulers.computation())
        )
            .sample(timeout.toLong(), timeUnit, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { visibilityRunnable.run() }
    }

    /**
     * A view already registered in the context keeps its TrackingInfo and only gets its view
     * reference and threshold refreshed; a new view requests a check now and, if needed, again
     * after layout.
     */
    fun addView(view: View, minVisiblePercent: Int, trackingContext: String = "default") {
        if (!contextualTrackingInfoMaps.containsKey(trackingContext))
            contextualTrackingInfoMaps[trackingContext] = WeakHashMap()

        var isNewView = false
        with(addViewStream) {
            val info = contextualTrackingInfoMaps[trackingContext]?.get(view)
            if (info == null) {
                contextualTrackingInfoMaps[trackingContext]?.set(view, TrackingInfo())
                onNext(true)
                isNewView = true
            }
        }

        val info = contextualTrackingInfoMaps[trackingContext]?.get(view)
        // detached views of the dynamic brochure grid are re-checked right away
        if (gridBrochureContextType == trackingContext && view.parent == null && info?.gotVisible == true) {
            // The state is recomputed directly; since isVisible returns false for a view without a
            // parent, it is reset to not visible, so it can be reported again later.
            addViewStream.onNext(true)
            info.gotVisible = visibilityChecker.isVisible(view, minVisiblePercent)
        }

        if (info != null) {
            info.rootView = view
            info.minVisiblePercent = minVisiblePercent
        }

        if (isNewView) {
            // A view not yet laid out or attached would fail the check, so one more check is
            // requested after its next layout pass.
            if (view.isLaidOut && view.isAttachedToWindow) {
                addViewStream.onNext(true)
            } else {
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removing itself makes this listener fire once only.
                        v.removeOnLayoutChangeListener(this)
                        addViewStream.onNext(true)
                    }
                })
            }
        }
    }

    /**
     * Collects changes across all contexts, then calls every listener, even when both lists are
     * empty.
     */
    inner class VisibilityRunnable : Runnable {
        override fun run() {
            val visibleViews = mutableSetOf<View>()
            val invisibleViews = mutableSetOf<View>()

            contextualTrackingInfoMaps.values.forEach { contextualViewMap ->
                contextualViewMap.entries.forEach { (view, trackingInfo) ->

                    val minVisiblePercent = trackingInfo.minVisiblePercent
                    if (visibilityChecker.isVisible(view, minVisiblePercent)) {
                        // Views that stay visible or stay hidden are not reported again.
                        if (!trackingInfo.gotVisible) {
                            visibleViews += view
                            trackingInfo.gotVisible = true
                        }
                    } else if (trackingInfo.gotVisible) {
                        invisibleViews += view
                        trackingInfo.gotVisible = false
                    }
                }
            }

            visibilityTrackerListener.forEach { listener ->
                listener.onVisibilityChanged(visibleViews.toList(), invisibleViews.toList())
            }
        }
    }

    class VisibilityChecker {
        val clipRect = Rect()
        val globalOffset = Point()

        /**
         * The clipped on-screen area must reach minPercentage of the full area. Example: a 100x200
         * view with 100x120 shown gives 100*12000 >= 50*20000, so it passes at 50 percent. Longs
         * keep the products from overflowing.
         */
        fun isVisible(view: View?, minPercentage: Int): Boolean {
            // Views that are invisible, gone or without a parent never count as visible.
            if (view == null || view.visibility != View.VISIBLE || view.parent == null) {
                return false
            }

            val coord = IntArray(2)
            view.getLocationInWindow(coord)

            if (view.getGlobalVisibleRect(clipRect)) {
                val visibilityArea = clipRect.height().toLong() * clipRect.width().toLong()
                val fullArea = view.height.toLong() * view.width.toLong()
                if (fullArea > 0.toLong() && 100.toLong() * visibilityArea >= minPercentage.toLong() * fullArea
                    && view.getGlobalVisibleRect(clipRect, globalOffset)

                ) {

                    // The area is measured again after the call that also fills globalOffset, so
                    // both measurements must pass.
                    val positionArea = clipRect.height().toLong() * clipRect.width().toLong()
                    val positionFullArea = view.height.toLong() * view.width.toLong()

                    if (positionFullArea > 0.toLong() && 100.toLong() * positionArea >= minPercentage.toLong() * positionFullArea)
                        return true
                }

            }
            return false
        }
    }

    interface RecyclerViewScrolledCallback {
        fun onScrolled(scrolledDy: Int)
        fun onScrollStateChanged(newState: Int)
    }

    /**
     * gotVisible holds the last reported state, and minVisiblePercent is the threshold each check
     * reads.
     */
    class TrackingInfo {
        var gotVisible = false
        var rootView: View? = null
        var minVisiblePercent = 0
    }

    interface VisibilityTrackerListener {
        fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>)
    }
}
