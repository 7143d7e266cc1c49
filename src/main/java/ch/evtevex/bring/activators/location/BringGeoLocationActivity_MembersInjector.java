/*
 * Dagger members injector that sets six collaborators on a geo-location activity: location
 * manager, user service, local settings store, tracking manager, user settings and behaviour
 * tracker. The constructor keeps one provider per field. injectMembers asks each provider in turn
 * and passes the result to a matching static setter. The static setters can also be called on
 * their own to set a single field, for example from a test.
 */
package ch.evtevex.bring.activators.location;

import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.location.BringLocationManager;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringGeoLocationActivity_MembersInjector
		implements
			MembersInjector<BringGeoLocationActivity> {
	private final Provider<BringLocationManager> locationManagerProvider;

	private final Provider<BringUserService> userServiceProvider;

	private final Provider<BringLocalUserSettingsStore> userSettingsStoreProvider;

	private final Provider<BringTrackingManager> trackingManagerProvider;

	private final Provider<BringUserSettings> userSettingsProvider;

	private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

	/**
	 * The six providers are stored in the order given; a provider for the wrong dependency would
	 * only surface once injectMembers calls it.
	 */
	public BringGeoLocationActivity_MembersInjector(Provider<BringLocationManager> locationManagerProvider,
			Provider<BringUserService> userServiceProvider, Provider<BringLocalUserSettingsStore> userSettingsStoreProvider,
			Provider<BringTrackingManager> trackingManagerProvider, Provider<BringUserSettings> userSettingsProvider,
			Provider<BringUserBehaviourTracker> trackerProvider) {
		this.locationManagerProvider = locationManagerProvider;
		this.userServiceProvider = userServiceProvider;
		this.userSettingsStoreProvider = userSettingsStoreProvider;
		this.trackingManagerProvider = trackingManagerProvider;
		this.userSettingsProvider = userSettingsProvider;
		this.userBehaviourTrackerProvider = trackerProvider;
	}

	/**
	 * Fields are set in declaration order, location manager first and behaviour tracker last. Each
	 * get() call may create or look up an instance, so one injection can trigger up to six
	 * lookups.
	 */
	@Override
	public void injectMembers(BringGeoLocationActivity instance) {
		injectLocationManager(instance, locationManagerProvider.get());
		injectUserService(instance, userServiceProvider.get());
		injectUserSettingsStore(instance, userSettingsStoreProvider.get());
		injectTrackingManager(instance, trackingManagerProvider.get());
		injectUserSettings(instance, userSettingsProvider.get());
		injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
	}

	/**
	 * Each setter assigns a package-visible activity field with no check, so a null argument
	 * leaves that field null.
	 */
	public static void injectLocationManager(BringGeoLocationActivity instance, BringLocationManager locationManager) {
		instance.locationManager = locationManager;
	}

	public static void injectUserService(BringGeoLocationActivity instance, BringUserService userService) {
		instance.userService = userService;
	}

	public static void injectUserSettingsStore(BringGeoLocationActivity instance, BringLocalUserSettingsStore userSettingsStore) {
		instance.userSettingsStore = userSettingsStore;
	}

	public static void injectTrackingManager(BringGeoLocationActivity instance, BringTrackingManager trackingManager) {
		instance.trackingManager = trackingManager;
	}

	public static void injectUserSettings(BringGeoLocationActivity instance, BringUserSettings userSettings) {
		instance.userSettings = userSettings;
	}

	public static void injectUserBehaviourTracker(BringGeoLocationActivity instance, BringUserBehaviourTracker userBehaviourTracker) {
		instance.userBehaviourTracker = userBehaviourTracker;
	}
}
