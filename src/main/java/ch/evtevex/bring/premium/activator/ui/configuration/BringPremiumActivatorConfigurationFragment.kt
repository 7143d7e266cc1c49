/*
 * Fragment for the premium activator's configuration screen, built on the shared activator base,
 * with screen tracking left unset.
 */
package ch.evtevex.bring.premium.activator.ui.configuration

import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorBaseFragment

import com.jakewharton.rxrelay3.PublishRelay

class BringPremiumActivatorConfigurationFragment : BringPremiumActivatorBaseFragment<BringPremiumActivatorConfigurationView, BringPremiumActivatorConfigurationReducer, BringPremiumActivatorConfigurationPresenter>(), BringPremiumActivatorConfigurationView {

    override val screenTrackingName: String? = null

    /**
     * The adapter's relay is exposed as is, so button presses reach the presenter's navigation
     * stream.
     */
    override val navigateConfigScreenIntent: PublishRelay<String>
        get() = adapter.configurationButtonIntent
}
