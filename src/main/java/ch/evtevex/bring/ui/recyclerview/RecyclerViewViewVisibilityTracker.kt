/*
 * Keeps track of which registered views in a scrolling list are shown by at least a per-view
 * percentage, and reports changes to a listener. addView puts views into a weak map and emits a
 * tick. startTracking merges those ticks, scroll callbacks, scroll-state changes delayed by the
 * timeout, and five startup ticks 500 timeUnit apart. The merged stream is sampled once per
 * timeout, and on the main thread each sample runs VisibilityRunnable. The runnable asks
 * VisibilityChecker about each tracked view, updates its gotVisible flag and hands the results to
 * the listener. No check runs until the caller subscribes to the returned Observable.
 */
package ch.evtevex.bring.ui.recyclerview

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class RecyclerViewViewVisibilityTracker(
    private val rootView: View,
    private val timeout: Int,
    private val timeUnit: TimeUnit
) : RecyclerView.OnScrollListener() {

    /**
     * All three subjects emit only true; only the timing of an emission matters, since each one
     * can lead to a check.
     */
    private val addItemStream: PublishSubject<Boolean> = PublishSubject.create()
    private val scrollState: PublishSubject<Boolean> = PublishSubject.create()
    private val scroll: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Weak keys let a view drop out of tracking once nothing else references it, with no explicit
     * removal.
     */
    private val trackedViews = WeakHashMap<View, TrackingInfo>()
    private val visibilityChecker = VisibilityChecker()
    private val visibilityRunnable = VisibilityRunnable()

    /**
     * While this is null, checks still run and update gotVisible, but their results are discarded.
     */
    private var visibilityTrackerListener: VisibilityTrackerListener? = null

    /**
     * Registering the same view again keeps its gotVisible state and only replaces the threshold;
     * only a first registration emits. For example, addView(v, 50) then addView(v, 80) gives one
     * emission and a threshold of 80.
     */
    fun addView(view: View, minVisiblePercentageViewed: Int) {
        var trackingInfo = trackedViews[view]

        if (trackingInfo == null) {
            trackingInfo = TrackingInfo()
            trackedViews[view] = trackingInfo
            addItemStream.onNext(true)
        }

        trackingInfo.setRootView(view)
        trackingInfo.minVisiblePercent = minVisiblePercentageViewed
    }

    /**
     * startTracking delays these emissions by the timeout before they reach the sampler.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollState.onNext(true)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scroll.onNext(true)
    }

    fun setVisibilityTrackerListener(listener: VisibilityTrackerListener) {
        visibilityTrackerListener = listener
    }

    /**
     * The stream is cold: nothing is checked until it is subscribed. sample passes on at most the
     * latest value per timeout window, so bursts collapse into one check. For example, with a
     * timeout of 300 ms, twenty onScrolled calls inside one window lead to a single run. observeOn
     * moves the check to the main thread, where view geometry is read.
     */
    fun startTracking(): Observable<Boolean> {

        val viewTreeObserver = rootView.viewTreeObserver
        return if (viewTreeObserver.isAlive) {
            Observable.merge(
                Observable.intervalRange(0, 5, 500, 500, timeUnit).map { true },
                addItemStream,
                scroll,
                scrollState.subscribeOn(Schedulers.computation()).delay(timeout.toLong(), timeUnit)
            )
                .sample(timeout.toLong(), timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { visibilityRunnable.run() }
        } else {
            Timber.d("Visibility tracker root view is not alive")
            // Emits once and completes, so the subscriber gets a value but no visibility report is
            // ever made.
            Observable.just(true)
        }
    }

    /**
     * visibleViews holds only views that became visible since their last report, while
     * invisibleViews holds every tracked view that failed this run. Both lists are cleared after
     * the call returns, so a listener must copy them to keep them.
     */
    interface VisibilityTrackerListener {
        fun onVisibilityChanged(visibleViews: List<View>, invisibleViews: List<View>)
    }

    /**
     * gotVisible records whether the view passed the previous check, so an appearance is reported
     * once rather than on every run.
     */
    class TrackingInfo {
        var gotVisible = false
        var minVisiblePercent = 0

        // Does not keep a reference to the view.
        fun setRootView(view: View?) {}
    }

    /**
     * clipRect and globalOffset are reused by every call, so one instance must not be used from
     * several threads at once.
     */
    class VisibilityChecker {
        private val clipRect: Rect = Rect()
        private val globalOffset: Point = Point()

        /**
         * The areas are compared as longs without division: 100 * visible >= percent * total.
         * Example: a 100x200 view with 100x120 on screen gives 1,200,000 against 1,000,000 at 50%
         * (visible) and against 1,400,000 at 70% (not visible).
         */
        fun isVisible(view: View?, minPercentageViewed: Int): Boolean {
            if (view == null || view.visibility != View.VISIBLE || view.parent == null) {
                return false
            }
            // This passes the view itself, so the window-origin rule is added and the area test is
            // run once more at the same threshold.
            if (!isParentVisible(view, minPercentageViewed)) {
                return false
            }
            // Returns false when no part of the view is on screen; otherwise clipRect holds the
            // shown part in global coordinates.
            if (!view.getGlobalVisibleRect(clipRect, globalOffset)) {
                return false
            }
            val visibleViewArea = clipRect.height().toLong() * clipRect.width()
            val totalViewArea = view.height.toLong() * view.width
            // Without this guard a zero-size view, such as one not yet laid out, would pass any
            // threshold, because 100 * visible >= 0 always holds.
            return if (totalViewArea <= 0) {
                false
            } else 100 * visibleViewArea >= minPercentageViewed * totalViewArea
        }

        // Views located at the window origin (0, 0) are treated as not visible.
        private fun isParentVisible(view: View?, minPercentageViewed: Int): Boolean {
            if (view == null || view.visibility != View.VISIBLE || view.parent == null) {
                return false
            }

            val loc = IntArray(2)
            view.getLocationInWindow(loc)

            if (loc[0] == 0 && loc[1] == 0) {
                return false
            }

            // The one-argument overload leaves globalOffset alone. clipRect is overwritten here,
            // and isVisible refills it after this returns.
            if (!view.getGlobalVisibleRect(clipRect)) {
                return false
            }

            val visibleViewArea = clipRect.height().toLong() * clipRect.width()
            val totalViewArea = view.height.toLong() * view.width
            return if (totalViewArea <= 0) {
                false
            } else 100 * visibleViewArea >= minPercentageViewed * totalViewArea

        }
    }

    /**
     * As an inner class it reads the tracker's map, checker and listener. The two lists are reused
     * across runs and emptied at the end of each run.
     */
    inner class VisibilityRunnable : Runnable {

        private val visibleViews = ArrayList<View>()
        private val invisibleViews = ArrayList<View>()

        override fun run() {
            // Views collected since the last run no longer appear in the entries.
            for (entry in trackedViews.entries) {
                val view = entry.key
                val trackingInfo = entry.value
                val minPercentage = trackingInfo.minVisiblePercent
                if (visibilityChecker.isVisible(view, minPercentage)) {
                    // A view that stays visible is reported once, on the run where it first
                    // passes, while a failing view is reported on every run. Example: visible,
                    // visible, hidden gives the view in the visible list on run one only and in
                    // the invisible list on run three.
                    if (!trackingInfo.gotVisible) {
                        visibleViews.add(view)
                        trackingInfo.gotVisible = true
                    }
                } else {
                    invisibleViews.add(view)
                    trackingInfo.gotVisible = false
                }
            }

            // gotVisible is updated even with no listener, so a listener set later does not hear
            // about views that were already visible.
            if (visibilityTrackerListener != null) {
                visibilityTrackerListener!!.onVisibilityChanged(visibleViews, invisibleViews)
            }

            // This runs after the listener returns, so the lists it was given are empty from then
            // on.
            visibleViews.clear()
            invisibleViews.clear()
        }
    }
}
