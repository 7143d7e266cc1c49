/*
 * Builds a LocalFeatureToggleStore by pairing the FeatureToggleService with a
 * FeatureToggleAssignmentDao. Both dependencies are held as concrete factory types, so get() casts
 * each result before the constructor call.
 */
package ch.evtevex.common.featuretoggles.persistence;

import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesBringFeatureToggleServiceFactory;
import ch.evtevex.common.featuretoggles.service.FeatureToggleService;

import dagger.internal.Factory;

public final class LocalFeatureToggleStore_Factory implements Factory {
  public final BringFeatureToggleModule_ProvidesBringFeatureToggleServiceFactory featureToggleServiceProvider;

  /**
   * Each get() here yields a new DAO, because FeatureToggleAssignmentDao_Factory.get() always
   * calls the DAO constructor, so every store gets its own DAO instance.
   */
  public final FeatureToggleAssignmentDao_Factory featureToggleAssignmentDaoProvider;

  public LocalFeatureToggleStore_Factory(BringFeatureToggleModule_ProvidesBringFeatureToggleServiceFactory featureToggleServiceProvider,
      FeatureToggleAssignmentDao_Factory featureToggleAssignmentDaoProvider) {
    this.featureToggleServiceProvider = featureToggleServiceProvider;
    this.featureToggleAssignmentDaoProvider = featureToggleAssignmentDaoProvider;
  }

  @Override
  public final Object get() {
    return new LocalFeatureToggleStore((FeatureToggleService) featureToggleServiceProvider.get(), (FeatureToggleAssignmentDao) featureToggleAssignmentDaoProvider.get());
  }
}
