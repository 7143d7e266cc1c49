/*
 * Dagger factory that obtains a BringBillingManager by calling the activator module's
 * providesBringBillingClientWrapper with the activity from the provider, and does so again on
 * every get(), so nothing is cached here.
 */
package ch.evtevex.bring.bundles.activator;

import ch.evtevex.bring.bundles.billing.BringBillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringBundleActivatorActivity_BringBundleActivatorModule_ProvidesBringBillingClientWrapperFactory implements Factory<BringBillingManager> {
  private final Provider<BringBundleActivatorActivity> activityProvider;

  public BringBundleActivatorActivity_BringBundleActivatorModule_ProvidesBringBillingClientWrapperFactory(Provider<BringBundleActivatorActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public BringBillingManager get() {
    return providesBringBillingClientWrapper(activityProvider.get());
  }

  public static BringBundleActivatorActivity_BringBundleActivatorModule_ProvidesBringBillingClientWrapperFactory create(
      Provider<BringBundleActivatorActivity> activityProvider) {
    return new BringBundleActivatorActivity_BringBundleActivatorModule_ProvidesBringBillingClientWrapperFactory(activityProvider);
  }

  public static BringBillingManager providesBringBillingClientWrapper(BringBundleActivatorActivity activity) {
    return Preconditions.checkNotNull(BringBundleActivatorActivity.BringBundleActivatorModule.providesBringBillingClientWrapper(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
