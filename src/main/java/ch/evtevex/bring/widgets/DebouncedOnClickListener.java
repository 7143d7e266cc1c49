/*
 * Filters repeated clicks per view. Each click's uptime is stored in a map keyed by view, with
 * weak keys so views can still be collected. onDebouncedClick runs on the first click and
 * otherwise only when more than minimumInterval ms have passed.
 */
package ch.evtevex.bring.widgets;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedOnClickListener implements View.OnClickListener {

    private final long minimumInterval;
    private final Map<View, Long> lastClickMap;

    public DebouncedOnClickListener(long minimumIntervalMsec) {
        this.minimumInterval = minimumIntervalMsec;
        this.lastClickMap = new WeakHashMap<View, Long>();
    }

    public abstract void onDebouncedClick(View v);

    @Override public void onClick(View clickedView) {
        Long previousClickTimestamp = lastClickMap.get(clickedView);
        long currentTimestamp = SystemClock.uptimeMillis();

        // The time is stored even for ignored clicks. So with a 500 ms interval, tapping every 300
        // ms fires once and then not again until a longer pause.
        lastClickMap.put(clickedView, currentTimestamp);
        if(previousClickTimestamp == null  ||  (currentTimestamp - previousClickTimestamp) > minimumInterval) {
            onDebouncedClick(clickedView);
        }
    }
}
