/*
 * Fragment for the info screen that plugs the info reducer and presenter into the shared activator
 * base fragment. It exposes the adapter's configuration button relay as its navigation intent and
 * reports no screen tracking name.
 */
package ch.evtevex.bring.premium.activator.ui.info

import ch.evtevex.bring.premium.activator.ui.configuration.BringPremiumActivatorConfigurationView
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorBaseFragment
import com.jakewharton.rxrelay3.PublishRelay

class BringPremiumInfoFragment : BringPremiumActivatorBaseFragment<BringPremiumActivatorConfigurationView, BringPremiumActivatorInfoReducer, BringPremiumInfoPresenter>(),
   BringPremiumActivatorConfigurationView {

   override val navigateConfigScreenIntent: PublishRelay<String>
      get() = adapter.configurationButtonIntent

   override val screenTrackingName: String?
      get() = null

}
