package ch.evtevex.bring.premium.activator.ui.configuration

import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorView

import com.jakewharton.rxrelay3.PublishRelay

interface BringPremiumActivatorConfigurationView : BringPremiumActivatorView {

    /**
     * Emits the type of each configuration button pressed. The presenter navigates on every
     * emission.
     */
    val navigateConfigScreenIntent: PublishRelay<String>
}
