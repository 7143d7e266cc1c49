/*
 * Supplies the sponsored product tracking manager by delegating to BringAdModule.providesAdTracker
 * with seven dependencies: a Context, an OkHttpClient, a logging interceptor, the tracking
 * manager, the analytics tracker, crash reporting and the advertising ID provider. get() resolves
 * all seven providers in argument order and forwards the values to the static providesAdTracker,
 * which calls the module method and rejects a null result. create() only stores the providers, so
 * no dependency is resolved until get() runs.
 */
package ch.evtevex.bring.ad.dagger;

import android.content.Context;

import ch.evtevex.bring.ad.avertisingid.BringAdvertisingIdProvider;
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductTrackingManager;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor;
import ch.evtevex.bring.tracking.bringtracking.BringTrackingManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BringAdModule_ProvidesAdTrackerFactory implements Factory<BringSponsoredProductTrackingManager> {
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider;
  private final Provider<BringTrackingManager> trackingManagerProvider;
  private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;
  private final Provider<BringCrashReporting> crashReportingProvider;
  private final Provider<BringAdvertisingIdProvider> advertisingIdProvider;

  /**
   * All seven parameter types differ, so a misplaced argument here fails to compile instead of
   * wiring the wrong object.
   */
  public BringAdModule_ProvidesAdTrackerFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<BringTrackingManager> trackingManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringAdvertisingIdProvider> advertisingIdProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
    this.crashReportingProvider = crashReportingProvider;
    this.advertisingIdProvider = advertisingIdProvider;
  }

  @Override
  public BringSponsoredProductTrackingManager get() {
    // Every get() calls all seven providers and the module method again, so this factory caches
    // nothing itself; a throwing provider aborts before the module method runs.
    return providesAdTracker(contextProvider.get(), okHttpClientProvider.get(), loggingInterceptorProvider.get(), trackingManagerProvider.get(), googleAnalyticsTrackerProvider.get(), crashReportingProvider.get(), advertisingIdProvider.get());
  }

  public static BringAdModule_ProvidesAdTrackerFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BringHttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<BringTrackingManager> trackingManagerProvider,
      Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider,
      Provider<BringCrashReporting> crashReportingProvider,
      Provider<BringAdvertisingIdProvider> advertisingIdProvider) {
    return new BringAdModule_ProvidesAdTrackerFactory(contextProvider, okHttpClientProvider, loggingInterceptorProvider, trackingManagerProvider, googleAnalyticsTrackerProvider, crashReportingProvider, advertisingIdProvider);
  }

  /**
   * Lets a caller that already holds the seven objects build the manager without providers; it
   * adds only the null check to the module method.
   */
  public static BringSponsoredProductTrackingManager providesAdTracker(Context context,
      OkHttpClient okHttpClient, BringHttpLoggingInterceptor loggingInterceptor,
      BringTrackingManager trackingManager, BringGoogleAnalyticsTracker googleAnalyticsTracker,
      BringCrashReporting crashReporting, BringAdvertisingIdProvider advertisingIdProvider) {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module method returns null, so this factory never hands out null.
    return Preconditions.checkNotNull(BringAdModule.providesAdTracker(context, okHttpClient, loggingInterceptor, trackingManager, googleAnalyticsTracker, crashReporting, advertisingIdProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
