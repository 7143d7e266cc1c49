/*
 * Presenter for the info screen. One stream of reducers comes from the interactor's info
 * configuration load, starting from LOADING. Dismiss events and configuration button taps from the
 * view are handed to the interactor as separate side-effect-only streams.
 */
package ch.evtevex.bring.premium.activator.ui.info

import ch.evtevex.bring.premium.activator.ui.configuration.BringPremiumActivatorConfigurationView
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorInteractor
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorViewState
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringPremiumInfoPresenter @Inject constructor(
   crashReporting: BringCrashReporting,
   private val interactor: BringPremiumActivatorInteractor,
) : BringMviBasePresenter<BringPremiumActivatorConfigurationView, BringPremiumActivatorViewState, BringMviReducer<BringPremiumActivatorViewState>>(crashReporting, false, false) {

   override fun buildIntents(): List<Observable<out BringMviReducer<BringPremiumActivatorViewState>>> {
      // This is the only entry in buildIntents, so after the initial LOADING it is the sole stream
      // listed here that can produce reducers.
      val intentLoadConfiguration = interactor.loadConfigurationForInfo()

      return listOf(intentLoadConfiguration)
   }

   override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
      // These streams are Observable<String> rather than reducers, which is why they are built
      // here and not in buildIntents.
      val intentDismissInfo = interactor.dismissInfo(intent { it.dismiss })
      val intentGotoConfigurationScreens = interactor.gotoConfigurationScreensFromInfo(intent { it.navigateConfigScreenIntent })
      return listOf(intentDismissInfo, intentGotoConfigurationScreens)
   }

   override val initialValue: BringPremiumActivatorViewState get() {
      return BringPremiumActivatorViewState.LOADING
   }
}
