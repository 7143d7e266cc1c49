package ch.evtevex.bring.activities

import ch.evtevex.bring.activators.gdpr.BringGdprManager
import ch.evtevex.bring.activities.catalogmigration.BringArticleCatalogMigrater
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.work.BringWorkManager

import javax.inject.Inject

/**
 * Holds the injected collaborators for main start; this class has no behaviour of its own.
 */
class BringMainStartCoordinator
@Inject constructor(
	val workManager: BringWorkManager,
	val userSettings: BringUserSettings,
	val gdprVersionManager: BringGdprManager,
	val articleCatalogMigrater: BringArticleCatalogMigrater,
)
