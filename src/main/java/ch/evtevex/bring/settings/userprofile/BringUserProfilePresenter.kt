/*
 * Drives the user profile settings screen as an MVI presenter. The start state holds empty cell
 * lists, and the cells arrive later through reducers. Two view streams, the menu load and menu
 * clicks, pass through the interactor and come back as reducers that rebuild the state. Five more
 * view streams are handed to the interactor as side-effect-only streams of strings. The interactor
 * also supplies the premium and tracking managers that are read when the start state is built.
 */
package ch.evtevex.bring.settings.userprofile

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringUserProfilePresenter @Inject constructor(
  val interactor: BringUserProfileInteractor,
  crashReporting: BringCrashReporting) :
  BringMviBasePresenter<BringProfilePictureView, BringProfilePictureViewState, BringMviReducer<BringProfilePictureViewState>>(crashReporting, false, false) {

  /**
   * This is a getter, so the tracking below runs again on every read of initialValue, not just
   * once. Tracking is skipped when groupTrackingName is null. The first matching branch wins, so a
   * user who is eligible but inactive and also expiring soon is tracked only as ActivationProfile.
   */
  override val initialValue: BringProfilePictureViewState get() {
    // tracks the premium activation view when the profile is shown
    interactor.apply {
      bringTrackingManager.apply {
        with(premiumManager.bringPremiumStatus) {
          groupTrackingName?.let {
            when {
              !isPremiumActive() && isEligibleForPremium ->
                enqueueSampleDBBringTracking("Premium",
                                             "ActivationProfile",
                                             "View",
                                             it)
              willExpireSoon() ->
                enqueueSampleDBBringTracking("Premium",
                                             "ActivationExpiringProfile",
                                             "View",
                                             it)
            }
          }
        }
      }
    }
    // Both lists start empty; the cells arrive through the reducers built in buildIntents.
    return BringProfilePictureViewState(emptyList(), emptyList())
  }

  override fun buildIntents(): List<Observable<out BringMviReducer<BringProfilePictureViewState>>> {
    val loadMenuIntent = intent(LoadMenuIntentBinder())
    // starts with the static menu, followed by the user profile updates
    val startMenu = interactor.loadUserProfile(loadMenuIntent)

    val navigationIntent = intent(NavigationErrorBinder())
    val clickIntent = interactor.menuItemClicked(navigationIntent)

    return listOf(startMenu, clickIntent)
  }

  /**
   * These streams emit String values rather than reducers, and each one ties a single view intent
   * property to a single interactor call.
   */
  override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
    val navigateIntent = interactor.navigate(intent { it.navigationIntent })

    val userRegisterIntent = interactor.registerIntent(intent { it.userRegisterIntent })

    val openUserSetup = interactor.userSetupIntent(intent { it.userSetupIntent })

    val openSubscriptionSettingsIntent = interactor.openSubscriptionSettingsInPlayStore(intent { it.openPlayStoreIntent })

    val openPremiumActivatorIntent = interactor.openPremiumActivator(intent { it.openPremiumActivatorIntent })

    return listOf(navigateIntent, userRegisterIntent, openUserSetup, openSubscriptionSettingsIntent, openPremiumActivatorIntent)
  }

}
