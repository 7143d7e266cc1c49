package ch.evtevex.bring.wallet.ui;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

public final class BringLoyaltyCardScanEducationActivity_MembersInjector implements MembersInjector<BringLoyaltyCardScanEducationActivity> {

    /**
     * Assigns the tracker directly to the field. The field must stay non-private and keep this
     * name and type.
     */
    public static void injectGoogleAnalyticsTracker(final BringLoyaltyCardScanEducationActivity bringLoyaltyCardScanEducationActivity,
                                                    final BringGoogleAnalyticsTracker     googleAnalyticsTracker) {
        bringLoyaltyCardScanEducationActivity.googleAnalyticsTracker = googleAnalyticsTracker;
    }

}
