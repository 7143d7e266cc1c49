/*
 * Builds a BringTrackingManager from five dependencies: an Android Context, a Gson, the work
 * manager, crash reporting and the tracking service. The providers are stored at construction.
 * Each get() resolves all five and forwards them through the static helper to
 * BringTrackingModule.providesBringTrackingManager; the helper rejects a null result. create() is
 * a static shortcut for the constructor.
 */
package ch.evtevex.bring.tracking;

import android.content.Context;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.bringtracking.rest.service.BringTrackingService;
import ch.evtevex.bring.work.BringWorkManager;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringTrackingModule_ProvidesBringTrackingManagerFactory implements Factory<BringTrackingManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<BringWorkManager> workManagerProvider;

  private final Provider<BringCrashReporting> crashReportingProvider;

  private final Provider<BringTrackingService> trackingServiceProvider;

  /**
   * Each parameter is only stored, and no provider is called until get().
   */
  public BringTrackingModule_ProvidesBringTrackingManagerFactory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<BringWorkManager> workManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringTrackingService> trackingServiceProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.workManagerProvider = workManagerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.trackingServiceProvider = trackingServiceProvider;
  }

  @Override
  public BringTrackingManager get() {
    // All five providers are queried on every call, in argument order. An exception from one stops
    // the later ones from being asked.
    return providesBringTrackingManager(contextProvider.get(), gsonProvider.get(), workManagerProvider.get(), crashReportingProvider.get(), trackingServiceProvider.get());
  }

  public static BringTrackingModule_ProvidesBringTrackingManagerFactory create(
      Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<BringWorkManager> workManagerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringTrackingService> trackingServiceProvider) {
    return new BringTrackingModule_ProvidesBringTrackingManagerFactory(contextProvider, gsonProvider, workManagerProvider, crashReportingProvider, trackingServiceProvider);
  }

  /**
   * Can be used without a factory: pass the values directly and receive the module's manager. If
   * the module returns null, a NullPointerException carrying the message below is thrown instead.
   */
  public static BringTrackingManager providesBringTrackingManager(Context context, Gson gson,
      BringWorkManager workManager, BringCrashReporting crashReporting,
      BringTrackingService trackingService) {
    return Preconditions.checkNotNull(BringTrackingModule.providesBringTrackingManager(context, gson, workManager, crashReporting, trackingService), "Cannot return null from a non-@Nullable @Provides method");
  }
}
