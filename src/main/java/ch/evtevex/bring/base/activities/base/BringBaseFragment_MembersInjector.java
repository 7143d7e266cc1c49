package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;

/**
 * Sets the tracker and the crash reporting directly on the fragment. Both stay null until these
 * methods run.
 */
public final class BringBaseFragment_MembersInjector implements MembersInjector<BringBaseFragment> {
    public static void injectScreenTracker(BringBaseFragment instance,
                                           BringScreenTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectCrashReporting(BringBaseFragment instance,
                                            BringCrashReporting crashReporting) {
        instance.crashReporting = crashReporting;
    }
}
