/*
 * Fills the activity's googleAnalyticsTracker field: injectMembers pulls a tracker from the stored
 * provider and hands it to the static setter, which other code may also call directly with a
 * tracker it already holds.
 */
package ch.evtevex.bring.wallet.ui;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringLoyaltyCardScanEducationActivity_MembersInjector implements MembersInjector<BringLoyaltyCardScanEducationActivity> {

    /**
     * Asked once per injectMembers call; whether it returns a shared or a new tracker depends on
     * how the provider was bound.
     */
    private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

    public BringLoyaltyCardScanEducationActivity_MembersInjector(Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider) {
        this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    }

    @Override
    public void injectMembers(final BringLoyaltyCardScanEducationActivity instance) {
        injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
    }

    public static void injectGoogleAnalyticsTracker(final BringLoyaltyCardScanEducationActivity bringLoyaltyCardScanEducationActivity,
                                                    final BringGoogleAnalyticsTracker     googleAnalyticsTracker) {
        bringLoyaltyCardScanEducationActivity.googleAnalyticsTracker = googleAnalyticsTracker;
    }

}
