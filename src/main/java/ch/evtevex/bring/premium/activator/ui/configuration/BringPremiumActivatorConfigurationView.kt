package ch.evtevex.bring.premium.activator.ui.configuration

import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorView

import com.jakewharton.rxrelay3.PublishRelay

interface BringPremiumActivatorConfigurationView : BringPremiumActivatorView {

    /**
     * Emits on each configuration button press. The presenter navigates on every emission.
     */
    fun getNavigateConfigScreenIntent(): PublishRelay<Any>
}
