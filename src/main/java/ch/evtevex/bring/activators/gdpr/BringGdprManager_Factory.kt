/*
 * Serves two bindings chosen by classId: 0 builds a new BringGdprManager, any other value a set of
 * factory-reset workers.
 */
package ch.evtevex.bring.activators.gdpr

import ch.evtevex.bring.activators.gdpr.rest.BringGdprService
import ch.evtevex.bring.core.catalog.store.BringLocalCatalogStore
import ch.evtevex.bring.core.sections.BringSectionRestrictionManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

class BringGdprManager_Factory(
  val gdprServiceProvider: Provider<*>,
  val userSettingsProvider: Provider<*>,
  val classId: Int,
) : Factory<Any> {

  // classId selects which of the merged providers this factory serves.
  override fun `get`(): Any = when (classId) {
    // A new manager is created on each get(); nothing is cached here.
    0 -> BringGdprManager(gdprServiceProvider.get() as BringGdprService,
        userSettingsProvider.get() as BringUserSettings)
    else -> Preconditions.checkNotNullFromProvides(setOf<FactoryResetWorker>(
        gdprServiceProvider.get() as BringLocalCatalogStore,
        userSettingsProvider.get() as BringSectionRestrictionManager))
  }
}
