/*
 * Supplies the web client id String by passing the Context from its provider to
 * BringApplicationModule.providesWebClientId on every get(), with no caching in between.
 */
package ch.evtevex.bring.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringApplicationModule_ProvidesWebClientIdFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public BringApplicationModule_ProvidesWebClientIdFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return providesWebClientId(contextProvider.get());
  }

  public static BringApplicationModule_ProvidesWebClientIdFactory create(
      Provider<Context> contextProvider) {
    return new BringApplicationModule_ProvidesWebClientIdFactory(contextProvider);
  }

  public static String providesWebClientId(Context context) {
    // Throws NullPointerException with this message if the module returns null, so an injected web
    // client id is never null.
    return Preconditions.checkNotNull(BringApplicationModule.providesWebClientId(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
