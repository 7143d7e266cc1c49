package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import javax.inject.Inject

/**
 * Bundles the statistics service, localization and local user store that the presenter reads from.
 */
class BringTemplateItemDetailInteractor @Inject constructor(
    val bringStatisticsService: BringStatisticsService,
    val localizationSystem: BringLocalizationSystem,
    val bringLocalUserStore: BringLocalUserStore,
)
