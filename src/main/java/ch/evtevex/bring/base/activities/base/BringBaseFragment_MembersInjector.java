/*
 * Dagger members injector for BringBaseFragment that sets its screen tracker and crash reporting
 * fields. Each injectMembers call asks both providers anew, tracker before crash reporting, and
 * passes the results to two static setters. Those setters assign the fields without checks and can
 * also be used on their own, for instance to give a fragment chosen instances.
 */
package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringBaseFragment_MembersInjector implements MembersInjector<BringBaseFragment> {
    private final Provider<BringScreenTracker> screenTrackerProvider;

    private final Provider<BringCrashReporting> crashReportingProvider;

    public BringBaseFragment_MembersInjector(
            Provider<BringScreenTracker> screenTrackerProvider,
            Provider<BringCrashReporting> crashReportingProvider) {
        this.screenTrackerProvider = screenTrackerProvider;
        this.crashReportingProvider = crashReportingProvider;
    }

    @Override
    public void injectMembers(BringBaseFragment instance) {
        injectScreenTracker(instance, screenTrackerProvider.get());
        injectCrashReporting(instance, crashReportingProvider.get());
    }

    public static void injectScreenTracker(BringBaseFragment instance,
                                           BringScreenTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectCrashReporting(BringBaseFragment instance,
                                            BringCrashReporting crashReporting) {
        instance.crashReporting = crashReporting;
    }
}
