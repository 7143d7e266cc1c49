/*
 * View contract adding one relay whose String emissions request navigation to configuration
 * screens.
 */
package ch.evtevex.bring.premium.activator.ui.info

import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorView
import com.jakewharton.rxrelay3.PublishRelay

interface BringPremiumActivatorConfigurationView : BringPremiumActivatorView {

	val navigateConfigScreenIntent: PublishRelay<String>
}
