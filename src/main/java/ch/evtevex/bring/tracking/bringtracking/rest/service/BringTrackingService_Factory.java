package ch.evtevex.bring.tracking.bringtracking.rest.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.bringtracking.rest.retrofit.RetrofitBringTrackingService;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringTrackingService_Factory implements Factory {
  public final Provider<RetrofitBringTrackingService> restServiceProvider;

  public final Provider<BringCrashReporting> crashReportingProvider;

  public BringTrackingService_Factory(
      Provider<RetrofitBringTrackingService> restServiceProvider,
      Provider<BringCrashReporting> crashReportingProvider) {
    this.restServiceProvider = restServiceProvider;
    this.crashReportingProvider = crashReportingProvider;
  }

  @Override
  public Object get() {
    return new BringTrackingService(restServiceProvider.get(), crashReportingProvider.get());
  }
}
