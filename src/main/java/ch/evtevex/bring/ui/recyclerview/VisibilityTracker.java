/*
 * Tracks registered views and tells a listener which ones have become visible beyond their
 * threshold and which are not visible. Scroll callbacks, new registrations, pre-draw passes and a
 * short series of startup ticks feed one merged stream in startTracking. That stream is sampled
 * once per timeout and runs VisibilityRunnable on the main thread, which checks each view with
 * VisibilityChecker. Nothing is checked until the observable from startTracking is subscribed, and
 * disposing it removes the pre-draw listener.
 */
package ch.evtevex.bring.ui.recyclerview;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class VisibilityTracker extends RecyclerView.OnScrollListener {

    private final int timeout;
    private final TimeUnit timeUnit;
    private final View rootView;

    private VisibilityChecker visibilityChecker;
    private Runnable visibilityRunnable;

    /**
     * Weak keys let a view be garbage collected without being removed here, and its entry then
     * drops out of the map.
     */
    private WeakHashMap<View, TrackingInfo> trackedViews = new WeakHashMap<View, TrackingInfo>();

    private final Subject<Boolean> addItemStream = PublishSubject.create();
    private final Subject<Boolean> scrollState = PublishSubject.create();
    private final Subject<Boolean> scroll = PublishSubject.create();
    private VisibilityTrackerListener visibilityTrackerListener;
    private ViewTreeObserver.OnPreDrawListener onPreDrawListener;

    public static interface VisibilityTrackerListener {
        void onVisibilityChanged(List<View> visibleViews, List<View> invisibleViews);
    }

    public VisibilityTracker(View rootView, int updateTimeout, TimeUnit updateTimeUnit) {
        this.rootView = rootView;
        timeout = updateTimeout;
        timeUnit = updateTimeUnit;
        visibilityChecker = new VisibilityChecker();
        visibilityRunnable = new VisibilityRunnable();
    }

    public void addView(View view, int minVisibilityPercent) {
        // Only the first registration of a view emits on addItemStream. Repeat calls just update
        // the threshold and keep the view's gotVisible state.
        TrackingInfo trackingInfo = trackedViews.get(view);
        if (trackingInfo == null) {
            trackingInfo = new TrackingInfo();
            trackedViews.put(view, trackingInfo);
            addItemStream.onNext(true);
        }

        trackingInfo.mRootView = new WeakReference<View>(view);
        trackingInfo.mMinVisiblePercent = minVisibilityPercent;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Unlike scroll events, this signal is delayed by timeout in startTracking, so a check
        // follows some time after the scroll state changes.
        scrollState.onNext(true);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scroll.onNext(true);
    }

    public void setVisibilityTrackerListener(VisibilityTrackerListener visibilityTrackerListener) {
        this.visibilityTrackerListener = visibilityTrackerListener;
    }

    public Observable<Boolean> startTracking() {

        // Without a live tree observer, no listener is installed and the returned observable emits
        // once without running any check.
        if (rootView.getViewTreeObserver().isAlive()) {

            final VisibilityTracker tracker = this;

            Observable<Boolean> preDraw = Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {

                    tracker.onPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            emitter.onNext(true);
                            // Returning true lets the draw go ahead, so the listener only signals.
                            return true;
                        }
                    };
                    final ViewTreeObserver.OnPreDrawListener listener = tracker.onPreDrawListener;
                    rootView.getViewTreeObserver().addOnPreDrawListener(listener);
                    // Disposing the subscription removes this listener, but only while the
                    // observer is alive, because a dead ViewTreeObserver throws when used.
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() throws Exception {
                            ViewTreeObserver observer = rootView.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(listener);
                            }
                        }
                    });
                }
            });


            // Five startup ticks make checks run even when nothing scrolls or draws: the first
            // comes after 500 timeUnit units and the rest every 500 after that. In milliseconds,
            // that is every half second for 2.5 seconds.
            return Observable.merge(
                Lists.<Observable<Boolean>>newArrayList(
                    Observable.intervalRange(0, 5, 500, 500, timeUnit).map(new Function<Long, Boolean>() {
                        @Override
                        public Boolean apply(Long aLong) throws Exception {
                            return Boolean.TRUE;
                        }
                    }),
                    preDraw,
                    addItemStream,
                    scroll,
                    scrollState.subscribeOn(Schedulers.computation())
                        .delay(timeout, timeUnit)))
                .sample(timeout, timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean updates) throws Exception {
                        // sample passes at most one trigger per timeout window, so a burst of
                        // scroll and draw events costs a single check. The check runs here on the
                        // main thread, where view geometry is read.
                        tracker.visibilityRunnable.run();
                    }
                });


        } else {
            Timber.d("Visibility tracker root view is not alive");
            return Observable.just(true);
        }
    }

    class VisibilityRunnable implements Runnable {

        /**
         * Both lists are reused across runs and cleared after the listener returns, so a listener
         * that keeps them must copy them.
         */
        private final List<View> mVisibleViews = new ArrayList<View>();
        private final List<View> mInvisibleViews = new ArrayList<View>();

        @Override
        public void run() {
            for (Map.Entry<View, TrackingInfo> entry : trackedViews.entrySet()) {
                final View view = entry.getKey();
                final int minVisibilityPercent = entry.getValue().mMinVisiblePercent;

                // A view is reported visible only on the pass where it changes from not visible,
                // but it is reported invisible on every pass while it stays hidden. Example:
                // visible, visible, hidden over three passes gives the visible list, then nothing,
                // then the invisible list.
                if (visibilityChecker.isVisible(view, minVisibilityPercent)) {
                    if (!entry.getValue().gotVisible) {
                        mVisibleViews.add(view);
                        entry.getValue().gotVisible = true;
                    }
                } else {
                    mInvisibleViews.add(view);
                    entry.getValue().gotVisible = false;
                }
            }
            if (visibilityTrackerListener != null) {
                visibilityTrackerListener.onVisibilityChanged(mVisibleViews, mInvisibleViews);
            }
            mVisibleViews.clear();
            mInvisibleViews.clear();
        }
    }

    static class TrackingInfo {
        WeakReference<View> mRootView;
        int mMinVisiblePercent;
        boolean gotVisible = false;
    }

    static class VisibilityChecker {

        /**
         * The Rect and Point are reused between calls, so one checker must not be used from two
         * threads at once.
         */
        private final Rect mClipRect = new Rect();
        private final Point mGlobalOffset = new Point();

        boolean isVisible(View rootView, int minVisibilityPercent) {
            if (rootView == null || rootView.getVisibility() != View.VISIBLE || rootView.getParent() == null) {
                return false;
            }

            if (!isParentVisible(rootView, minVisibilityPercent)) {
                return false;
            }

            if (!rootView.getGlobalVisibleRect(mClipRect, mGlobalOffset)) {
                return false;
            }

            // Areas are computed in long. Example at 50 percent: a 100 by 200 view showing 100 by
            // 120 gives 100 × 12000 = 1,200,000, which is at least 50 × 20000 = 1,000,000, so it
            // counts as visible. A zero-sized view never counts.
            long visibleArea = (long) mClipRect.height() * mClipRect.width();
            long totalViewArea = (long) rootView.getHeight() * rootView.getWidth();

            return totalViewArea > 0 && (100 * visibleArea >= minVisibilityPercent * totalViewArea);
        }

        /**
         * Checks the same view that isVisible passes in, not its parent. It repeats the
         * visibility, attachment and area test and also treats a view at window position 0,0 as
         * not visible.
         */
        boolean isParentVisible(View view, int minVisibilityPercent) {
            if (view == null || view.getVisibility() != View.VISIBLE || view.getParent() == null) {
                return false;
            }

            int[] location = new int[2];
            view.getLocationInWindow(location);
            if (location[0] == 0 && location[1] == 0) {
                return false;
            }

            if (!view.getGlobalVisibleRect(mClipRect)) {
                return false;
            }

            long visibleArea = (long) mClipRect.height() * mClipRect.width();
            long totalViewArea = (long) view.getHeight() * view.getWidth();
            return totalViewArea > 0 && (100 * visibleArea >= minVisibilityPercent * totalViewArea);
        }
    }
}
