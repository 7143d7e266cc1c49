package ch.evtevex.bring.features.rest.service;

import ch.evtevex.bring.features.persistence.BringFeatureDao;

import dagger.internal.Factory;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringLocalFeatureStore_Factory implements Factory {
  public final Provider<BringFeatureService> featureServiceProvider;

  public final Provider<BringFeatureDao> featureDaoProvider;

  public BringLocalFeatureStore_Factory(Provider<BringFeatureService> featureServiceProvider,
      Provider<BringFeatureDao> featureDaoProvider) {
    this.featureServiceProvider = featureServiceProvider;
    this.featureDaoProvider = featureDaoProvider;
  }

  @Override
  public Object get() {
    return new BringLocalFeatureStore(featureServiceProvider.get(), featureDaoProvider.get());
  }
}
