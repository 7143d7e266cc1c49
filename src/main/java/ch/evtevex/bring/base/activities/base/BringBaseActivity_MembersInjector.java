/*
 * Dagger members injector for BringBaseActivity that fills its screen tracker and crash reporting
 * fields. injectMembers resolves both providers on each call, tracker first, and hands each value
 * to a static setter. The setters write the fields directly and can be called alone. Values are
 * only assigned and never checked, so a null from a provider is stored as null.
 */
package ch.evtevex.bring.base.activities.base;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.BringScreenTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringBaseActivity_MembersInjector implements MembersInjector<BringBaseActivity> {
    private final Provider<BringScreenTracker> screenTrackerProvider;

    private final Provider<BringCrashReporting> crashReportingProvider;

    public BringBaseActivity_MembersInjector(
            Provider<BringScreenTracker> screenTrackerProvider,
            Provider<BringCrashReporting> crashReportingProvider) {
        this.screenTrackerProvider = screenTrackerProvider;
        this.crashReportingProvider = crashReportingProvider;
    }

    @Override
    public void injectMembers(BringBaseActivity instance) {
        injectScreenTracker(instance, screenTrackerProvider.get());
        injectCrashReporting(instance, crashReportingProvider.get());
    }

    public static void injectScreenTracker(BringBaseActivity instance,
                                           BringScreenTracker screenTracker) {
        instance.screenTracker = screenTracker;
    }

    public static void injectCrashReporting(BringBaseActivity instance,
                                            BringCrashReporting crashReporting) {
        instance.crashReporting = crashReporting;
    }
}
