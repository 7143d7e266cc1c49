/*
 * Gathers the five dependency sources of the tracking manager into public final fields without
 * building anything or calling any provider's get(). Three arrive as generic Provider values and
 * two as concrete generated factory classes.
 */
package ch.evtevex.bring.bringoffers.tracking;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.common.lib.rest.service.BringUserProfileService;
import ch.evtevex.common.offers.dagger.OfferistaModule_ProvideOfferistaClientFactory;
import ch.evtevex.common.offers.tracking.offerista.OfferistaBatchedTrackingContract;

import dagger.internal.Provider;

public final class BringOfferistaTrackingManager_Factory {
	public final Provider<OfferistaBatchedTrackingContract> offeristaBatchedTrackingHandlerProvider;
	public final Provider<BringUserSettings> userSettingsProvider;
	public final Provider<BringUserProfileService> userProfileServiceProvider;
	/**
	 * Declared as Provider<BringCrashReporting> though the constructor takes the crash-reporting
	 * module's concrete factory. This compiles only because that factory is a Provider of
	 * BringCrashReporting.
	 */
	public final Provider<BringCrashReporting> crashReportingProvider;
	/**
	 * Unlike the crash-reporting source, the client factory keeps its concrete type in the field.
	 */
	public final OfferistaModule_ProvideOfferistaClientFactory clientProvider;

	public BringOfferistaTrackingManager_Factory(
		Provider<OfferistaBatchedTrackingContract> offeristaBatchedTrackingHandlerProvider,
		Provider<BringUserSettings> userSettingsProvider,
		Provider<BringUserProfileService> userProfileServiceProvider,
		BringFirebaseModule_ProvidesBringCrashReporingFactory crashReportingProvider,
		OfferistaModule_ProvideOfferistaClientFactory clientProvider) {
		// Each argument is stored unchanged and unchecked.
		this.offeristaBatchedTrackingHandlerProvider = offeristaBatchedTrackingHandlerProvider;
		this.userSettingsProvider = userSettingsProvider;
		this.userProfileServiceProvider = userProfileServiceProvider;
		this.crashReportingProvider = crashReportingProvider;
		this.clientProvider = clientProvider;
	}
}
