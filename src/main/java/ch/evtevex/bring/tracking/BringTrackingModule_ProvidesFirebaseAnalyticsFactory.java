/*
 * Yields a FirebaseAnalytics for the Context its provider supplies, via
 * BringTrackingModule.providesFirebaseAnalytics, and throws instead of returning null.
 */
package ch.evtevex.bring.tracking;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringTrackingModule_ProvidesFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public BringTrackingModule_ProvidesFirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    // The Context is fetched again on each call, so the result follows whatever Context the
    // binding supplies at that moment.
    return providesFirebaseAnalytics(contextProvider.get());
  }

  public static BringTrackingModule_ProvidesFirebaseAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new BringTrackingModule_ProvidesFirebaseAnalyticsFactory(contextProvider);
  }

  public static FirebaseAnalytics providesFirebaseAnalytics(Context context) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(BringTrackingModule.providesFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
