/*
 * Supplies a Context from the Application provider for bindings that ask for a plain Context.
 */
package ch.evtevex.bring.lib.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringAndroidResourcesModule_ProvideContextFactory implements Factory<Context> {
  @Override
  public Context get() {
    return provideContext(applicationProvider.get());
  }

  public static BringAndroidResourcesModule_ProvideContextFactory create(Provider<Application> applicationProvider) {
    return new BringAndroidResourcesModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // The module method is called with the Application, but its return value is not used. The next
    // line checks and returns the Application itself, so the Context handed out is always that
    // Application object.
    BringAndroidResourcesModule.provideContext(application);
    return Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<Application> applicationProvider;

  public BringAndroidResourcesModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }
}
