/*
 * Creates a new TrackingService on every get call from two stored providers: a REST tracking
 * service and crash reporting.
 */
package ch.evtevex.common.tracking.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService;

import javax.inject.Provider;

public final class TrackingService_Factory implements Provider {
	public final Provider<RetrofitTrackingService> restServiceProvider;
	public final Provider<BringCrashReporting> crashReportingProvider;

	public TrackingService_Factory(Provider<RetrofitTrackingService> restServiceProvider, Provider<BringCrashReporting> crashReportingProvider) {
		this.restServiceProvider = restServiceProvider;
		this.crashReportingProvider = crashReportingProvider;
	}

	@Override
	public final Object get() {
		// Both providers are queried in argument order, REST service first, so each call receives
		// whatever instances they return at that time.
		return new TrackingService(
				restServiceProvider.get(),
				crashReportingProvider.get());
	}
}
