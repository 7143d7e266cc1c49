/*
 * Reports which registered views became visible and which are hidden, acting as a RecyclerView
 * scroll listener that feeds Rx triggers. New views, scrolls, scroll-state changes and five timed
 * ticks are merged and sampled once per timeout. On the main thread each sample runs
 * VisibilityRunnable, which tests every view against its minimum visible percent and notifies all
 * listeners. Checks run only while something subscribes to startTracking.
 */
package ch.evtevex.bring.base.recyclerview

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

class RecyclerViewViewVisibilityTracker @JvmOverloads constructor(
        val rootView: View,
        val timeout: Int = 100,
        val timeUnit: TimeUnit = TimeUnit.MILLISECONDS
) : RecyclerView.OnScrollListener() {

    interface VisibilityTrackerListener {
        fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>)
    }

    val addItemStream = PublishSubject.create<Boolean>()
    val scrollState = PublishSubject.create<Boolean>()
    val scroll = PublishSubject.create<Boolean>()
    /**
     * Weak keys let discarded views drop out without explicit removal; iteration order is
     * undefined.
     */
    val trackedViews = WeakHashMap<View, TrackingInfo>()
    val visibilityChecker = VisibilityChecker()
    val visibilityRunnable = VisibilityRunnable()
    var visibilityTrackerListener = mutableListOf<VisibilityTrackerListener>()

    class TrackingInfo {
        var minVisiblePercent: Int = 0
        // Set on the first visible pass and cleared on any failing pass, so each appearance is
        // reported once.
        var gotVisible: Boolean = false
    }

    class VisibilityChecker {
        val clipRect = Rect()
        val globalOffset = Point()
    }

    fun addVisibilityTrackerListener(listener: VisibilityTrackerListener) {
        visibilityTrackerListener.add(listener)
    }

    /**
     * Adding an already tracked view only updates its threshold and emits no trigger.
     */
    fun addView(view: View, minVisiblePercent: Int) {
        var trackingInfo: TrackingInfo? = trackedViews[view]

        if (trackingInfo == null) {
            trackingInfo = TrackingInfo()
            trackedViews[view] = trackingInfo
            addItemStream.onNext(true)
        }

        trackingInfo.minVisiblePercent = minVisiblePercent
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scroll.onNext(true)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState.onNext(true)
    }

    fun startTracking(): Observable<Boolean> {
        // A dead tree observer yields a single true and no check ever runs.
        if (!rootView.viewTreeObserver.isAlive) {
            Timber.d("Visibility tracker root view is not alive")
            return Observable.just(true)
        }

        // Ticks arrive at 500 to 2500 in timeUnit. Scroll-state changes are delayed by timeout,
        // and sample keeps at most one trigger per timeout window, 100 ms by default.
        return Observable.intervalRange(0, 5, 500, 500, timeUnit)
                .map { true }
                .mergeWith(addItemStream)
                .mergeWith(scroll)
                .mergeWith(
                        scrollState.subscribeOn(Schedulers.computation())
                                .delay(timeout.toLong(), timeUnit)
                )
                .sample(timeout.toLong(), timeUnit, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { visibilityRunnable.run() }
    }

    inner class VisibilityRunnable : Runnable {
        override fun run() {
            val visibleViews = mutableListOf<View>()
            val invisibleViews = mutableListOf<View>()

            for ((view, trackingInfo) in trackedViews) {
                val minVisiblePercent = trackingInfo.minVisiblePercent
                val isVisible = isViewFullyVisible(view, minVisiblePercent)

                if (isVisible) {
                    if (!trackingInfo.gotVisible) {
                        visibleViews.add(view)
                        trackingInfo.gotVisible = true
                    }
                } else {
                    // Hidden views are reported on every pass, not only on the change.
                    invisibleViews.add(view)
                    trackingInfo.gotVisible = false
                }
            }

            for (listener in visibilityTrackerListener) {
                listener.onVisibilityChanged(visibleViews, invisibleViews)
            }
        }

        private fun isViewFullyVisible(view: View, minVisiblePercent: Int): Boolean {
            if (view.visibility != View.VISIBLE || view.parent == null) {
                return false
            }

            val location = IntArray(2)
            view.getLocationInWindow(location)
            // A (0,0) window position counts as not laid out, so a view truly at the top-left
            // corner is treated as hidden.
            if (location[0] == 0 && location[1] == 0) {
                return false
            }

            var clippedVisible = view.getGlobalVisibleRect(visibilityChecker.clipRect)
            if (clippedVisible) {
                // Longs keep the products from overflowing. For example, a 400x300 view showing
                // 150x300 gives 100*45000 = 4,500,000, which is below 50*120000 = 6,000,000, so it
                // fails a 50 percent threshold; zero-size views always fail.
                val visibleArea = visibilityChecker.clipRect.height().toLong() * visibilityChecker.clipRect.width()
                val totalArea = view.height.toLong() * view.width
                clippedVisible = !(totalArea <= 0 || 100 * visibleArea < minVisiblePercent * totalArea)
            }

            if (!clippedVisible) {
                return false
            }

            val globalVisible = view.getGlobalVisibleRect(visibilityChecker.clipRect, visibilityChecker.globalOffset)
            if (globalVisible) {
                val visibleArea = visibilityChecker.clipRect.height().toLong() * visibilityChecker.clipRect.width()
                val totalArea = view.height.toLong() * view.width
                return !(totalArea <= 0 || 100 * visibleArea < minVisiblePercent * totalArea)
            }

            return false
        }
    }
}
