/*
 * Dagger factory for the rating presenter. It holds providers for the message manager, the
 * analytics tracker and the user settings. Each get() pulls one value from every provider and
 * passes them to newInstance, which calls the package-visible constructor.
 */
package ch.evtevex.bring.activators.rating;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringRatingActivatorPresenter_Factory
		implements
			Factory<BringRatingActivatorPresenter> {
	private final Provider<BringMessageManager> localMessageStoreProvider;

	private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

	private final Provider<BringUserSettings> userSettingsProvider;

	public BringRatingActivatorPresenter_Factory(Provider<BringMessageManager> localMessageStoreProvider,
			Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringUserSettings> userSettingsProvider) {
		this.localMessageStoreProvider = localMessageStoreProvider;
		this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	/**
	 * Builds a new presenter on every call with no caching; any reuse depends on the component's
	 * scoping.
	 */
	@Override
	public BringRatingActivatorPresenter get() {
		return newInstance(localMessageStoreProvider.get(), googleAnalyticsTrackerProvider.get(), userSettingsProvider.get());
	}

	/**
	 * Passes the three dependencies in constructor order; swapping the first two would not
	 * compile, because their types differ.
	 */
	public static BringRatingActivatorPresenter newInstance(BringMessageManager localMessageStore,
			BringGoogleAnalyticsTracker googleAnalyticsTracker, BringUserSettings userSettings) {
		return new BringRatingActivatorPresenter(localMessageStore, googleAnalyticsTracker, userSettings);
	}
}
