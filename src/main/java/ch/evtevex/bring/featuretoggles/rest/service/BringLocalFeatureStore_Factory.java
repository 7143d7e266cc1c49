/*
 * Builds a BringLocalFeatureStore from a feature service and a feature DAO. Both are taken from
 * their providers on each get() call, and the results are passed to a new store.
 */
package ch.evtevex.bring.featuretoggles.rest.service;

import ch.evtevex.bring.featuretoggles.persistence.BringFeatureDao;
import ch.evtevex.bring.featuretoggles.persistence.BringFeatureDao_Factory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringLocalFeatureStore_Factory implements Factory {

  public final Provider<BringFeatureService> featureServiceProvider;

  public final Provider<BringFeatureDao> bringFeatureDaoProvider;

  /**
   * The DAO source is a BringFeatureDao_Factory, whose output depends on its own classId. The
   * store receives whatever that factory returns.
   */
  public BringLocalFeatureStore_Factory(Provider featureServiceProvider,
      BringFeatureDao_Factory bringFeatureDaoProvider) {
    this.featureServiceProvider = featureServiceProvider;
    this.bringFeatureDaoProvider = bringFeatureDaoProvider;
  }

  @Override
  public final Object get() {
    BringLocalFeatureStore instance = new BringLocalFeatureStore(featureServiceProvider.get(),bringFeatureDaoProvider.get());
    return instance;
  }
}
