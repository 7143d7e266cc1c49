/*
 * Dagger members injector for the location-permission activity. It sets two fields: the location
 * manager and the behaviour tracker. injectMembers reads both providers in that order and passes
 * the results to the static setters, which also work on their own.
 */
package ch.evtevex.bring.activators.location;

import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringRequestLocationPermissionActivity_MembersInjector
		implements
			MembersInjector<BringRequestLocationPermissionActivity> {
	private final Provider<BringLocationManager> locationManagerProvider;

	private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

	public BringRequestLocationPermissionActivity_MembersInjector(Provider<BringLocationManager> locationManagerProvider,
			Provider<BringUserBehaviourTracker> trackerProvider) {
		this.locationManagerProvider = locationManagerProvider;
		this.userBehaviourTrackerProvider = trackerProvider;
	}

	@Override
	public void injectMembers(BringRequestLocationPermissionActivity instance) {
		// The location manager is assigned before the tracker; neither setter depends on the
		// other.
		injectLocationManager(instance, locationManagerProvider.get());
		injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
	}

	public static void injectLocationManager(BringRequestLocationPermissionActivity instance, BringLocationManager locationManager) {
		instance.locationManager = locationManager;
	}

	/**
	 * The assignment is direct, so a null tracker from the caller is stored as null.
	 */
	public static void injectUserBehaviourTracker(BringRequestLocationPermissionActivity instance,
			BringUserBehaviourTracker userBehaviourTracker) {
		instance.userBehaviourTracker = userBehaviourTracker;
	}
}
