/*
 * Tracks a loading flag and, each time loading is set to true, arms a single five-second timer on
 * a one-thread scheduler. That timer calls the callback unless loading is set to false or the
 * timer is cancelled first.
 */
package ch.evtevex.bring.helper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class BringWearLoadingSupport {
  private boolean isLoading = false;
  private final ScheduledExecutorService scheduleTaskExecutor = Executors.newScheduledThreadPool(1);
  private ScheduledFuture<?> loadingTimeoutTimer;
  private LoadingSupportOnTimeoutCallback callback;

  public BringWearLoadingSupport(LoadingSupportOnTimeoutCallback callback) {
    this.callback = callback;
  }

  public boolean isLoading() {
    return isLoading;
  }

  public void setLoadingState(boolean loading) {
    isLoading = loading;
    // A pending timer is cancelled before a new one is scheduled, so repeated true calls restart
    // the five-second window instead of stacking timeouts.
    if (isLoading) {
      if (loadingTimeoutTimer != null) {
        loadingTimeoutTimer.cancel(false);
      }
      loadingTimeoutTimer = scheduleTaskExecutor.schedule(new Runnable() {
        @Override
        public void run() {
          // Runs on the scheduler's thread, not on the thread that set the loading state.
          callback.onLoadingTimeout();
        }
      }, 5, TimeUnit.SECONDS);
    } else {
      if (loadingTimeoutTimer != null) {
        loadingTimeoutTimer.cancel(false);
      }
    }
  }

  /**
   * Stops the timer without touching isLoading, so isLoading can stay true after this call.
   */
  public void cancelLoadingTimer() {
    if (loadingTimeoutTimer != null) {
      loadingTimeoutTimer.cancel(false);
    }
  }

  public interface LoadingSupportOnTimeoutCallback {
    void onLoadingTimeout();
  }
}
