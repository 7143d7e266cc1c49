package ch.evtevex.bring.settings.ui.personalisation

import ch.evtevex.bring.base.personalisation.BringPersonalisationManager.ApplicationTheme
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager.ListStyle

/**
 * Choices made in the wizard, one event type per setting.
 */
sealed class WizardEvent {
    data class ThemeChanged(val newTheme: ApplicationTheme) : WizardEvent()
    data class ListStyleChanged(val listStyle: ListStyle) : WizardEvent()
    /**
     * Carries a Boolean, unlike ListStyleChanged, which carries its enum value.
     */
    data class PurchaseStyleChanged(val grouped: Boolean) : WizardEvent()
}
