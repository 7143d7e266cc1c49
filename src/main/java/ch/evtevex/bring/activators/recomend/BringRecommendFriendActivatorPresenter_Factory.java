/*
 * Dagger factory for the recommend-friend presenter. It keeps providers for the tracking manager,
 * the analytics tracker and the local message store. get() reads them in that order and passes
 * them to the constructor. The static create builds a factory from the same three providers.
 */
package ch.evtevex.bring.activators.recomend;

import ch.evtevex.bring.misc.rest.service.BringLocalMessageStore;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringRecommendFriendActivatorPresenter_Factory implements
		Factory<BringRecommendFriendActivatorPresenter> {
	private final Provider<BringTrackingManager> bringTrackingManagerProvider;
	private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;
	private final Provider<BringLocalMessageStore> localMessageStoreProvider;

	public BringRecommendFriendActivatorPresenter_Factory(
			Provider<BringTrackingManager> bringTrackingManagerProvider,
			Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
			Provider<BringLocalMessageStore> localMessageStoreProvider) {
		this.bringTrackingManagerProvider = bringTrackingManagerProvider;
		this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
		this.localMessageStoreProvider = localMessageStoreProvider;
	}

	/**
	 * A new presenter is constructed on every call; nothing is cached here.
	 */
	@Override
	public BringRecommendFriendActivatorPresenter get() {
		return new BringRecommendFriendActivatorPresenter(
				bringTrackingManagerProvider.get(),
				googleAnalyticsTrackerProvider.get(),
				localMessageStoreProvider.get());
	}

	/**
	 * Same as calling the constructor. The argument order must match the fields, or the types will
	 * not line up.
	 */
	public static BringRecommendFriendActivatorPresenter_Factory create(
			Provider<BringTrackingManager> bringTrackingManagerProvider,
			Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
			Provider<BringLocalMessageStore> localMessageStoreProvider) {
		return new BringRecommendFriendActivatorPresenter_Factory(
				bringTrackingManagerProvider,
				googleAnalyticsTrackerProvider,
				localMessageStoreProvider);
	}
}
