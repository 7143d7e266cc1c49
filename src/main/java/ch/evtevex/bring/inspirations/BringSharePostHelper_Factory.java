/*
 * Dagger factory that serves two unrelated bindings, with classId fixed by the constructor that
 * ran. The Provider plus BringShareTextWithDeeplinkCreator_Factory constructor makes get() build a
 * BringSharePostHelper. The constructor taking the two module factories makes it build a
 * TrackingService. Both modes reuse the same two provider fields, so the field names only fit mode
 * 0.
 */
package ch.evtevex.bring.inspirations;

import android.content.Context;

import ch.evtevex.bring.firebase.BringFirebaseModule_ProvidesBringCrashReporingFactory;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator;
import ch.evtevex.bring.firebase.rest.BringShareTextWithDeeplinkCreator_Factory;
import ch.evtevex.common.tracking.dagger.TrackingModule_ProvidesRetrofitTrackingServiceFactory;
import ch.evtevex.common.tracking.retrofit.RetrofitTrackingService;
import ch.evtevex.common.tracking.service.TrackingService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSharePostHelper_Factory implements Factory {
  // Selects which of the two merged factories this instance acts as:
  // 0 builds a BringSharePostHelper, 1 builds a TrackingService.
  public final int classId;

  public final Provider contextProvider;

  public final Provider deeplinkCreatorProvider;

  /**
   * In this mode deeplinkCreatorProvider holds the RetrofitTrackingService factory and
   * contextProvider holds the crash reporting factory, and get() reads them back in that swapped
   * sense.
   */
  public BringSharePostHelper_Factory(TrackingModule_ProvidesRetrofitTrackingServiceFactory deeplinkCreatorProvider,
      BringFirebaseModule_ProvidesBringCrashReporingFactory contextProvider) {
    classId = 1;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
    this.contextProvider = contextProvider;
  }

  public BringSharePostHelper_Factory(Provider contextProvider,
      BringShareTextWithDeeplinkCreator_Factory deeplinkCreatorProvider) {
    classId = 0;
    this.contextProvider = contextProvider;
    this.deeplinkCreatorProvider = deeplinkCreatorProvider;
  }

  @Override
  public final Object get() {
    switch (classId) {
      case 0:
        return new BringSharePostHelper((Context) contextProvider.get(),
            (BringShareTextWithDeeplinkCreator) deeplinkCreatorProvider.get());
      // Any classId other than 0 lands here, and only 0 or 1 is ever set. Each cast throws
      // ClassCastException if a provider returns a different type.
      default:
        return new TrackingService((RetrofitTrackingService) deeplinkCreatorProvider.get(),
            (BringCrashReporting) contextProvider.get());
    }
  }

}
