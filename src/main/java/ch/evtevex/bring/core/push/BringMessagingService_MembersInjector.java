/*
 * Fills the six dependency fields of a BringMessagingService from six javax.inject Providers. The
 * constructor only stores the providers. injectMembers asks each provider for a value on every
 * call and assigns it through the matching static helper, in a fixed order. The static helpers can
 * also be called on their own to set a single field on an instance without going through
 * providers.
 */
package ch.evtevex.bring.core.push;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringDeviceRegistrationService;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringMessagingService_MembersInjector implements MembersInjector<BringMessagingService> {
	/**
	 * There is one provider per service field, and each is read only inside injectMembers, so
	 * whether a provider hands out a fresh or a shared object is decided by the provider, not
	 * here.
	 */
	private final Provider<BringPushProcessor> bringPushProcessorProvider;
	private final Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider;
	private final Provider<BringDeviceRegistrationService> bringDeviceRegistrationServiceProvider;
	private final Provider<BringUserSettings> bringUserSettingsProvider;
	private final Provider<Bus> busProvider;
	private final Provider<BringCrashReporting> crashReportingProvider;

	public BringMessagingService_MembersInjector(Provider<BringPushProcessor> bringPushProcessorProvider,
			Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider,
			Provider<BringDeviceRegistrationService> bringDeviceRegistrationServiceProvider,
			Provider<BringUserSettings> bringUserSettingsProvider, Provider<Bus> busProvider,
			Provider<BringCrashReporting> crashReportingProvider) {
		this.bringPushProcessorProvider = bringPushProcessorProvider;
		this.bringGoogleAnalyticsTrackerProvider = bringGoogleAnalyticsTrackerProvider;
		this.bringDeviceRegistrationServiceProvider = bringDeviceRegistrationServiceProvider;
		this.bringUserSettingsProvider = bringUserSettingsProvider;
		this.busProvider = busProvider;
		this.crashReportingProvider = crashReportingProvider;
	}

	@Override
	public void injectMembers(BringMessagingService instance) {
		injectBringPushProcessor(instance, bringPushProcessorProvider.get());
		injectBringGoogleAnalyticsTracker(instance, bringGoogleAnalyticsTrackerProvider.get());
		injectBringDeviceRegistrationService(instance, bringDeviceRegistrationServiceProvider.get());
		injectBringUserSettings(instance, bringUserSettingsProvider.get());
		injectBus(instance, busProvider.get());
		injectCrashReporting(instance, crashReportingProvider.get());
	}

	/**
	 * Assigns the field with no null check, so a null argument leaves the service field null.
	 */
	public static void injectBringPushProcessor(BringMessagingService instance,
			BringPushProcessor bringPushProcessor) {
		instance.bringPushProcessor = bringPushProcessor;
	}

	public static void injectBringGoogleAnalyticsTracker(BringMessagingService instance,
			BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker) {
		instance.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
	}

	public static void injectBringDeviceRegistrationService(BringMessagingService instance,
			BringDeviceRegistrationService bringDeviceRegistrationService) {
		instance.bringDeviceRegistrationService = bringDeviceRegistrationService;
	}

	public static void injectBringUserSettings(BringMessagingService instance, BringUserSettings bringUserSettings) {
		instance.bringUserSettings = bringUserSettings;
	}

	/**
	 * Like the other helpers, this overwrites any value already in the field.
	 */
	public static void injectBus(BringMessagingService instance, Bus bus) {
		instance.bus = bus;
	}

	public static void injectCrashReporting(BringMessagingService instance, BringCrashReporting crashReporting) {
		instance.crashReporting = crashReporting;
	}

}
