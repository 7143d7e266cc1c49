/*
 * Dagger factory that constructs a new BringBundleLocalStore on every get(), pulling a
 * RetrofitBringBundleService and a BringBundleDao from their providers at that moment. The
 * argument order matters: the service goes first and the DAO second, matching the store's
 * constructor. create() only stores the two providers; nothing is built until get() is called.
 */
package ch.evtevex.bring.bundles.common;

import ch.evtevex.bring.bundles.common.persistence.BringBundleDao;
import ch.evtevex.bring.bundles.common.retrofit.RetrofitBringBundleService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringBundleLocalStore_Factory implements Factory<BringBundleLocalStore> {
  private final Provider<RetrofitBringBundleService> retrofitBringBundleServiceProvider;

  private final Provider<BringBundleDao> bundleDaoProvider;

  public BringBundleLocalStore_Factory(
      Provider<RetrofitBringBundleService> retrofitBringBundleServiceProvider,
      Provider<BringBundleDao> bundleDaoProvider) {
    this.retrofitBringBundleServiceProvider = retrofitBringBundleServiceProvider;
    this.bundleDaoProvider = bundleDaoProvider;
  }

  @Override
  public BringBundleLocalStore get() {
    return new BringBundleLocalStore(
        retrofitBringBundleServiceProvider.get(), bundleDaoProvider.get());
  }

  public static BringBundleLocalStore_Factory create(
      Provider<RetrofitBringBundleService> retrofitBringBundleServiceProvider,
      Provider<BringBundleDao> bundleDaoProvider) {
    return new BringBundleLocalStore_Factory(
        retrofitBringBundleServiceProvider, bundleDaoProvider);
  }
}
