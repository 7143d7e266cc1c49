/*
 * Builds a BringOffersTrackingManager on demand through Dagger's Factory interface. The
 * constructor keeps five dependency sources. Each get() asks every source for a value and passes
 * the values to a new manager.
 */
package ch.evtevex.bring.bringoffers.tracking;

import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesAddToListToggleFactory;
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle;
import ch.evtevex.bring.tracking.dagger.BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory;
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker;
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking;
import ch.evtevex.common.offers.manager.OffersManager;
import ch.evtevex.common.tracking.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringOffersTrackingManager_Factory implements Factory<BringOffersTrackingManager> {
	public final Provider<TrackingDispatcher> trackingDispatcherProvider;
	public final Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider;
	/**
	 * Widened from the tracking module's concrete factory taken by the constructor, as
	 * addToListToggleProvider is too. Both assignments compile only because those factories are
	 * Providers of these types.
	 */
	public final Provider<BringFirebaseAnalyticsTracker> firebaseAnalyticsTrackerProvider;
	public final Provider<OffersManager> offersManagerProvider;
	public final Provider<BringAddToListToggle> addToListToggleProvider;

	public BringOffersTrackingManager_Factory(Provider<TrackingDispatcher> trackingDispatcherProvider,
		Provider<BringUserBehaviourTracking> userBehaviourTrackerProvider,
		BringTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory firebaseAnalyticsTrackerProvider,
		Provider<OffersManager> offersManagerProvider,
		BringFeatureToggleModule_ProvidesAddToListToggleFactory addToListToggleProvider) {
		this.trackingDispatcherProvider = trackingDispatcherProvider;
		this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
		this.firebaseAnalyticsTrackerProvider = firebaseAnalyticsTrackerProvider;
		this.offersManagerProvider = offersManagerProvider;
		this.addToListToggleProvider = addToListToggleProvider;
	}

	/**
	 * Each call builds a new manager and calls get() on all five providers again. Whether two
	 * managers share a dependency is therefore decided by those providers, not here.
	 */
	@Override
	public BringOffersTrackingManager get() {
		// Providers are queried left to right in the manager's constructor order: dispatcher,
		// behaviour tracker, analytics tracker, offers manager, toggle. If one throws, the later
		// ones are not called and no manager is returned.
		return new BringOffersTrackingManager(trackingDispatcherProvider.get(),
			userBehaviourTrackerProvider.get(),
			firebaseAnalyticsTrackerProvider.get(),
			offersManagerProvider.get(),
			addToListToggleProvider.get());
	}
}
