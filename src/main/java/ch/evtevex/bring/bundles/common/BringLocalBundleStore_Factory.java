/*
 * Produces a BringLocalBundleStore on each get call from a Retrofit bundle service and a bundle
 * DAO, both obtained from providers held since construction.
 */
package ch.evtevex.bring.bundles.common;

import ch.evtevex.bring.bundles.common.persistence.BringBundleDao;
import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService;

import javax.inject.Provider;

public final class BringLocalBundleStore_Factory implements Provider<BringLocalBundleStore> {
  public final Provider<RetrofitBringBundleService> retrofitBringBundleServiceProvider;

  public final Provider<BringBundleDao> bundleDaoProvider;

  public BringLocalBundleStore_Factory(
      Provider<RetrofitBringBundleService> retrofitBringBundleServiceProvider,
      Provider<BringBundleDao> bundleDaoProvider) {
    this.retrofitBringBundleServiceProvider = retrofitBringBundleServiceProvider;
    this.bundleDaoProvider = bundleDaoProvider;
  }

  @Override
  public BringLocalBundleStore get() {
    // Both dependencies are resolved again on every call, so separate stores may still share one
    // service and DAO if the providers return cached instances.
    return new BringLocalBundleStore(retrofitBringBundleServiceProvider.get(), bundleDaoProvider.get());
  }
}
