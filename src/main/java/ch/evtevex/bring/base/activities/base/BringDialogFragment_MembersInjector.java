package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;

/**
 * Sets the tracker and the crash reporting directly on the dialog. Both stay null until these
 * methods run.
 */
public final class BringDialogFragment_MembersInjector implements MembersInjector<BringDialogFragment> {
    public static void injectScreenTracker(BringDialogFragment instance,
                                           BringScreenTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectCrashReporting(BringDialogFragment instance,
                                            BringCrashReporting crashReporting) {
        instance.crashReporting = crashReporting;
    }
}
