/*
 * Events the wizard pages emit; observeEvent maps each to one preference update, with the grouped
 * flag choosing GROUPED or UNGROUPED.
 */
package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.base.model.BringListStyle

sealed class WizardEvent {
    data class ThemeChanged(val newTheme: AppTheme) : WizardEvent()
    data class ListStyleChanged(val listStyle: BringListStyle) : WizardEvent()
    data class PurchaseStyleChanged(val grouped: Boolean) : WizardEvent()
}
