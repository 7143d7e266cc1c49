/*
 * Dagger members injector for BringDialogFragment that assigns its screen tracker and crash
 * reporting fields. Every injectMembers call resolves both providers again, screen tracker first,
 * and passes the results to static setters. Those setters write the fields directly without
 * checks, so any value a provider returns, null included, ends up in the fragment.
 */
package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringDialogFragment_MembersInjector implements MembersInjector<BringDialogFragment> {
    private final Provider<BringScreenTracker> screenTrackerProvider;
    private final Provider<BringCrashReporting> crashReportingProvider;

    public BringDialogFragment_MembersInjector(Provider<BringScreenTracker> screenTrackerProvider,
                                               Provider<BringCrashReporting> crashReportingProvider) {
        this.screenTrackerProvider = screenTrackerProvider;
        this.crashReportingProvider = crashReportingProvider;
    }

    @Override
    public void injectMembers(BringDialogFragment instance) {
        injectScreenTracker(instance, screenTrackerProvider.get());
        injectCrashReporting(instance, crashReportingProvider.get());
    }
    public static void injectScreenTracker(BringDialogFragment instance,
                                           BringScreenTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectCrashReporting(BringDialogFragment instance,
                                            BringCrashReporting crashReporting) {
        instance.crashReporting = crashReporting;
    }
}
