/*
 * Function object that opens the user profile screen in initial-setup mode; goToAccountSetup posts
 * it through runOnUiThread.
 */
package ch.evtevex.bring.onboarding.navigation

import ch.evtevex.bring.onboarding.OnboardingNavGraphDirections

class NavigateToUserProfile(
  private val navigator: BringOnBoardingNavigator,
) : () -> Unit {
  override fun invoke() {
    navigator.navController?.navigate(OnboardingNavGraphDirections.UserProfileScreen(initialSetup = true))
  }
}
