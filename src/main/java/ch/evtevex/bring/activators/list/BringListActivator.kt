/*
 * Holds the lists manager, app settings, list theme manager and one feature toggle, all injected
 * and exposed as public read-only properties.
 */
package ch.evtevex.bring.activators.list

import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle
import ch.evtevex.common.lib.preferences.AppSettings
import javax.inject.Inject
import javax.inject.Named

class BringListActivator @Inject constructor(
    val listsManager: BringListsManager,
    val appSettings: AppSettings,
    val bringThemeManager: BringListThemeManager,
    @Named("developmentMode") val presentationModeToggle: BinaryFeatureToggle
)
