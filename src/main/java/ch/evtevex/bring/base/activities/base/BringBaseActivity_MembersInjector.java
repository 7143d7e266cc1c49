package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;

/**
 * Sets the tracker and the crash reporting directly on the activity. Both stay null until these
 * methods run.
 */
public final class BringBaseActivity_MembersInjector implements MembersInjector<BringBaseActivity> {
    public static void injectScreenTracker(BringBaseActivity instance,
                                           BringScreenTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectCrashReporting(BringBaseActivity instance,
                                            BringCrashReporting crashReporting) {
        instance.crashReporting = crashReporting;
    }
}
