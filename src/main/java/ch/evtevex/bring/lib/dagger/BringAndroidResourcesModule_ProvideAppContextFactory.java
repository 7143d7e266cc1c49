/*
 * Supplies an application-wide Context. get() takes the Application from its provider and returns
 * whatever BringAndroidResourcesModule.provideAppContext derives from it, failing with a
 * NullPointerException if that is null.
 */
package ch.evtevex.bring.lib.dagger;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringAndroidResourcesModule_ProvideAppContextFactory implements Factory<Context> {
  @Override
  public Context get() {
    return provideAppContext(applicationProvider.get());
  }

  public static BringAndroidResourcesModule_ProvideAppContextFactory create(Provider<Application> applicationProvider) {
    return new BringAndroidResourcesModule_ProvideAppContextFactory(applicationProvider);
  }

  public static Context provideAppContext(Application application) {
    // The module's result, not the Application, is what gets checked and returned here.
    return Preconditions.checkNotNull(BringAndroidResourcesModule.provideAppContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final Provider<Application> applicationProvider;

  public BringAndroidResourcesModule_ProvideAppContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }
}
